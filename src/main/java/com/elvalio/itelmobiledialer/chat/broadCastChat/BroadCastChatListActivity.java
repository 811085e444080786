package com.elvalio.itelmobiledialer.chat.broadCastChat;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.GroupRepository;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import emoji.picker.ClickHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's broadcast lists (groups stored with the broadcast flag). A tap opens the list's
 * chat; "New broadcast list" picks recipients (ClickHandler 2) and goes on to
 * BroadCastChatCreationActivity.
 */
public class BroadCastChatListActivity extends BaseActivity {

    public final List<Group> broadcasts = new ArrayList<>();
    public BroadcastAdapter adapter;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Broadcast lists");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);

        Button newList = new Button(this);
        newList.setText("New broadcast list");
        newList.setOnClickListener(new ClickHandler(this, 2));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(pad, pad, pad, pad / 2);
        root.addView(newList, buttonParams);

        emptyView = new TextView(this);
        emptyView.setText("No broadcast lists yet");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BroadcastAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /** Reads the broadcast groups in the background and shows them. */
    public void load() {
        n1_2.runOnCachedPool(() -> {
            List<Group> found = new ArrayList<>();
            for (Object o : GroupRepository.getAllGroups()) {
                Group group = (Group) o;
                if (group.isBroadcastGroup == 1 || (group.groupName != null && group.groupName.contains("multicast=1"))) {
                    found.add(group);
                }
            }
            runOnUiThread(() -> {
                broadcasts.clear();
                broadcasts.addAll(found);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }

    /** The list's name without the "_:::*:::_" suffix (picture or broadcast marker). */
    public static String displayName(Group group) {
        String name = group.groupName == null ? "" : group.groupName;
        int cut = name.indexOf("_:::*:::_");
        return cut >= 0 ? name.substring(0, cut) : name;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextView members = new TextView(context);
            members.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(name);
            row.addView(members);
            return new Holder(row, name, members);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Group group = broadcasts.get(position);
            holder.name.setText(displayName(group));
            int count = 0;
            if (group.number != null && group.number.length() > 0) {
                count = group.number.split(";").length;
            }
            holder.members.setText(count + " recipients");
            holder.itemView.setOnClickListener(v ->
                    ChatWindowActivity.openChat(BroadCastChatListActivity.this, "", group.groupId, true, false, group.isEncryptedGroup, null));
        }

        @Override
        public int getItemCount() {
            return broadcasts.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView members;

            public Holder(View itemView, TextView name, TextView members) {
                super(itemView);
                this.name = name;
                this.members = members;
            }
        }
    }
}
