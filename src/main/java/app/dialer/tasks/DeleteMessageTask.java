package app.dialer.tasks;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.database.dao.GroupDaoImpl;

/**
 * Runs only updateBuddyKeys on the group DAO, passing the stored id.
 */
public final class DeleteMessageTask implements Runnable {
    public final String messageId;

    public DeleteMessageTask(String messageId, int signatureDummy) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        String messageId = this.messageId;
        String str = DialerService.currentNumber;
        ((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).updateBuddyKeys(messageId);
    }
}
