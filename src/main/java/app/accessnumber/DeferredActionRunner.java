/*
 * Runnable that carries one of seven unrelated deferred actions, chosen by kind, with target and
 * payload cast to the types that kind expects. Kinds 0 to 5 check the caller ID settings input,
 * forward to GoogleInAppPurchaseLog.runUpdate, swap two text views, save a directory contact, set
 * the incoming-call status text and disable a custom notification. Any other kind reacts only when
 * the contact list is empty. A target or payload of the wrong type for its kind throws
 * ClassCastException when run.
 */
package app.accessnumber;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.account2.UserSession;
import app.chat.ContactQueries;
import app.chat.callback.MainActionRunnable;
import app.chat.window.ChatWindowConstants;
import kotlin.jvm.internal.Intrinsics;
import app.contactdb.CallLogEntry;
import app.contacts.ContactSyncService;
import app.database.dao.ContactDaoImpl;
import app.database.dao.CustomNotificationParamDaoImpl;
import app.viewids.ViewIds;

import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class DeferredActionRunner implements Runnable {
    /**
     * Picks the branch in run. Values 0 to 5 each have their own case, and every other value falls
     * to the default.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public DeferredActionRunner(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AccessNumberWithCallerIdSettingsActivity activity = (AccessNumberWithCallerIdSettingsActivity) this.target;
                String input = (String) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(input, "$input");
                // If the input exactly equals an existing access number, a snackbar warns the
                // user. In either case the list and input field are refreshed afterwards.
                boolean found = false;

                for (AccessNumber accessNumber : activity.accessNumbers) {
                    if (Intrinsics.areEqual(input, accessNumber.number)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    String string = activity.getString(R.string.youEnteredOneOfTheNumberFromListAbove);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.youEn\u2026OfTheNumberFromListAbove)");

                    LinearLayout root = (LinearLayout) activity.findViewById(ViewIds.root);
                    Snackbar.make(root, string, Snackbar.LENGTH_SHORT).show();
                }

                ArrayAdapter adapter = activity.accessNumberAdapter;
                if (adapter == null) {
                    // A null adapter throws UninitializedPropertyAccessException here. The
                    // following throw line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("accessNumberAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
                activity.updateInputField();
                return;
            }

            case 1:
                GoogleInAppPurchaseLog.runUpdate((GoogleInAppPurchaseLog) this.target, (CallLogEntry) this.payload);
                return;

            case 2: {
                TextView hiddenView = (TextView) this.target;
                TextView shownView = (TextView) this.payload;
                int currentState = ChatWindowConstants.currentState;
                // GONE, unlike INVISIBLE, also frees the target view's layout space.
                hiddenView.setVisibility(View.GONE);
                shownView.setVisibility(View.VISIBLE);
                return;
            }

            case 3: {
                Contact contact = (Contact) this.target;
                DirectorySearchFragment fragment = (DirectorySearchFragment) this.payload;
                Intrinsics.checkNotNullParameter(contact, "$contact");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing happens for the user's own number. Any other contact is inserted, a
                // subscription is sent for its processed number, and the current search query is
                // reloaded.
                if (!Intrinsics.areEqual(UserSession.getUserNumber(), contact.processedNumber)) {
                    ((ContactDaoImpl) AppDatabase.getInstance().contactDao()).insert(contact);
                    IntentUtil.sendSubscribeForNumber(fragment.getContext(), contact.processedNumber);
                    try {
                        // Blocks whichever thread runs this for 500 ms, so the reload starts after
                        // the insert and subscription calls have returned.
                        Thread.sleep(500L);
                    } catch (Exception e) {
                        // the pause is best effort; interruption is ignored
                    }

                    DirectorySearchFragment.loadResults(fragment, fragment.searchQuery);
                }

                return;
            }

            case 4: {
                CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) this.target;

                CallFrameGUIActivityAppRTC.ViewHolder holder = (CallFrameGUIActivityAppRTC.ViewHolder) this.payload;
                boolean callActive = CallFrameGUIActivityAppRTC.callActive;
                Objects.requireNonNull(activity);
                // Sets the holder's status text to the localized incoming-call string.
                // requireNonNull makes a null activity fail just before this.
                holder.statusText.setText(activity.getString(R.string.incoming_call));
                return;
            }

            case 5: {
                NotificationHelper notificationHelper = (NotificationHelper) this.target;
                CustomNotificationParam notificationParam = (CustomNotificationParam) this.payload;
                // Notification channels exist only from API 26 (O). Older devices skip the
                // deletion but still get the record marked disabled and saved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationHelper.notificationManager.deleteNotificationChannel(notificationParam.notificationChannelID);
                }
                notificationParam.isCustomNotificationEnable = false;
                ((CustomNotificationParamDaoImpl) AppDatabase.getInstance().customNotificationParamDao()).update(notificationParam);
                return;
            }

            default: {
                ContactSyncService contactSyncService = (ContactSyncService) this.target;
                Handler handler = (Handler) this.payload;
                boolean loading = ContactSyncService.loading;
                Objects.requireNonNull(contactSyncService);
                // Only when getAllContacts returns an empty list is MainActionRunnable kind 9
                // posted on the handler, 500 ms later. A non-empty list does nothing.
                if (((ArrayList) ContactQueries.getAllContacts()).size() == 0) {
                    handler.postDelayed(new MainActionRunnable(contactSyncService, 9), 500L);
                }

                return;
            }
        }
    }
}
