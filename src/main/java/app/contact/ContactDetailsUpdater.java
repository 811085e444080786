/*
 * Fills the contact details screen from state the activity already holds: the toolbar, presence
 * text and icon, profile image, notification and ring-mute switches, and the unread badge. It also
 * hands several tasks to n1_2.runOnCachedPool. It writes headerImage, inviteText and muteSwitch
 * back onto the activity, and needs binding, toolbar, contactInfo and contactNumber set before it
 * runs.
 */
package app.contact;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.w0_2;
import androidx.camera.core.a2_2;
import androidx.camera.core.f2_2;
import androidx.lifecycle.ViewModelProvider;

import app.account2.PrefsStore;
import app.badge.BadgeUtils;
import app.chat.bubble.ButtonActionClickListener;
import app.databinding.ContactDetailsBinding;
import app.media2.MediaListViewModel;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountActionClickListener2;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import java.util.Objects;

import timber.log.Timber;

public final class ContactDetailsUpdater implements Runnable {
    public final ContactDetailsActivity activity;
    public final int unreadCount;

    public ContactDetailsUpdater(ContactDetailsActivity activity, int unreadCount) {
        this.activity = activity;
        this.unreadCount = unreadCount;
    }

    @Override
    public final void run() {
        ContactDetailsActivity activity = this.activity;
        int unreadCount = this.unreadCount;
        // Later code reads these views from the activity rather than from the binding.
        activity.headerImage = activity.binding.profileImage;
        activity.inviteText = activity.binding.inviteText;
        activity.setSupportActionBar(activity.toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            activity.toolbar.setBackground(null);
        }
        // These two lines only log the name and presenceState.
        String nameMessage = android.support.v4.media.e_2.f("contactDetails.getName ").append(activity.contactInfo.displayName).toString();
        Timber.i(w0_2.b(nameMessage, new Object[0], "contactDetails.getLastOnline ").append(activity.contactInfo.presenceState).toString());
        // lastPresenceText receives the display name, while nameText below receives the presence
        // label.
        activity.binding.lastPresenceText.setText(activity.contactInfo.displayName);
        // With presence disabled, the presence views are skipped and the invite layout is hidden
        // (View.GONE).
        if (activity.presenceEnabled) {
            activity.binding.presenceIcon.setVisibility(View.VISIBLE);
            int presenceStatus = activity.presenceStatus;
            activity.binding.presenceIcon.setVisibility(View.VISIBLE);
            // A status that matches none of these states leaves nameText and the icon as they
            // were.
            if (PresenceState.Online == PresenceState.getState(presenceStatus)) {
                activity.binding.nameText.setText(activity.getString(R.string.online));
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_online);
            } else if (PresenceState.getState(presenceStatus) == PresenceState.Away) {
                activity.binding.nameText.setText(activity.getString(R.string.away));
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_away);
            } else if (PresenceState.getState(presenceStatus) == PresenceState.Busy) {
                activity.binding.nameText.setText(activity.getString(R.string.busy));
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_busy);
            } else if (PresenceState.getState(presenceStatus) == PresenceState.Sleep) {
                activity.binding.nameText.setText(activity.getString(R.string.sleeping));
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_sleeping);
            } else if (PresenceState.getState(presenceStatus) == PresenceState.VoiceMail) {
                activity.binding.nameText.setText(activity.getString(R.string.voicemail_only));
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_voicemail);
            } else if (PresenceState.getState(presenceStatus) == PresenceState.Offline) {
                // Shows the presenceState text ContactInfo.fromContacts gathered, or the plain
                // offline string when that is null or empty.
                String lastOnline = activity.contactInfo.presenceState;
                if (lastOnline == null || lastOnline.length() == 0) {
                    lastOnline = activity.getString(R.string.offline);
                }
                activity.binding.nameText.setText(lastOnline);
                activity.binding.presenceIcon.setImageResource(R.drawable.ic_presence_offline);
            }
        } else {
            activity.binding.inviteLayout.setVisibility(View.GONE);
        }
        // Kind 0 opens the profile picture screen, which needs displayName and photoUri to be
        // non-null.
        activity.binding.profileImage.setOnClickListener(new ActionClickListener(activity, 0));
        ContactDetailsBinding contactDetailsBinding = activity.binding;
        ImageUtil.loadViewOrInitials(activity, activity.contactInfo.photoUri, contactDetailsBinding.profileImage, activity.contactInfo.displayName);
        // The key is the number with a suffix, e.g. "12345" reads "12345NOTIFICATION_MUTE_STATUS";
        // the switch defaults to off when nothing is stored.
        contactDetailsBinding.chatNotificationSwitch.setChecked(PrefsStore.getBoolean(activity.contactNumber + "NOTIFICATION_MUTE_STATUS", false));
        contactDetailsBinding.chatNotificationSwitch.setOnClickListener(new ButtonActionClickListener(activity, contactDetailsBinding, 1));
        n1_2.runOnCachedPool(new f2_2(activity, 4));
        // Shows the unread count passed to the constructor.
        BadgeUtils.showCount(unreadCount, "", (TextView) activity.findViewById(R.id.important_message_cnt));
        ContactDetailsBinding currentBinding = activity.binding;
        MuteManager muteManager = MuteManager.getInstance();
        String number = activity.contactNumber;
        SwitchCompat switchCompat = currentBinding.notificationSwitch;
        // -1 means no ring mute is stored; then the switch is checked without asking isMuteActive.
        Objects.requireNonNull(muteManager);
        // Switch is on unless a ring mute is stored and still active
        switchCompat.setChecked(!(PrefsStore.getLong(number + "RING_MUTE_STATUS", -1L) != -1L && muteManager.isMuteActive(a2_2.b(number, "NOTIFICATION_MUTE_STATUS"), number + "RING_MUTE_STATUS")));
        // Kept on the activity so other code can set the switch again.
        activity.muteSwitch = currentBinding.notificationSwitch;
        n1_2.runOnCachedPool(new androidx.camera.camera2.internal.r_2(activity, currentBinding, 3));
        activity.findViewById(R.id.group_in_common_layout).setOnClickListener(new AccountActionClickListener2(activity, 2));
        MuteManager clickMuteManager = MuteManager.getInstance();
        String clickNumber = activity.contactNumber;
        SwitchCompat muteSwitch = activity.binding.notificationSwitch;
        Objects.requireNonNull(clickMuteManager);
        // A tap opens MuteManager's mute dialog for this contact number.
        muteSwitch.setOnClickListener(new MuteClickListener(clickMuteManager, activity, clickNumber, muteSwitch));
        // The media list task runs only when both flags on f_2 are set.
        if (androidx.camera.core.impl.utils.executor.f_2.c && androidx.camera.core.impl.utils.executor.f_2.m) {
            n1_2.runOnCachedPool(new androidx.camera.camera2.internal.v_2(activity, new ViewModelProvider(activity).get(MediaListViewModel.class), 4));
        }
    }
}
