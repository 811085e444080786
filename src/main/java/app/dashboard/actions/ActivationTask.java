package app.dashboard.actions;

import app.database.dao.MessageDao;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.chat.callback.v_2;
import m2.f_2;

/**
 * Kind 0 toasts the virtual number activation. Any other kind runs the message DAO's failUploaded
 * statement, then failUploadedMinusOne.
 */
public final class ActivationTask implements Runnable {
  public static final ActivationTask activatedInstance = new ActivationTask(0);
  public static final ActivationTask clearInstance = new ActivationTask(1);
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ToastUtil.show("virtual number activated", true);
        return;

      default:
        String activeNumber = DialerService.activeNumber;
        MessageDao messageDao = (MessageDao) AppDatabase.getInstance().getMessageDao();
        messageDao.database.b();
        // The two statements run in order. If the first throws, the second never runs.
        f_2 sqliteStatement = messageDao.failUploaded.a();
        messageDao.database.a();
        messageDao.database.j();
        try {
          sqliteStatement.m();
          messageDao.database.o();
        } catch (Throwable e) {
          // On failure the statement is passed back to the adapter before the original error is
          // rethrown.
          messageDao.database.k();
          messageDao.failUploaded.c(sqliteStatement);
          throw e;
        }
        messageDao.database.k();
        // hand the cached statement back to the shared pool
        v_2 failUploaded = messageDao.failUploaded;
        if (sqliteStatement == failUploaded.c) {
          failUploaded.a_4.set(false);
        }

        MessageDao messageDao1 = (MessageDao) AppDatabase.getInstance().getMessageDao();
        messageDao1.database.b();
        f_2 sqLiteStatement = messageDao1.failUploadedMinusOne.a();
        messageDao1.database.a();
        messageDao1.database.j();
        try {
          sqLiteStatement.m();
          messageDao1.database.o();
        } catch (Throwable e) {
          messageDao1.database.k();
          messageDao1.failUploadedMinusOne.c(sqLiteStatement);
          throw e;
        }
        messageDao1.database.k();
        // failUploadedMinusOne is released the same way as failUploaded above.
        v_2 failUploadedMinusOne = messageDao1.failUploadedMinusOne;
        if (sqLiteStatement == failUploadedMinusOne.c) {
          failUploadedMinusOne.a_4.set(false);
        }
        return;
    }
  }

  public ActivationTask(int kind) {
    this.kind = kind;
  }
}
