/*
 * Runs one of several unrelated tasks chosen by kind against the single object it holds. The tasks
 * are a camera control refresh, a surface removal, a chat group load, a contact-details icon
 * change, the contact-list empty view, the call-duration text, a logout, a prune of the block
 * table, a message add, and a SurfaceTextureHelper call as the default. The held object's runtime
 * type must match the kind, or the cast throws ClassCastException.
 */
package androidx.camera.camera2.internal;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.IndexedClickListener;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.apprtc.IndexedTask;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.profile.logout.LogoutPerformActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import org.webrtc.SurfaceTextureHelper;

import app.call.CallManager;
import app.settings.AppConfig;
import contactlist.ContactListState;
import app.database.dao.BlockDao;
import app.database.dao.GroupDaoImpl;
import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.logout.LogoutHelper;
import app.message.MessageEntry;
import runnables.DualArgRunnable;
import app.viewids.ViewIds;

public final class l_2 implements Runnable {
    public final int a_4;
    public final Object b_4;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public l_2(Object target, int kind) {
        a_4 = kind;
        b_4 = target;
    }

    @Override
    public final void run() {
        int kind = this.a_4;
        // SQLite bind positions are 1-based, so placeholder binding in case 7 starts here.
        int index = 1;
        switch (kind) {
            case 0:
                {
                    Camera2CameraControlImpl camera = (Camera2CameraControlImpl) this.b_4;
                    camera.j(camera.l.h);
                    return;
                }
            case 1:
                {
                    DeferrableSurface surface = (DeferrableSurface) this.b_4;
                    ((ArrayList) ProcessingCaptureSession.r).remove(surface);
                    return;
                }
            case 2:
                {
                    ChatWindowActivity activity = (ChatWindowActivity) this.b_4;
                    String groupId = activity.groupId;
                    // The group is read from the database on the calling thread, and only the UI
                    // update is posted to the activity's UI thread.
                    Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                    com.elvalio.itelmobiledialer.chat.chatWindow.group.Group chatGroup = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(group);
                    activity.runOnUiThread(new DualArgRunnable(activity, chatGroup, 3));
                    return;
                }
            case 3:
                ((AmberContactDetailsActivity) this.b_4).binding.registrationIcon.setImageResource(R.drawable.ic_unregisterred);
                return;
            case 4:
                {
                    ContactListState state = (ContactListState) this.b_4;
                    // Show the empty view with a message that depends on the active filter
                    if (state.count == 0) {
                        state.fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                        TextView messageText = state.fragment.binding.messageText;
                        // Each filter chooses the empty-state content. Any filter not listed keeps
                        // the empty layout visible without changing its message or button.
                        switch (state.filter) {
                            case ALL:
                            case APP:
                                // With the flag set, ALL and APP show the action button instead of
                                // a message. Without it, they fall through to the "no contact
                                // found" text.
                                if (AppConfig.contactActionEnabled) {
                                    state.fragment.binding.actionButton.setVisibility(View.VISIBLE);
                                    state.fragment.binding.messageLayout.setVisibility(View.GONE);
                                    state.fragment.binding.actionButton.setOnClickListener(new IndexedClickListener(state, 3));
                                    break;
                                }
                                state.fragment.binding.actionButton.setVisibility(View.GONE);
                                state.fragment.binding.messageLayout.setVisibility(View.VISIBLE);
                                messageText.setText(R.string.no_contact_found);
                                break;
                            case BLOCKED:
                                state.fragment.binding.actionButton.setVisibility(View.GONE);
                                state.fragment.binding.messageLayout.setVisibility(View.VISIBLE);
                                messageText.setText(R.string.no_blocked_contact_found);
                                break;
                            case FAVORITE:
                                state.fragment.binding.actionButton.setVisibility(View.GONE);
                                state.fragment.binding.messageLayout.setVisibility(View.VISIBLE);
                                messageText.setText(R.string.no_favourite_contact_found);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A count other than zero, including a negative one, hides the empty
                        // layout.
                        state.fragment.binding.emptyLayout.setVisibility(View.GONE);
                    }
                    return;
                }
            case 5:
                {
                    SaluteCybTelDashboardActivity activity = (SaluteCybTelDashboardActivity) this.b_4;
                    ((TextView) activity.findViewById(ViewIds.tvCallDuration)).setText(CallManager.instance.getCallDurationText());
                    return;
                }
            case 6:
                {
                    LogoutPerformActivity activity = (LogoutPerformActivity) this.b_4;
                    // The logout runs on this thread first; the follow-up task of kind 6 is posted
                    // to the main handler only after it returns.
                    LogoutHelper.logout(activity);
                    MainHandler mainHandler = MainHandler.getInstance();
                    IndexedTask task = new IndexedTask(activity, 6);
                    mainHandler.mainHandler.post(task);
                    return;
                }
            case 7:
                {
                    HashSet numbers = (HashSet) this.b_4;
                    Objects.requireNonNull(com.google.common.math.e_2.c());
                    BlockDao blockDao = (BlockDao) AppDatabase.getInstance().blockDao();
                    blockDao.__db.assertNotSuspendingTransaction();
                    // Removes every blocked number that is not in the given set
                    StringBuilder builder = new StringBuilder();
                    builder.append("DELETE FROM BLOCK WHERE number NOT IN (");
                    // Writes one placeholder per set element, so a set of three numbers gives "NOT
                    // IN (?,?,?)" with binds at positions 1 to 3.
                    StringUtil.appendPlaceholders(builder, numbers.size());
                    String sql = builder.append(")").toString();
                    SupportSQLiteStatement statement = blockDao.__db.compileStatement(sql);
                    for (String number : (HashSet<String>) numbers) {
                        // A null element is bound as SQL NULL. Under SQL rules, a NULL in a NOT IN
                        // list makes the test unknown for every row, so no rows are deleted.
                        if (number == null) {
                            statement.bindNull(index);
                        } else {
                            statement.bindString(index, number);
                        }
                        index++;
                    }
                    RoomDatabase database = blockDao.__db;
                    // Because endTransaction runs in finally, a failed delete ends the transaction
                    // without the success mark, and the change is rolled back.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        blockDao.__db.setTransactionSuccessful();
                    } finally {
                        blockDao.__db.endTransaction();
                    }
                    return;
                }
            case 8:
                {
                    MessageEntry entry = (MessageEntry) this.b_4;
                    MessageRepository.instance.addMessage(entry);
                    return;
                }
            default:
                // Any kind outside 0 to 8, including a negative one, ends up here.
                SurfaceTextureHelper.c((SurfaceTextureHelper) this.b_4);
                return;
        }
    }
}
