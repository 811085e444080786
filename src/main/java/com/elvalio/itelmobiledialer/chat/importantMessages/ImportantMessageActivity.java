/*
 * Shows a contact's or group's important messages as a paged list, newest first, and jumps to the
 * chat window once a message is selected. onCreate reads the contact number, name and group flag
 * from the intent extras that launch puts in. It then picks a Room query for group or one-on-one
 * rows, maps each page of Message rows to ChatMessage and feeds the live paged list to
 * ImportantMessagesObserver. The activity shares static state through MessageSelection: it
 * registers itself as MessageSelection.adapter and sets pendingSend while created or resumed, and
 * clears both as it goes away. refresh reads MessageSelection.selectedMessages and, when one is
 * present, opens the chat and finishes.
 */
package com.elvalio.itelmobiledialer.chat.importantMessages;

import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

import app.callbacks.Refreshable;
import app.chat.model.ChatMessage;
import app.database.dao.MessageDataSourceFactory4;
import app.database.dao.MessageDao;
import app.databinding.ListScreenBaseBinding;
import app.chat2.MessageSelection;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.JetPackChatAdapter;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import chat.important.ImportantMessageViewModel;
import chat.important.ImportantMessagesObserver;
import soltaro.MessageListMapper;

public class ImportantMessageActivity extends BaseActivity implements Refreshable {

    public ListScreenBaseBinding binding;

    public String contactNumber;
    public String contactName;
    public boolean isGroup;
    public JetPackChatAdapter chatAdapter;


    @Override
    public void onDestroy() {
        // pendingSend stays true only from onCreate or onResume until the next onPause or
        // onDestroy.
        MessageSelection.pendingSend = false;
        // The shared reference is cleared only if it still points here, so a newer instance that
        // has already registered itself keeps its place.
        if (MessageSelection.adapter == this) {
            MessageSelection.adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        MessageSelection.pendingSend = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        MessageSelection.pendingSend = true;
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = (ListScreenBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_important_message);

        // Assumes the intent carries extras, as launch always gives it; started without extras,
        // getExtras returns null and this line throws.
        Bundle extras = getIntent().getExtras();
        contactNumber = extras.getString("CONTACT_NUMBER");
        contactName = extras.getString("CONTACT_NAME");
        isGroup = extras.getBoolean("is_group", false);

        chatAdapter = new JetPackChatAdapter(false, JetPackChatAdapter.MessageType.REGULAR);

        binding.rvList.setAdapter(chatAdapter);
        // The activity itself, not chatAdapter, is registered here; onDestroy removes it again.
        MessageSelection.adapter = this;

        MessageSelection.pendingSend = true;

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(contactName);
            actionBar.setSubtitle(getString(R.string.important_message));
        }

        ImportantMessageViewModel viewModel =
                new ViewModelProvider(this).get(ImportantMessageViewModel.class);

        String number = contactNumber;

        DataSource.Factory<Integer, Message> datasourceFactory;

        if (isGroup) {
            MessageDao dao = AppDatabase.getInstance().getMessageDao();
            // Group rows are matched by groupid. Rows with a positive futuresendtime, rows not
            // ready for view and rows without importance_status 1 are left out, and the newest
            // date comes first; the 1 reserves one argument slot.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages where groupid=? AND futuresendtime<=0 AND is_im_ready_for_view=1  AND importance_status=1 order by date desc",
                    1);
            // Binding null makes groupid=? compare with NULL, which in SQL matches no row, so a
            // missing number gives an empty list.
            if (number == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, number);
            }
            datasourceFactory = new MessageDataSourceFactory4(dao, query);


        } else {
            MessageDao dao = AppDatabase.getInstance().getMessageDao();
            // One-on-one rows must match the number and have no groupid, so group messages from
            // the same number are not shown here.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages where number=? AND groupid is null AND futuresendtime<=0  AND is_im_ready_for_view=1  and importance_status=1  order by date desc",
                    1);
            if (number == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, number);
            }
            datasourceFactory = new MessageDataSourceFactory4(dao, query);
        }


        // Each loaded page of Message rows becomes ChatMessage items for the adapter.
        DataSource.Factory<Integer, ChatMessage> mappedDataSource = datasourceFactory.mapByPage(MessageListMapper.INSTANCE);

        // Pages of 20 items. The observer is tied to this activity's lifecycle, so it stops
        // getting lists once the activity is destroyed.
        new LivePagedListBuilder<>(mappedDataSource, 20).build().observe(this, new ImportantMessagesObserver(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void launch(Activity activity, String number, String contactName, boolean isGroup) {
        Intent intent = new Intent(activity, ImportantMessageActivity.class);
        intent.putExtra("CONTACT_NUMBER", number);
        intent.putExtra("CONTACT_NAME", contactName);
        intent.putExtra("is_group", isGroup);
        activity.startActivity(intent);
    }

    @Override
    public void refresh() {


        // With no selection nothing happens; with several, only the first one decides the chat
        // flags and the remoteId passed on.
        if (MessageSelection.selectedMessages.size() > 0) {

            ChatMessage msg = MessageSelection.selectedMessages.get(0);
            boolean msgIsGroup = msg.group;
            // A messageType of 3 sets the broadcast flag that is passed to openChat.
            boolean isBroadcastMsg = msg.messageType == 3;
            String remoteId = msg.remoteId;
            // For a one-on-one list, contactNumber goes in the second argument and an empty string
            // in the third; for a group the two swap places.
            if (!isGroup) {
                ChatWindowActivity.openChat(this, contactNumber, "", isBroadcastMsg, false, msgIsGroup, remoteId);
            } else {
                ChatWindowActivity.openChat(this, "", contactNumber, isBroadcastMsg, false, msgIsGroup, remoteId);
            }
            // Closes this list after the chat window has been started.
            finish();
        }

    }
}
