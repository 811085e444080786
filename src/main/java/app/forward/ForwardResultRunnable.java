/*
 * Runs one of three follow-up actions chosen by kind, each cast from three objects. Kind 0 ends a
 * forward: it dismisses the progress dialog, shows a toast, clears the selection, sets a
 * MessageSender config and finishes the activity. Kind 1 looks up a stored contact name for a
 * shortcut's number, falls back to the number, and posts the result with the adapter, holder and
 * shortcut to the main handler. Any other kind moves the static WebSocket state to ERROR and
 * notifies every listener, unless the state is already ERROR.
 */
package app.forward;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.Toast;

import androidx.camera.core.g2_2;

import com.koushikdutta.async.http.WebSocket;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity.ForwardActivityState;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.chat2.MessageSelection;
import app.chatwindow.MessageSender;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import app.shortcuts.CallShortcut;
import app.shortcuts.ShortcutAdapter;

import java.util.Objects;

public final class ForwardResultRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ForwardResultRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ForwardActivityState forwardActivityState = (ForwardActivityState) this.first;
                ProgressDialog progressDialog = (ProgressDialog) this.second;
                MessageSender.Config2 config = (MessageSender.Config2) this.third;
                Objects.requireNonNull(forwardActivityState);
                // Order matters: the dialog is dismissed and the selection cleared before finish()
                // closes the screen.
                progressDialog.dismiss();
                // The toast is tied to the activity that finish() is about to close, but a shown
                // toast stays on screen for its duration.
                Toast.makeText(forwardActivityState.activity, "Message forwarded", Toast.LENGTH_LONG).show();
                MessageSelection.clearSelection();
                MessageSender.getInstance().setConfig(config);
                forwardActivityState.activity.finish();
                return;
            case 1:
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) this.first;
                CallShortcut callShortcut = (CallShortcut) this.second;
                ShortcutAdapter.ShortcutViewHolder shortcutViewHolder = (ShortcutAdapter.ShortcutViewHolder) this.third;
                Objects.requireNonNull(shortcutAdapter);
                String number = callShortcut.number;
                ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                Objects.requireNonNull(contactDaoImpl);
                // One number is bound to all three parameters so it matches any of the three
                // number columns, and LIMIT 1 keeps only the first match.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                // A null number binds NULL three times; in SQL, comparisons with NULL never match,
                // so no row is found.
                if (number == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, number);
                }
                if (number == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, number);
                }
                if (number == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, number);
                }
                contactDaoImpl.database.assertNotSuspendingTransaction();
                // Stays null when no row matches or the stored name is NULL. The cursor and query
                // are released in finally either way.
                String string = null;
                Cursor cursor = DBUtil.query(contactDaoImpl.database, acquire, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        string = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    acquire.release();
                }
                // Fall back to the number when no contact name is stored.
                if (string == null) {
                    string = callShortcut.number;
                }
                MainHandler mainHandler = MainHandler.getInstance();
                mainHandler.mainHandler.post(new g2_2(shortcutAdapter, shortcutViewHolder, string, callShortcut, 1));
                return;
            default:
                WebSocketSignallingManager webSocketSignallingManager = (WebSocketSignallingManager) this.first;
                String message = (String) this.second;
                Exception exc = (Exception) this.third;
                WebSocket webSocket = WebSocketSignallingManager.webSocket;
                Objects.requireNonNull(webSocketSignallingManager);
                WebSocketSignallingManager.WebSocketConnectionState currentState = WebSocketSignallingManager.state;
                WebSocketSignallingManager.WebSocketConnectionState errorState = WebSocketSignallingManager.WebSocketConnectionState.ERROR;
                // The state is static and shared, so only the first error while not in ERROR
                // notifies listeners, and further errors return here while the state stays ERROR.
                if (currentState == errorState) {
                    return;
                }
                WebSocketSignallingManager.state = errorState;
                // Holding the listeners lock keeps other code that also synchronizes on it from
                // changing the list mid-loop; every onError callback runs while the lock is held.
                synchronized (webSocketSignallingManager.listeners) {
                    for (WebSocketSignallingManager.WebSocketListener webSocketListener : webSocketSignallingManager.listeners) {
                        webSocketListener.onError(message, exc);
                    }
                }
                return;
        }
    }
}
