/*
 * Shows a vertical list of members and turns a tap on one into a mention. On each resume the
 * fragment closes its activity unless f0_2.d is true and d_2.d holds a non-empty room id;
 * otherwise it passes itself and that room id, wrapped in a j1_2, to n1_2.runOnCachedPool.
 * onViewCreated connects the list view to the adapter. The adapter binds each Member row through
 * MemberViewHolder and gives the row a MentionClickListener of kind 0, which hands the tapped
 * member back through this fragment's listener.
 */
package chat.mention;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.d_2;
import androidx.camera.core.j1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.customview.MaxHeightRecyclerView;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.ContactNames;
import app.viewids.ViewIds;
import sdk.core.SdkHelper;

import java.util.ArrayList;

public final class MemberListFragment extends Fragment {

    /**
     * Created once when the class is loaded; code that reaches the fragment through this field
     * shares its listener, adapter and lists.
     */
    public static MemberListFragment instance = new MemberListFragment();

    /**
     * Read by MentionClickListener on each tap; when it is null a tap does nothing, and when it is
     * set it must be a RetryDao because the click handler casts it.
     */
    public MemberSelectListener listener;
    public MemberAdapter adapter = new MemberAdapter();
    /**
     * Separate from the adapter's own members list; rows are bound from adapter.members, not from
     * this one.
     */
    public ArrayList<Member> members = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_list_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not leave this method, so each check returns after closing the
        // activity.
        if (!f0_2.d) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // A null or empty room id also closes the activity, and the steps below are skipped.
        String roomId = d_2.d;
        if (TextUtils.isEmpty(roomId)) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        n1_2.runOnCachedPool(new j1_2(this, roomId, 3));
    }

    @Override
    public void onViewCreated(  View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View view1 = getView();
        ((MaxHeightRecyclerView) (view1 == null ? null : view1.findViewById(ViewIds.list))).setLayoutManager(new LinearLayoutManager(this.getContext()));

        View view2 = getView();
        ((MaxHeightRecyclerView) (view2 != null ? view2.findViewById(ViewIds.list) : null)).setAdapter(adapter);
    }

    public final class MemberAdapter extends RecyclerView.Adapter {

        /**
         * Source of every row: getItemCount returns its size and onBindViewHolder reads it by
         * position, so changes here need a notify call on the adapter before they show.
         */
        public ArrayList<Member> members = new ArrayList<>();

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = members.get(position);
            final Member member = (Member) item;
            MemberViewHolder memberViewHolder = (MemberViewHolder)holder;
            memberViewHolder.nameView.setText(member.name);
            // The picture path and name go to two ImageUtil loaders in turn, and both target the
            // same image view.
            ImageUtil.loadImageOrInitials(memberViewHolder.pictureView, member.picturePath, member.name);
            ImageUtil.loadAppImageOrInitials(member.picturePath, memberViewHolder.pictureView, member.name);
            // Kind 0 selects the member-mention branch of MentionClickListener, with this fragment
            // as owner and the bound member as payload.
            memberViewHolder.itemView.setOnClickListener( new MentionClickListener(MemberListFragment.this, member, 0));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MemberViewHolder(inflater, parent);
        }

    }

    /**
     * Looks up the name and picture views once, when the row layout is inflated, so binding does
     * no view lookups.
     */
    public final class MemberViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final RoundedImageView pictureView;

        public MemberViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_member_list_dialog_item, parent, false));
            TextView name = (TextView)this.itemView.findViewById(ViewIds.tvName);
            this.nameView = name;
            RoundedImageView picture = (RoundedImageView)this.itemView.findViewById(ViewIds.ivProfilePicture);
            this.pictureView = picture;
        }

    }

    /**
     * Has no methods; MentionClickListener casts a non-null listener to RetryDao to reach the edit
     * text and mention state.
     */
    public interface MemberSelectListener {
    }

    /**
     * Each field starts as an empty string, so a Member built with no arguments has an empty name,
     * picture path and number.
     */
    public static final class Member {

        public String name = "";
        public String picturePath = "";
        public String number = "";

        public Member() {
        }

        public Member(String number) {
            // The number is formatted first, and the formatted value, not the raw argument, is
            // used for both the name lookup and the picture lookup.
            String processedNumber = PhoneNumberFormatter.format(number);
            this.number = processedNumber;
            String contactName = ContactNames.getDisplayName(this.number);
            this.name = contactName;
            String path = SdkHelper.getFilePath(this.number);
            // picturePath keeps its empty default when no file path is returned.
            if (path != null) {
                this.picturePath = path;
            }

        }

    }

}
