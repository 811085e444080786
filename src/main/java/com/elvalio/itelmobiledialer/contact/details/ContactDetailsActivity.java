package com.elvalio.itelmobiledialer.contact.details;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.x1_2;
import app.account2.PrefsStore;
import app.broadcast.BackgroundTask;
import app.callrecording.ui.ScreenUpdateObserver;
import app.chat.model.ChatMessage;
import app.contact.AppBarOffsetListener;
import app.contact.BlockListViewModel;
import app.contact.ContactInfo;
import app.contact.ContactNumber;
import app.contact.NumberListAdapter;
import app.contact.SharedMediaAdapter;
import app.contactdb.MainHandler;
import app.contactsync.SyncDialogController;
import app.database.dao.ContactDaoImpl;
import app.databinding.ContactDetailsBinding;
import app.events.CallEvent;
import app.events.EventBus;
import app.events.EventListener;
import app.events.FlaggedNameEvent;
import app.events.SubscriberUpdatedEventData;

/**
 * One contact's details: numbers, presence, status note, shared media, mute switches, groups in
 * common and the block state. The data is loaded by BackgroundTask case 2 in onResume, which
 * hands over to ContactDetailsUpdater on the main thread.
 */
public class ContactDetailsActivity extends BaseActivity implements EventListener {

    /** Presence is asked for again this often while the screen is shown. */
    public static final long PRESENCE_INTERVAL = 30 * 1000L;
    public static int state;

    public ContactDetailsBinding binding;
    public Toolbar toolbar;
    public ImageView headerImage;
    public TextView inviteText;
    public SwitchCompat muteSwitch;
    public LinearLayout statusLayout;
    public TextView statusText;
    public NumberListAdapter optionsAdapter;
    public SharedMediaAdapter sharedMediaAdapter;
    public int previousOffset;

    public String contactId;
    public String keyNumber;
    public String keyProcessedNumber;
    public String contactNumber;
    public String contactKey;
    public String targetId;
    public ContactInfo contactInfo;

    public boolean presenceEnabled;
    public int presenceStatus;
    public String statusMessage;
    public boolean hasSubscriberNumber;
    public List<String> subscribedList = new ArrayList<>();
    public Handler presenceHandler;
    public PresenceRunnable presenceRunnable;
    public List<ChatMessage> mediaMessages;

    public static void start(Context context, String contactId, String number) {
        Intent intent = new Intent(context, ContactDetailsActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("keyNumber", number);
        context.startActivity(intent);
    }

    public static void launch(Context context, String contactId, String number) {
        start(context, contactId, number);
    }

    /** A phone-book row is opened by its lookup key: the stored contact with that key is shown. */
    public static void openByLookupKey(Context context, String lookupKey) {
        ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT contact_id, processed_number FROM contacts WHERE lookup_key=? LIMIT 1", 1);
        query.bindString(1, lookupKey);
        Cursor cursor = DBUtil.query(contactDao.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(0);
                String number = cursor.getString(1);
                MainHandler.getInstance().mainHandler.post(() -> start(context, contactId, number));
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Asks the service for this number's presence, and again every PRESENCE_INTERVAL. */
    public class PresenceRunnable implements Runnable {
        public final String number;

        public PresenceRunnable(String number) {
            this.number = number;
        }

        @Override
        public void run() {
            IntentUtil.sendSubscribeForNumber(AppContext.getInstance().context, number);
            presenceHandler.postDelayed(this, PRESENCE_INTERVAL);
        }
    }

    public void startPresenceUpdates() {
        presenceHandler.postDelayed(presenceRunnable, PRESENCE_INTERVAL);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contactId = getIntent().getStringExtra("contactId");
        keyNumber = getIntent().getStringExtra("keyNumber");
        // Callers hand over the processed number, which is what the contacts table keys on.
        keyProcessedNumber = keyNumber;
        contactNumber = keyNumber;
        contactKey = keyNumber;
        targetId = keyNumber;
        if (keyNumber == null) {
            String lookupKey = getIntent().getStringExtra("KEY_LOOKUP_KEY");
            if (lookupKey != null) {
                n1_2.runOnCachedPool(() -> openByLookupKey(this, lookupKey));
            }
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_details);
        toolbar = findViewById(R.id.toolbar);
        statusLayout = findViewById(R.id.ll_presence_note_container);
        statusText = findViewById(R.id.tvPresenceNote);
        com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) toolbar.getParent();
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        optionsAdapter = new NumberListAdapter(this, R.layout.contact_details_number_list_single_item, new ArrayList<ContactNumber>());
        binding.numberList.setAdapter(optionsAdapter);

        RecyclerView sharedMediaList = findViewById(R.id.rvSharedMedia);
        sharedMediaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sharedMediaAdapter = new SharedMediaAdapter(null, keyNumber);
        sharedMediaList.setAdapter(sharedMediaAdapter);

        new ViewModelProvider(this).get(BlockListViewModel.class).isNumberBlocked(keyNumber)
                .observe(this, new ScreenUpdateObserver(this, 1));
        // Block and Unblock go as from the chat list's long-press; the observer above turns the words
        binding.blockText.setOnClickListener(v -> SyncDialogController.instance.startSync(this, keyNumber));
        EventBus.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyNumber != null) {
            subscribedList.clear();
            n1_2.runOnCachedPool(new BackgroundTask(this, 2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presence requests stop with the screen and start again from onResume.
        if (presenceHandler != null) {
            presenceHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Presence changes of one of this contact's numbers update the header. */
    @Override
    public boolean performOnEvent(DialerEvent dialerEvent, CallEvent event) {
        if (dialerEvent == DialerEvent.SubscriberUpdatedEvent && event instanceof SubscriberUpdatedEventData) {
            SubscriberUpdatedEventData data = (SubscriberUpdatedEventData) event;
            if (data.number != null && (data.number.equals(keyNumber) || subscribedList.contains(data.number))) {
                MainHandler.getInstance().mainHandler.post(new x1_2(this, data, 4));
            }
        }
        // The mute dialog closed (MuteManager.postMuteChange): the switches show what it stored
        if (dialerEvent == DialerEvent.MuteOrUnMuteChangeEvent && event instanceof FlaggedNameEvent
                && ((FlaggedNameEvent) event).name.equals(keyNumber)) {
            boolean muted = ((FlaggedNameEvent) event).muted;
            MainHandler.getInstance().mainHandler.post(() -> {
                muteSwitch.setChecked(!muted);
                binding.chatNotificationSwitch.setChecked(PrefsStore.getBoolean(contactNumber + "NOTIFICATION_MUTE_STATUS", false));
            });
        }
        return false;
    }

    /** Called on the main thread once mediaMessages is loaded. */
    public void showMediaMessages() {
        boolean empty = mediaMessages == null || mediaMessages.isEmpty();
        findViewById(R.id.noSharedMedia).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.sharedMediaWithPreview).setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.rvSharedMedia).setVisibility(empty ? View.GONE : View.VISIBLE);
        sharedMediaAdapter.setItems(empty ? new ArrayList<ChatMessage>() : mediaMessages);
        sharedMediaAdapter.notifyDataSetChanged();
    }
}
