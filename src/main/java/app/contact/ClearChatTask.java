/*
 * Clears one number's chat history off the main thread and posts each UI follow-up to the main
 * handler. The last message time chooses the path: zero or less only logs, a positive deletion
 * count leads to a placeholder insert, a second delete, an SDK database purge and a
 * BackgroundTask, and zero deletions post ErrorRunnable.DELETE_ERROR. Every path ends by posting
 * MultiTaskRunnable for the dialog.
 */
package app.contact;

import android.content.Context;
import android.content.DialogInterface;

import app.chat.MessageRepository;
import app.chat.handlers.ErrorRunnable;
import app.chat.window.BackgroundTask;
import app.contactdb.MainHandler;
import app.database.dao.MessageDao;
import app.dispatch.MultiTaskRunnable;
import app.message.MessageEntry;

import com.elvalio.itelmobiledialer.account.FocusCaptureCallback;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;

import timber.log.Timber;

/**
 * Runnable to clear the chat history of the given number.
 */
public final class ClearChatTask implements Runnable {

    public final String number;
    public final Context context;
    public final DialogInterface dialog;

    public ClearChatTask(String number, Context context, DialogInterface dialog) {
        this.number = number;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Unless e_2.c().g accepts the number, a FocusCaptureCallback (case 5) for it is posted to the main
        // thread before anything is cleared.
        if (!com.google.common.math.e_2.c().g(number)) {
            MainHandler.getInstance().mainHandler.post(new FocusCaptureCallback(number, 5));
        }

        MessageRepository repo = MessageRepository.instance;
        long latestTime = AppDatabase.getInstance().getMessageDao().getLastMessageTime(number);
        Timber.i(String.valueOf(latestTime));

        if (latestTime <= 0) {
            Timber.i("clear chat failed...");
        } else if (repo.deleteMessagesByCallerId(number) > 0) {
            MessageEntry fakeMessage = new MessageEntry();
            // The caller id is the current millisecond count with the number appended as text,
            // e.g. 12345 and "555" give "12345555", so clears made in different milliseconds get
            // different ids.
            fakeMessage.callerId = System.currentTimeMillis() + number;
            // The placeholder keeps the time of the last message that was cleared.
            fakeMessage.time = latestTime;
            fakeMessage.number = number;
            fakeMessage.type = 0;
            fakeMessage.status = 0;
            fakeMessage.content = "";
            repo.insertMessageIfNew(fakeMessage);
            repo.deleteMessagesByCallerId(number);
            SDKDatabase.getInstance().getDao().deleteByNumber(number);
            MainHandler.getInstance().mainHandler.post(new BackgroundTask(context, 2));
        } else {
            MainHandler.getInstance().mainHandler.post(ErrorRunnable.DELETE_ERROR);
        }
        // Posted on all three paths, including the one where no last message time was found.
        MainHandler.getInstance().mainHandler.post(new MultiTaskRunnable(dialog, 5));
    }
}
