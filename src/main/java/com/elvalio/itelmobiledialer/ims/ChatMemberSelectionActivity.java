package com.elvalio.itelmobiledialer.ims;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.model.Contact;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import androidx.camera.camera2.internal.n1_2;
import app.poll.ui.OptionClickListener;
import balancetransfer.ActionClickListener;
import balancetransfer.DeferredTaskRunnable;

/**
 * Picks app users from the contacts: for a new group (GROUP_CREATION), or to hand their numbers
 * back to the caller (PICK_FOR_RESULT, extra SELECTED_NUMBERS). Members picked before come in
 * ALREADY_PICKED_MEMBER_BEFORE_CREATION and start selected.
 */
public class ChatMemberSelectionActivity extends BaseActivity {
    public static final String EXTRA_GROUP_CREATION = "GROUP_CREATION";
    public static final String EXTRA_PICK_FOR_RESULT = "PICK_FOR_RESULT";
    public static int defaultMode = 0;

    public boolean groupCreation;
    public boolean pickForResult;
    public final ArrayList<Contact> selectedContacts = new ArrayList<>();
    public MemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupCreation = getIntent().getBooleanExtra(EXTRA_GROUP_CREATION, false);
        pickForResult = getIntent().getBooleanExtra(EXTRA_PICK_FOR_RESULT, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(R.string.ok);
        done.setOnClickListener(new ActionClickListener(this, 4));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        n1_2.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Contact> members = loadAppUsers();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.members.clear();
                        adapter.members.addAll(members);
                        adapter.notifyDataSetChanged();
                        if (getIntent().getStringArrayExtra("ALREADY_PICKED_MEMBER_BEFORE_CREATION") != null) {
                            n1_2.runOnCachedPool(new DeferredTaskRunnable(ChatMemberSelectionActivity.this, 2));
                        }
                    }
                });
            }
        });
    }

    /** The contacts who use the app, one per number, by name. */
    public static ArrayList<Contact> loadAppUsers() {
        ArrayList<Contact> members = new ArrayList<>();
        Cursor cursor = AppDatabase.getInstance().query("SELECT name, number, processed_number, phoneNumber FROM CONTACTS WHERE isSignedUp=1 GROUP BY processed_number ORDER BY name", null);
        try {
            while (cursor.moveToNext()) {
                com.elvalio.itelmobiledialer.appDatabase.entities.Contact row = new com.elvalio.itelmobiledialer.appDatabase.entities.Contact();
                row.name = cursor.getString(0);
                row.number = cursor.getString(1);
                row.processedNumber = cursor.getString(2);
                row.phoneNumber = cursor.getString(3);
                members.add(new Contact(row));
            }
        } finally {
            cursor.close();
        }
        return members;
    }

    public boolean isSelected(Contact member) {
        for (Contact contact : selectedContacts) {
            if (contact.processedNumber != null && contact.processedNumber.equals(member.processedNumber)) {
                return true;
            }
        }
        return false;
    }

    /** Runs on a worker thread (DeferredTaskRunnable), so the list is refreshed on the UI thread. */
    public void addMember(final Contact member) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSelected(member)) {
                    selectedContacts.add(member);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** One member picked outside group creation: chat with them directly. */
    public void openChat(String number) {
        ChatWindowActivity.openChat(this, number, "", false, false, false, null);
        finish();
    }

    public void onMemberClicked(Contact member) {
        if (isSelected(member)) {
            for (int i = selectedContacts.size() - 1; i >= 0; i--) {
                if (member.processedNumber != null && member.processedNumber.equals(selectedContacts.get(i).processedNumber)) {
                    selectedContacts.remove(i);
                }
            }
        } else {
            selectedContacts.add(member);
        }
        adapter.notifyDataSetChanged();
    }

    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
        public final ChatMemberSelectionActivity outer = ChatMemberSelectionActivity.this;
        public final ArrayList<Contact> members = new ArrayList<>();

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public final CheckedTextView nameView;

            public MemberViewHolder(CheckedTextView view) {
                super(view);
                nameView = view;
            }
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckedTextView view = (CheckedTextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            Contact member = members.get(position);
            holder.nameView.setText(member.name == null || member.name.isEmpty() ? member.phoneNumber : member.name);
            holder.nameView.setChecked(isSelected(member));
            holder.nameView.setOnClickListener(new OptionClickListener(this, position, 1));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
