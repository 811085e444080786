/*
 * Shows the details screen for one contact, keyed by a phone number and an optional contact id
 * read from the launching intent. On create it binds the layout, fills a call-history list from a
 * live Room query on the "log" table, and registers on the event bus for presence updates that
 * match the same number. Click handlers send the number on to calls, the chat window, balance
 * transfer, invites and the group picker. Three boolean flags track the header menu, the history
 * list and the favorite star. The event-bus listener added in onCreate is removed in onDestroy.
 */
package com.elvalio.itelmobiledialer.contact.details;

import androidx.room.RoomSQLiteQuery;

import app.settings.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.camera2.internal.l_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.y2_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.firebase.crashlytics.internal.common.CallbackAdapter;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;
import com.elvalio.itelmobiledialer.apprtc.DispatchRunnable;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.referral.InviteFriendActivity;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ContactIntents;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.CallLogListQuery;


import app.chat.model.CallLauncher;

import app.contact.CallLogAdapter;
import contactdetails.ContactDetailsViewModel;
import app.contact.ContactInfo;
import app.contact.ContactListObserver;

import app.chat.ContactQueries;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ProfileHeaderBinding;

import app.events.SubscriberUpdatedEventData;
import app.events.EventBus;
import app.events.EventListener;
import app.events.CallEvent;

import app.contactdb.MainHandler;

import app.account2.UserSession;

public class AmberContactDetailsActivity extends BaseActivity implements EventListener {

    public ContactDetailsViewModel viewModel;
    public ProfileHeaderBinding binding;
    public boolean isLoading = false;
    /**
     * True while the header action box is shown; showOrHideBoxItemsOptionMenu flips it and
     * closeBoxItemsMenu clears it.
     */
    public boolean isBoxItemsMenuOpen = false;
    public boolean isHistoryShown = false;
    public boolean isFavorite = false;
    public static final int NO_FLAGS = 0x00;
    public String contactId;
    public String number;
    /**
     * The adapter is built over this same list instance.
     */
    public List<CallLog> callLogs = new ArrayList<>();
    public CallLogAdapter callLogAdapter;
    /**
     * toggleFav reads its first processed number and its lookup key, so it must be set before the
     * star is toggled on an existing contact.
     */
    public ContactInfo favoriteHolder;
    /**
     * Set only when the intent carries a number but no contact id; it turns toggleFav into a
     * no-op.
     */
    public boolean isNewContact = false;

    /**
     * Opens the chat window for a number or a group, with an optional message to start it with. It
     * stops with a toast when the target equals the signed-in user's own number.
     */
    public static void openChat(Context context, String mChatWindowName,
                                boolean mIsChatGroup, boolean mIsBroadCast,
                                boolean mIsSmsChat, boolean mIsEncryptedChat,
                                String chatInitMsg) {
        if (UserSession.getMyNumber().equals(mChatWindowName)) {
            ToastUtil.show(f1_2.h(R.string.you_shall_not_be_able_send_message_to_yourself));
            return;
        }

        Intent intent = new Intent(context, ChatWindowActivity.class);

        // A group name goes under the group-id key and anything else under the number key, so
        // exactly one of the two is set.
        if (mIsChatGroup) {
            intent.putExtra("KEY_GROUP_ID", mChatWindowName);
        } else {
            intent.putExtra("KEY_NUMBER", mChatWindowName);
        }

        intent.putExtra("KEY_IS_BROADCAST", mIsBroadCast);
        intent.putExtra("KEY_IS_SMS_CHAT", mIsSmsChat);
        intent.putExtra("KEY_IS_ENCRYPTED", mIsEncryptedChat);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Carries the text the chat opens with, e.g. ":::*:::action#send_picture" from sendPicture
        // or a plain request from requestCredit.
        intent.putExtra("key_chat_init_message", chatInitMsg);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.contactId = getIntent().getStringExtra("contactId");
        this.number = getIntent().getStringExtra("keyNumber");
        // The normalized form is what the query, the event match and every click handler use.
        this.number = PhoneNumberFormatter.normalize(this.number);

        // With neither an id nor a number the screen closes. With only a number it is treated as a
        // new contact.
        if (TextUtils.isEmpty(contactId) && TextUtils.isEmpty(number)) {
            finish();
        } else if (TextUtils.isEmpty(contactId)) {
            isNewContact = true;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_details_amber);

        EventBus.getInstance().addListener(this);

        callLogAdapter = new CallLogAdapter(callLogs);
        binding.list.setAdapter(callLogAdapter);

        viewModel = new ViewModelProvider(this).get(ContactDetailsViewModel.class);

        // Observe this number's call history, newest first
        CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
        // Returns this number's non-deleted log rows, newest first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM log WHERE number=? AND is_deleted = 0 ORDER BY date DESC", 1);
        // A null number is bound as SQL NULL, and "number=NULL" matches no row, so the history
        // list stays empty.
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }

        // The live data reruns the query whenever the "log" table changes. The observer is bound
        // to this activity's lifecycle, so updates stop once it is destroyed.
        callLogDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"log"}, false, new CallLogListQuery(callLogDao, statement))
                .observe(this, new ContactListObserver(this, 0));
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no further bus events reach the finishing activity.
        EventBus.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A task built around this activity is handed to a pool each time the screen resumes, not
        // only on first creation.
        n1_2.runOnCachedPool(new y2_2(this, 5));
        super.onResume();
    }

    /**
     * The footer icon swaps along with the list visibility, so the icon always reflects the
     * current history state.
     */
    public void showOrHideHistory(View view) {
        if (isHistoryShown) {
            isHistoryShown = false;
            binding.footerIcon.setImageResource(R.drawable.ic_dehaze);
            binding.list.setVisibility(View.GONE);

        } else {
            isHistoryShown = true;
            binding.footerIcon.setImageResource(R.drawable.ic_three_down_arrows);
            binding.list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While open, the header is visible and the cover icon shows a remove sign. While closed, the
     * header is gone and an add sign shows.
     */
    public void showOrHideBoxItemsOptionMenu(View view) {

        if (isBoxItemsMenuOpen) {
            isBoxItemsMenuOpen = false;
            binding.header.setVisibility(View.GONE);
            binding.coverIcon.setImageResource(R.drawable.ic_add);
        } else {
            isBoxItemsMenuOpen = true;
            binding.header.setVisibility(View.VISIBLE);
            binding.coverIcon.setImageResource(R.drawable.ic_remove);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false even after handling home.
        return false;
    }

    public void makeOutCall(View view) {
        CallHelper.startOutCall(this, number);
    }

    public void startChat(View view) {
        CallLauncher.openChat(this, number, false, false, false, false);
    }

    public void makeVideoCall(View view) {
        CallHelper.startVideoCall(this, number);
    }

    public void makeAudioCall(View view) {
        CallHelper.startAudioCall(this, number);
    }

    public void toggleFav(View view) {
        if (!isNewContact) {

            // The icon is switched from the old state before the flag flips, e.g. starting false
            // sets the filled star, then isFavorite becomes true and 1 is stored.
            if (isFavorite) {
                binding.icon.setImageResource(R.drawable.ic_star_outline);
            } else {
                binding.icon.setImageResource(R.drawable.ic_star_filled);
            }

            isFavorite = !isFavorite;
            ContactQueries.setStarred(favoriteHolder.processedNumbers.iterator().next(), favoriteHolder.lookupKey, isFavorite ? 1 : 0);
        }
    }

    public void addToContact(View view) {
        ContactIntents.addToContacts(this,number);
    }

    public void sendPicture(View view) {
        openChat(this,number,false,false,false,false,":::*:::action#send_picture");
    }

    public void sendMyLocation(View view) {
        openChat(this,number,false,false,false,false,":::*:::action#send_location");
    }

    public void requestLocation(View view) {
        openChat(this,number,false,false,false,false,":::*:::action#request_location");
    }

    public void sendVoiceNote(View view) {
        openChat(this,number,false,false,false,false,":::*:::action#send_audio");
    }

    public void sendCredit(View view) {
        // The number travels to the transfer screen under the "number" extra.
        final String mNumber = number;
        Intent intent = new Intent(this, BalanceTransferActivity.class);
        intent.putExtra("number", mNumber);
        startActivity(intent);
    }

    public void requestCredit(View view) {
        openChat(this,number,false,false,false,false,"Please help !!! Send me some credit!!");
    }

    /**
     * Starts the group picker with this contact's number already selected, limited to app
     * contacts.
     */
    public void createGroup(View view) {
        ArrayList<String> selectedList = new ArrayList<>();
        selectedList.add(number);

        ContactPickerActivity.start(this,
                ContactType.APP,
                selectedList,
                AppConfig.groupPickMode,
                true,
                false,
                new CallbackAdapter(this));
    }

    /**
     * Always closes, matching the closed branch of showOrHideBoxItemsOptionMenu.
     */
    public void closeBoxItemsMenu(View view) {
        isBoxItemsMenuOpen = false;
        binding.header.setVisibility(View.GONE);
        binding.coverIcon.setImageResource(R.drawable.ic_add);
    }

    public void requestAReminder(View view) {
        openChat(this,number,false,false,false,false,"Please call me ASAP !!");
    }

    public void invite(View view) {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        intent.putExtra("InviteFriendActivity.invite-friend-key-phone-number",
                number);
        startActivity(intent);
    }

    @Override
    public boolean performOnEvent(DialerEvent event, CallEvent data) {
        // Only subscriber updates are handled, and their payload is cast to the subscriber event
        // type.
        if (event == DialerEvent.SubscriberUpdatedEvent) {
            final SubscriberUpdatedEventData callEvent = (SubscriberUpdatedEventData) data;
            // Updates for other numbers are ignored, and so are all updates when this screen has
            // no number.
            if (this.number != null && this.number.equals(callEvent.number)) {

                // Offline and every other presence state post different tasks, both run on the
                // main handler so that view changes happen on the UI thread.
                if (callEvent.presenceState == PresenceState.Offline) {
                    MainHandler.getInstance().mainHandler.post(new l_2(this, 3));
                } else {
                    MainHandler.getInstance().mainHandler.post(new DispatchRunnable(this, 2));
                }
            }
        }

        // Always returns false, whatever the event.
        return false;
    }
}
