/*
 * Runnable with two jobs, picked by the constructor used, that share three untyped fields. The
 * timer-selection path first deletes the stored burn timer row for the target. Unless index 0 was
 * chosen, it then inserts a new BurnTimer, and in both cases it calls BurnTimerRefresher.refresh
 * afterwards. The other path hands a MessageBag's fields to the sender's sipProvider.sendMessage.
 */
package app.burn;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.database.dao.BurnTimerDaoImpl;
import app.dialer.tasks.MessageSender;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

import refresh.BurnTimerRefresher;


// kind 0 stores the burn timer chosen for a target; kind 1 sends a message bag again
public final class BurnMessageTask implements Runnable {
    public final int kind;
    /**
     * Holds the target String for kind 0 or the MessageSender for kind 1; run casts it by kind, so
     * it must match the constructor that set it.
     */
    public final Object subject;
    /**
     * selectionIndex for kind 0, sendOption for kind 1.
     */
    public final int value;
    /**
     * String[] of timer values for kind 0, MessageBag for kind 1.
     */
    public final Object payload;

    public BurnMessageTask(String target, int selectionIndex, String[] values) {
        this.kind = 0;
        this.subject = target;
        this.value = selectionIndex;
        this.payload = values;
    }

    public BurnMessageTask(MessageSender messageSender, MessageBag messageBag, int sendOption) {
        this.kind = 1;
        this.subject = messageSender;
        this.payload = messageBag;
        this.value = sendOption;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String target = (String) this.subject;
                int selectionIndex = this.value;
                String[] values = (String[]) this.payload;
                BurnTimerDaoImpl burnTimerDao = (BurnTimerDaoImpl) AppDatabase.getInstance().burnTimerDao();
                burnTimerDao.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = burnTimerDao.__preparedStmtOfDeleteByTargetQuery.acquire();
                if (target == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, target);
                }
                RoomDatabase database = burnTimerDao.__db;
                database.beginTransaction();
                try {
                    // The delete commits in its own transaction before any insert below, and the
                    // statement is released in finally whether or not the update throws.
                    statement.executeUpdateDelete();
                    burnTimerDao.__db.setTransactionSuccessful();
                } finally {
                    burnTimerDao.__db.endTransaction();
                    burnTimerDao.__preparedStmtOfDeleteByTargetQuery.release(statement);
                }
                // Index 0 stores nothing: the old timer is only removed and the refresher is told.
                if (selectionIndex == 0) {
                    BurnTimerRefresher.getInstance().refresh();
                    return;
                }
                // values[selectionIndex] is read as seconds and scaled to milliseconds, e.g. an
                // entry of "30" gives 30000. A non-numeric entry makes Long.parseLong throw
                // NumberFormatException.
                long burnTimeMillis = Long.parseLong(values[selectionIndex]) * 1000;
                BurnTimer burnTimer = BurnTimer.BurnTimerBuilder.newBuilder().withTarget(target).withBurnTimerSelectionIndex(selectionIndex).withBurnTimeMillis(burnTimeMillis).build();
                BurnTimerDaoImpl burnTimerDao2 = (BurnTimerDaoImpl) AppDatabase.getInstance().burnTimerDao();
                burnTimerDao2.insertBurnTimer(burnTimer);
                BurnTimerRefresher.getInstance().refresh();
                return;
            default:
                MessageSender messageSender = (MessageSender) this.subject;
                MessageBag bag = (MessageBag) this.payload;
                int sendOption = this.value;
                // The resend passes true and a null argument as fixed values, takes sendOption
                // from the constructor and narrows bag.status to short.
                messageSender.sipProvider.sendMessage(bag.senderNumber, bag.recipient, bag.category, bag.createdTime, bag.count, true, sendOption, null, bag.timestamp, (short) bag.status);
                return;
        }
    }
}
