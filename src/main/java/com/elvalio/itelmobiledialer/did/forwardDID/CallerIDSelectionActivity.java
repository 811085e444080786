package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.FocusCaptureCallback;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.DID;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.UserSession;
import app.chat.window.ChatObserver;
import app.database.dao.DidDaoImpl;
import app.database.dao.DidListQuery;
import app.databinding.DidItemBase;
import app.databinding.DidItemBinding;
import calllog.ItemLongClickListener;

/**
 * Picks the number the other side sees on outgoing calls: one of the user's own DID numbers that
 * has not expired, or the user's own number. The choice is kept and the signalling registration
 * is renewed so the server uses it.
 */
public class CallerIDSelectionActivity extends BaseActivity {

    public static final String KEY_CALLER_ID = "caller_id";
    public static final String KEY_CALLER_ID_DID = "caller_id_did";

    public TextView callerIdText;
    public View defaultNumberView;
    public CallerIdAdapter didAdapter;
    public String selectedCallerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_id_selection);
        callerIdText = findViewById(R.id.caller_id_text);
        defaultNumberView = findViewById(R.id.default_number_view);
        defaultNumberView.setOnClickListener(v -> {
            defaultNumberView.setSelected(true);
            selectCallerId(UserSession.getPhoneNumber(), "-1");
            didAdapter.notifyDataSetChanged();
        });
        RecyclerView list = findViewById(R.id.did_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        didAdapter = new CallerIdAdapter(this);
        list.setAdapter(didAdapter);
        selectedCallerId = UserSession.getString(KEY_CALLER_ID_DID, "-1");

        // The DID table, watched: ChatObserver's caller id branch keeps the unexpired ones.
        DidDaoImpl dao = (DidDaoImpl) AppDatabase.getInstance().didDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM did_table", 0);
        dao.__db.getInvalidationTracker()
                .createLiveData(new String[]{"did_table"}, false, new DidListQuery(dao, query))
                .observe(this, new ChatObserver(this, 3));
    }

    /** Keeps number as the caller id and registers again so the server takes it. */
    public void selectCallerId(String number, String didId) {
        selectedCallerId = didId;
        UserSession.putString(KEY_CALLER_ID, TextUtils.isEmpty(number) ? "" : number);
        UserSession.putString(KEY_CALLER_ID_DID, didId);
        if (!"-1".equals(didId)) {
            defaultNumberView.setSelected(false);
        }
        new Thread(new FocusCaptureCallback(this, 9)).start();
    }

    public static class DidHolder extends RecyclerView.ViewHolder {
        public final DidItemBase binding;

        public DidHolder(DidItemBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** One row per DID; the selected one has its radio button checked. */
    public static class CallerIdAdapter extends ListAdapter<DID, DidHolder> {
        public final CallerIDSelectionActivity activity;

        public CallerIdAdapter(CallerIDSelectionActivity activity) {
            super(new DiffUtil.ItemCallback<DID>() {
                @Override
                public boolean areItemsTheSame(@NonNull DID a, @NonNull DID b) {
                    return TextUtils.equals(a.didId, b.didId);
                }

                @Override
                public boolean areContentsTheSame(@NonNull DID a, @NonNull DID b) {
                    return TextUtils.equals(a.didNumber, b.didNumber);
                }
            });
            this.activity = activity;
        }

        @NonNull
        @Override
        public DidHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.did_selection_item, parent, false);
            return new DidHolder(new DidItemBinding(null, row));
        }

        @Override
        public void onBindViewHolder(@NonNull DidHolder holder, int position) {
            DID did = getItem(position);
            holder.binding.didItemNumber.setText(did.getDidNumber());
            holder.binding.didItemName.setText(did.didServiceType);
            holder.binding.radioButton.setChecked(TextUtils.equals(did.didId, activity.selectedCallerId));
            holder.binding.root.setOnClickListener(new CallerIdSelectListener(this, holder.binding, did));
            holder.binding.root.setOnLongClickListener(new ItemLongClickListener(this, holder.binding, 2));
        }
    }
}
