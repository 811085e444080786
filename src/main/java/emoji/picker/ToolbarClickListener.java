/*
 * Click handler whose action code picks both the behaviour and the type of target. Code 0 switches
 * the emoji keyboard to stickers, and 1 resets an event's map. Code 2 starts a screen chosen by
 * the dashboard's current tab, and 3 calls the conference's handleSpeaker with null. Any other
 * code dismisses an AudioSourceSheet.
 */
package emoji.picker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chat.handlers.LocationFragment;
import app.upload.ContactPickCallback;
import app.dashboard.actions.BaseDashboardActivity;
import app.dialogs.AudioSourceSheet;
import app.settings.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import com.cybtel.app.R;
import com.google.android.gms.maps.GoogleMap;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToolbarClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 is tested first, and code 1 is handled in the final else. Inside the middle
        // branch, 2 and 3 are tested, and every other value falls through to the sheet dismissal.
        int i = this.action;
        if (i == 0) {
            EmojiKeyboardView emojiKeyboardView = (EmojiKeyboardView) this.target;
            emojiKeyboardView.setLayoutType(EmoticonKeyboardLayout.Sticker);
        } else if (i != 1) {
            if (i == 2) {
                RussianChatDashboardActivity russianChatDashboardActivity = (RussianChatDashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(russianChatDashboardActivity, "this$0");
                // The call tab opens the dial pad, and the chat tab picks an app contact. Every
                // other tab opens directory search.
                if (russianChatDashboardActivity.currentTab == BaseDashboardActivity.callTabIndex) {
                    DialPadActivity.start(russianChatDashboardActivity);
                } else if (russianChatDashboardActivity.currentTab == BaseDashboardActivity.imTabIndex) {
                    // When AppConfig requires GPS and the dialer is not active, an alert is shown
                    // instead of the contact picker.
                    if (AppConfig.gpsRequired && !BaseDashboardActivity.dialerActive) {
                        PhoneNumberFormatter.showAlertDialog(russianChatDashboardActivity, russianChatDashboardActivity.getApplicationContext().getResources().getString(R.string.gps_alert), russianChatDashboardActivity.getString(R.string.gps_alert_message_to_get_service));
                    } else {
                        // Only ContactType.APP contacts are offered. The ContactPickCallback is
                        // bound to this dashboard to receive the result.
                        ContactPickerActivity.startPicker(russianChatDashboardActivity, ContactType.APP, null, 1, true, false, new ContactPickCallback(russianChatDashboardActivity));
                    }
                } else {
                    Intent intent = new Intent(russianChatDashboardActivity, DirectorySearchActivity.class);
                    if (!TextUtils.isEmpty(null)) {
                        intent.putExtra("SEARCH_PARAM", (String) null);
                    }
                    russianChatDashboardActivity.startActivity(intent);
                }
            } else if (i != 3) {
                AudioSourceSheet audioSourceSheet = (AudioSourceSheet) this.target;
                audioSourceSheet.dismiss();
            } else {
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
                String[] permissions = AVConferenceCallActivity.PERMISSIONS;
                aVConferenceCallActivity.handleSpeaker(null);
            }
        } else {
            // This is the same reset as ChatClickListener's action 2, except that binding.mapView
            // is first set to GONE.
            AddEventActivity addEventActivity = (AddEventActivity) this.target;
            GoogleMap googleMap = addEventActivity.googleMap;
            if (googleMap != null) {
                googleMap.clear();
            }
            addEventActivity.binding.mapView.setVisibility(View.GONE);
            // The new LocationFragment replaces any fragment already in the map container.
            addEventActivity.mapFragment = new LocationFragment(false, addEventActivity);
            FragmentManager supportFragmentManager = addEventActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(addEventActivity.binding.mapContainer.getId(), addEventActivity.mapFragment, null);
            // commit only schedules the transaction, so the fragment is attached after this
            // handler returns.
            transaction.commit();
        }
    }
}
