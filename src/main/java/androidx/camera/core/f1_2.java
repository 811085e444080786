/*
 * Runs one of several jobs chosen by a task id, each using a target and an argument fixed at
 * construction. The jobs include passing a surface request to a preview, a log deletion, quote or
 * location actions in the open chat window, saving a directory contact and refreshing the search,
 * loading a group for a conference call and setting a calling status label. Each case casts both
 * fields to the types it expects, so the pair must match the id.
 */
package androidx.camera.core;

import app.database.dao.GroupDaoImpl;

import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import ui.bridge.ActivityHolder;
import ui.bridge.UiHost;
import app.chat.model.ChatMessage;
import app.contactdb.CallLogEntry;
import app.database.dao.ContactDaoImpl;
import app.chat.window.LocationSharePermissionListener;
import app.chat2.MessageSelection;

public final class f1_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int taskId;

    public f1_2(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((Preview.d_2) target).a((SurfaceRequest) argument);


                break;

            case 1:

                GoogleInAppPurchaseLog googleInAppPurchaseLog = (GoogleInAppPurchaseLog) target;
                CallLogEntry callLogEntry = (CallLogEntry) argument;
                // Both the purchase log and the call log entry are handed to
                // GoogleInAppPurchaseLog.runDelete.
                GoogleInAppPurchaseLog.runDelete(googleInAppPurchaseLog, callLogEntry);



                break;

            case 2:

                ChatWindowEvent chatWindowEvent = (ChatWindowEvent) target;
                ChatMessage chatMessage = (ChatMessage) argument;
                // The action runs only while a UiHost activity exists. The cast throws if that
                // activity is not a ChatWindowActivity.
                ActivityHolder activityHolder = UiHost.activity;
                ChatWindowActivity chatUi = (ChatWindowActivity) activityHolder;

                if (chatUi != null) {
                    switch (chatWindowEvent) {

                        case QuickMessageSelectionAndQuote: {
                            // The given message becomes the only selection. The quote view opens
                            // only if the chat is neither read-only nor blocked, no SMS info is
                            // selected and canAllBeDeleted holds; otherwise a toast explains the
                            // quote is not possible. The selection is cleared again in every path.
                            MessageSelection.clearSelection();
                            MessageSelection.toggleSelection(chatMessage);


                            if(!chatUi.isReadOnly && !chatUi.isBlocked && ! MessageSelection.hasSmsInfo()){
                                MessageSelection.checkSelectionNonNull();
                                if(MessageSelection.canAllBeDeleted()){
                                    chatUi.showQuoteView();
                                }
                                else {
                                    Toast.makeText(chatUi, chatUi.getString(R.string.this_message_can_not_be_quoted), Toast.LENGTH_SHORT).show();
                                }

                            }
                            else {
                                Toast.makeText(chatUi, chatUi.getString(R.string.this_message_can_not_be_quoted), Toast.LENGTH_SHORT).show();
                            }
                            MessageSelection.clearSelection();



                            break;
                        }
                        case LocationRequestWithCheckingPermission:

                            // The listener receives the chat window and the message, for use once
                            // the permission result arrives.
                            com.iftalab.runtimepermission.a.e_2.d(chatUi).b(
                                    chatUi,
                                    new LocationSharePermissionListener(chatUi,chatMessage));

                            break;
                        default:
                            break;
                    }
                }



                break;

            case 3:

                Contact currentContact = (Contact) target;
                DirectorySearchFragment contactDetailsFragment = (DirectorySearchFragment) argument;
                ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // The contact is saved before the contact screen opens, then after a 500 ms pause
                // the results are refreshed with the fragment's current query. An interrupted
                // sleep is ignored.
                contactDaoImpl.insert(currentContact);

                IntentUtil.openContact(contactDetailsFragment.getContext(), currentContact.processedNumber);
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                DirectorySearchFragment.refreshResults(contactDetailsFragment, contactDetailsFragment.searchQuery);
                break;

            case 4:
                AVConferenceCallActivity conferenceActivity = (AVConferenceCallActivity) target;
                View view = (View) argument;
                GroupDaoImpl groupDaoImpl = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                // The group is loaded on this thread. The view work then runs on the UI thread as
                // y1_2 task 5 with the activity and view.
                Group group = groupDaoImpl.getGroupById(conferenceActivity.groupId);
                conferenceActivity.chatGroup = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(group);
                conferenceActivity.runOnUiThread(new y1_2(conferenceActivity, view, 5));
                break;
            default:

                CallFrameGUIActivityAppRTC callActivity = (CallFrameGUIActivityAppRTC) target;
                CallFrameGUIActivityAppRTC.ViewHolder statusViews = (CallFrameGUIActivityAppRTC.ViewHolder) argument;

                // Reached for any id not listed above: the status label shows the calling text.
                statusViews.statusText.setText(callActivity.getString(R.string.calling));
                break;


        }

    }
}
