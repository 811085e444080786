/*
 * A screen for choosing contacts to start a chat or group. It reads its options from the starting
 * intent and fills a RecyclerView through GroupContactAdapter with a cursor loaded in the
 * background. Each search text change reloads that cursor. The Done button counts the entries in
 * the adapter's selectedViewIds. With none, it shows a toast. With one, it sends a finish
 * broadcast, passes the entry to CallLauncher.launch, and queues a p2_2 task with it. With more
 * than one, it clears the selection and closes. Loader id 0 is used both to start and to restart,
 * so each load replaces the previous one.
 */
package com.elvalio.itelmobiledialer.chat.groupcreation;

import androidx.room.RoomSQLiteQuery;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.p2_2;
import androidx.camera.core.e0_2;
import androidx.paging.f1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.CallLauncher;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.database.dao.SubscriberDaoImpl;


import app.upload.TaskRunnable;
import app.groupcreate.GroupContactAdapter;
import com.elvalio.itelmobiledialer.xdatabase.DatabaseUris;

import loader.BackgroundCursorLoader;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Set;

public class CreateGroupActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Starts as "-1" but is overwritten by the GROUP_ID extra whenever the intent has extras,
     * which can make it null.
     */
    public String groupId = "-1";
    public GroupContactAdapter adapter;

    /**
     * Stays null when the intent has no extras, and is passed to the adapter as it is.
     */
    public ArrayList<String> selectedContacts;
    public boolean isGroupChatCreator;

    public String searchQuery = "";
    public EditText searchField;

    public RecyclerView recyclerView;

    public boolean isSmsChat;
    public boolean isSecretChat;
    public int encryptionMode = 0;

    @Override
    public void onBackPressed() {
        // The selection map is cleared after the superclass handles back. The Cancel button also
        // goes through this method.
        super.onBackPressed();

        adapter.selectedViewIds.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_add_contacts_activity);

        if (getIntent().getExtras() != null) {
            selectedContacts = (ArrayList<String>) getIntent().getSerializableExtra("SELECTED_LIST");
            ArrayList<String> previousList;
            previousList = (ArrayList<String>) getIntent().getSerializableExtra("PREVIOUS_LIST");
            String groupName = getIntent().getStringExtra("GROUP_NAME");
            int create = getIntent().getIntExtra("CREATE", 1);
            groupId = getIntent().getStringExtra("GROUP_ID");
            isSecretChat = getIntent().getBooleanExtra("SECRET_CHAT", false);
            isGroupChatCreator = getIntent().getBooleanExtra("IS_GROUP_CHAT_CREATOR", true);
            int pinSecureLevel = getIntent().getIntExtra("group_type", 1);

            isSmsChat = getIntent().getBooleanExtra("IS_SMS_CHAT", false);
            // A value of 1 shows the secret-chat icon and makes the loader return no contacts. Any
            // other value lists all subscribers.
            encryptionMode = getIntent().getIntExtra("is_encrypted", 0);

            // Queues a TaskRunnable with this activity and id 4 through runOnCachedPool, but only
            // when a non-empty group id arrived.
            if (!TextUtils.isEmpty(groupId)) {
                n1_2.runOnCachedPool(new TaskRunnable(this, 4));
            }
        }

        ImageView secretChatImage = (ImageView) findViewById(R.id.iv_secret_chat);
        if (encryptionMode == 1) {
            secretChatImage.setVisibility(View.VISIBLE);
        } else {
            secretChatImage.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.group_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no cursor. The loader started below supplies one through
        // onLoadFinished.
        adapter = new GroupContactAdapter(null, this, selectedContacts, isSmsChat, isGroupChatCreator);
        recyclerView.setAdapter(adapter);
        // Started only after the adapter exists, because onLoadFinished swaps the loaded cursor
        // into it.
        getSupportLoaderManager().initLoader(0, null, this);

        searchField = (EditText) findViewById(R.id.group_search_field);
        searchField.addTextChangedListener(new SearchTextWatcher());

        Button groupDoneField = (Button) findViewById(R.id.group_done_field);
        groupDoneField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys of selectedViewIds are the selected entries. Their count picks the
                // branch, and the key set supplies the values used below.
                if (adapter.selectedViewIds.size() < 1)
                    ToastUtil.show(f1_2.h(R.string.please_select_at_least_one_contact), true);
                else if (adapter.selectedViewIds.size() == 1) {
                    Intent intent = new Intent();
                    intent.setAction("finish");
                    // The finish broadcast goes out before the chat is launched.
                    sendBroadcast(intent);
                    Set<String> set = adapter.selectedViewIds.keySet();
                    ArrayList<String> selectedContactNameList = new ArrayList<>(set);
                    // The single selected key is passed with two false flags and the SMS and
                    // secret-chat settings from the intent.
                    CallLauncher.launch(CreateGroupActivity.this, selectedContactNameList.get(0), false, false, isSmsChat, isSecretChat);

                    // The same one-element list is given, with 4, to a p2_2 task queued through
                    // runOnCachedPool.
                    n1_2.runOnCachedPool(new p2_2(selectedContactNameList, 4));

                    // Cleared before finish, so the adapter holds no selection once the screen
                    // closes.
                    adapter.selectedViewIds.clear();
                    finish();
                } else {
                    // With two or more selections, the keys are copied to a list, a zero
                    // transition is requested, and the screen closes with the selection cleared.
                    // No chat is opened in this branch.
                    Set<String> selectedContactNumberList = adapter.selectedViewIds.keySet();

                    ArrayList<String> selectedContactNameList = new ArrayList<>(selectedContactNumberList);

                    overridePendingTransition(0, 0);

                    adapter.selectedViewIds.clear();
                    finish();
                }
            }
        });

        Button groupDoneCancel = (Button) findViewById(R.id.group_cancel_field);
        groupDoneCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        return new BackgroundCursorLoader(this) {
            @Override
            public Object loadInBackground() {
                // Stays null, which leaves the list empty, for SMS chats, for encryptionMode 1,
                // and whenever searchQuery is non-empty.
                Cursor result = null;
                if (!isSmsChat) {

                    if (encryptionMode == 1) {
                        // encrypted chats list no contacts here
                        try {
                            if (searchQuery != null && searchQuery.length() != 0) {
                                String query = searchQuery;
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            if (searchQuery != null && searchQuery.length() != 0) {
                                // a search query yields no cursor
                                String query = searchQuery;
                            } else {
                                SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                                // Lists every subscriber, ordered by presence state and then by
                                // name ignoring case.
                                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SUBSCRIBER ORDER BY presencestate ASC, name COLLATE NOCASE ASC",
                                        0);
                                result = subscriberDao.database.query(statement, null);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only a real cursor is registered against DatabaseUris.MESSAGES. A null result
                // skips this and is returned as it is.
                if (result != null) {
                    registerCursorUri(result, DatabaseUris.MESSAGES);
                }

                return result;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader arg0, Object arg1) {

        // A null load result is cast and passed on as null, so the adapter is given no cursor.
        Cursor res = (Cursor) arg1;
        adapter.swapCursor(res);
    }

    @Override
    public void onLoaderReset(Loader arg0) {
        // On reset the adapter is given null, so it stops using the loader's cursor.
        adapter.swapCursor(null);
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the field's current text on every change, then restarts loader 0 so the
            // previous load is replaced by one using the new query.
            searchQuery = e0_2.c(searchField);
            CreateGroupActivity.this.getSupportLoaderManager().restartLoader(0, null, CreateGroupActivity.this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            //do nothing
        }
    }
}
