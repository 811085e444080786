package androidx.camera.camera2.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.chat.window.CameraPermissionListener;
import app.chat.window.ChatWindowHolder;
import app.chat.window.ContactShareHost;

// Runs one of several deferred tasks: kind selects the task, target is its operand.
public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Camera row of the attachment dialog: close it, then take a picture once the
                // camera may be used.
                ChatWindowActivity activity = ((ChatWindowHolder) (ContactShareHost) target).activity;
                if (activity.attachmentPopup != null) {
                    activity.attachmentPopup.dismiss();
                }
                activity.hideKeyboard();
                com.iftalab.runtimepermission.a.f_2.d(activity).b(activity, new CameraPermissionListener(activity));
                return;
            }
            case 2: {
                // The search field of the chat window gets the focus and the keyboard.
                chatwindow.SearchController.SearchViewHolder viewHolder =
                        (chatwindow.SearchController.SearchViewHolder) target;
                viewHolder.searchField.requestFocus();
                InputMethodManager manager = (InputMethodManager) viewHolder.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.showSoftInput(viewHolder.searchField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 3: {
                // The burn switch was turned off: the chat's self-destruct time is dropped.
                ChatWindowActivity activity = (ChatWindowActivity) target;
                execute("DELETE FROM burn_timers WHERE target=?", activity.chatId);
                return;
            }
            default: {
                // The server accepted a block: the number is kept in the local block list.
                execute("INSERT OR REPLACE INTO block (_id, number) VALUES (0, ?)", (String) target);
            }
        }
    }

    private static void execute(String sql, String value) {
        AppDatabase db = AppDatabase.getInstance();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        db.beginTransaction();
        try {
            if (sql.startsWith("INSERT")) {
                statement.executeInsert();
            } else {
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
