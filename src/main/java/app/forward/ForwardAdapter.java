/*
 * Binds paged forward targets into rows that show a name, a number or group label, a profile image
 * and a check mark. Contact rows look up a display name from the phone number. Group rows split
 * displayName into a group name and an image file name. Taps go to SelectClickListener. The check
 * mark is always read from SelectionManager.INSTANCE, not from the item's own flag.
 */
package app.forward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.io.File;

import app.account2.ContactCache;
import app.account2.ContactNames;
import app.databinding.MemberRowBinding;
import app.media.images.ImageFiles;
import app.profile.ProfileImages;

public class ForwardAdapter extends PagedListAdapter<ForwardItem, ForwardAdapter.ForwardViewHolder> {

    /**
     * Copied into every bound item's selected flag; it does not decide whether the check mark is
     * shown.
     */
    public boolean selectable = false;
    /**
     * Assigned from the parent in onCreateViewHolder and cast to Activity for image loading, so
     * binding relies on a holder having been created under an Activity.
     */
    public Context context;
    public SelectionListener listener;

    public ForwardAdapter(SelectionListener listener, boolean selectable) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull ForwardAdapter.ForwardViewHolder holder, int position) {
        ForwardItem item = getItem(position);
        if (item != null) {
            // Each bind overwrites the item's selected flag with the adapter setting and its
            // position with the current row index.
            item.selected = selectable;
            item.position = position;
            if (item.groupId == null) {
                String phoneNumber = item.phoneNumber;
                String displayName = ContactNames.getDisplayName(phoneNumber);
                // With no contact name, the number itself becomes the name and tvNumber is not set
                // on this path; for example "+15551234" with no contact shows "+15551234" as the
                // name.
                if (displayName == null) {
                    displayName = phoneNumber;
                } else {
                    holder.binding.tvNumber.setText(phoneNumber);
                }

                // Storing the resolved name on the item lets getDisplayName return it later.
                item.displayName = displayName;
                holder.binding.tvName.setText(displayName);
                ImageUtil.loadProfileImage((Activity) context, ProfileImages.getProfileImagePath(phoneNumber), holder.binding.ivProfileImage, displayName);

            } else {
                // Group display names carry "<name>_:::*:::_<image file>"
                String name_plus_image = item.displayName;
                // "Team_:::*:::_g1.jpg" splits into ["Team", "g1.jpg"]. A value without the
                // separator gives one element, so the outer else loads the default image with the
                // whole string as the name.
                String[] split = name_plus_image.split("_:::\\*:::_");
                if (split.length == 2 && !TextUtils.isEmpty(split[1])) {
                    String profileImg = split[1];
                    // The literal text "null" counts as no image, as does an empty name.
                    if (profileImg == null || "null".equals(profileImg) || "".equals(profileImg) || TextUtils.isEmpty(profileImg)) {
                        ImageUtil.loadProfileImage((Activity) context, null, holder.binding.ivProfileImage, split[0]);
                    } else {
                        File fpath = new File(ImageFiles.getGroupImagesDir(), profileImg);
                        // A group image file that fails ImageFiles.isValidImage falls back to the
                        // default image, keyed by the group name.
                        if (ImageFiles.isValidImage(fpath)) {
                            ImageUtil.loadProfileImage((Activity) context, fpath.getAbsolutePath(), holder.binding.ivProfileImage, split[0]);
                        } else {
                            ImageUtil.loadProfileImage((Activity) context, null, holder.binding.ivProfileImage, split[0]);
                        }
                        holder.binding.tvName.setText(split[0]);
                    }
                } else {
                    ImageUtil.loadProfileImage((Activity) context, null, holder.binding.ivProfileImage, split[0]);
                }

                // A cached group name, when present, takes precedence over the name parsed from
                // displayName.
                String groupName = ContactCache.groupNames.get(item.groupId);
                if (TextUtils.isEmpty(groupName)) {
                    holder.binding.tvName.setText(split[0]);
                } else {
                    holder.binding.tvName.setText(groupName);
                }
                // Group rows always show the group-chat label in the number line.
                holder.binding.tvNumber.setText(context.getString(R.string.group_chat));
            }
            holder.binding.rootLayout.setOnClickListener(new SelectClickListener(this, item, holder));
            // Visibility is set on every bind so that a recycled holder does not keep another
            // row's check mark.
            if (SelectionManager.INSTANCE.contains(item)) {
                holder.binding.check.setVisibility(View.VISIBLE);
            } else {
                holder.binding.check.setVisibility(View.GONE);
            }
        } else {
            // A null item is a placeholder for a row that paging has not loaded yet.
            holder.binding.getRoot().invalidate();
        }
    }

    @Override
    public ForwardAdapter.ForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        MemberRowBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.message_forward_single_item_view, parent, false);
        return new ForwardViewHolder(binding);
    }


    /**
     * Items are the same only when both have the same non-null groupId and the same non-null
     * phoneNumber. Contact rows, whose groupId is null, therefore never match, and DiffUtil treats
     * them as removed and inserted.
     */
    public static DiffUtil.ItemCallback<ForwardItem> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ForwardItem>() {
                @Override
                public boolean areItemsTheSame(ForwardItem oldItem, ForwardItem newItem) {
                    String oldGroupId = oldItem.groupId;
                    String newGroupId = newItem.groupId;
                    if (oldGroupId != null && oldGroupId.equals(newGroupId)) {
                        String oldPhone = oldItem.phoneNumber;
                        String newPhone = newItem.phoneNumber;
                        return oldPhone != null && oldPhone.equals(newPhone);
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean areContentsTheSame(ForwardItem oldItem, ForwardItem newItem) {
                    // Reporting contents as always different makes every matched item rebind on
                    // each submitted list, which refreshes names and check marks.
                    return false;
                }
            };

    public class ForwardViewHolder extends RecyclerView.ViewHolder {
        public MemberRowBinding binding;

        public ForwardViewHolder(MemberRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
