/*
 * Runnable that runs one of three follow-up actions for a payment id, chosen by the action code
 * given to the constructor. PaymentResultTask creates it with action 0 after a result code of 101,
 * which passes the id to f0_2.c().a. Action 1 runs the subscriber DAO's numberUpdate statement in
 * a transaction. Any other code passes the id and 404 to
 * MessageRepository.updateMessageDeliveryStatus.
 */
package recharge2;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.SubscriberDaoImpl;


import app.chat.MessageRepository;


public final class PaymentCleanupTask implements Runnable {
    public final int action;
    public final String paymentId;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                String str = this.paymentId;
                f0_2.c().a(str);
                return;

            case 1:
                String str2 = this.paymentId;
                SubscriberDaoImpl setBalanceByNumber = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                setBalanceByNumber.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement acquire = setBalanceByNumber.numberUpdate.acquire();
                // The same paymentId fills both statement placeholders, and a null id binds SQL
                // NULL to each.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                setBalanceByNumber.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    setBalanceByNumber.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    setBalanceByNumber.database.endTransaction();
                    setBalanceByNumber.numberUpdate.release(acquire);
                    throw th;
                }
                // Success path: ending after setTransactionSuccessful commits the update, then the
                // statement goes back to numberUpdate for reuse.
                setBalanceByNumber.database.endTransaction();
                SharedSQLiteStatement pool = setBalanceByNumber.numberUpdate;
                pool.release(acquire);
                return;
            default:
                String str4 = this.paymentId;
                MessageRepository.instance.updateMessageDeliveryStatus(str4, 404);
                return;
        }
    }

    public PaymentCleanupTask(String str, int i) {
        this.action = i;
        this.paymentId = str;
    }
}
