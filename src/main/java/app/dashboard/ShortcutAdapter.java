/*
 * Binds DashboardShortcut items to rows that show a name, a profile image and a notification icon.
 * Rows with a contactName are bound at once from displayText, which may carry a group image file
 * name after a separator. Rows without a contactName get their name from DashboardRunnable kind 0,
 * which queries contacts off the main thread and posts a BindTextRunnable back.
 * ShortcutListObserver replaces items, and context is captured when a holder is created.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.adapter.ItemClickListener;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import app.media.images.ImageFiles;

import java.io.File;
import java.util.List;

public class ShortcutAdapter extends RecyclerView.Adapter {

    /**
     * Null until ShortcutListObserver delivers the first list; getItemCount reports 0 until then.
     */
    public List<DashboardShortcut> items;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder and BindTextRunnable, which both cast it to Activity, so the
        // RecyclerView must sit in an Activity context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.single_dashboard_shortcut_item, parent, false);
        return new ShortcutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) holder;
        DashboardShortcut dashboardShortcut = items.get(position);
        if (dashboardShortcut.contactName != null) {
            // group chat
            if (dashboardShortcut.displayText != null && dashboardShortcut.displayText.contains("_:::*:::_")) {
                // The star is escaped because split takes a regex. "Team_:::*:::_pic.jpg" gives
                // Team and pic.jpg. "Team_:::*:::_" gives only Team, because split drops trailing
                // empty parts, so the whole displayText is shown.
                String[] split = dashboardShortcut.displayText.split("_:::\\*:::_");
                if (split.length != 2 || TextUtils.isEmpty(split[1])) {
                    ImageUtil.loadFileOrInitials((Activity) context, null, shortcutViewHolder.profileImage, dashboardShortcut.displayText);
                    shortcutViewHolder.nameText.setText(dashboardShortcut.displayText);
                } else {
                    String groupImagePath = split[1];
                    if (groupImagePath != null && !"null".equals(groupImagePath) && !"".equals(groupImagePath) && !TextUtils.isEmpty(groupImagePath)) {
                        // The file name is resolved inside ImageFiles.getGroupImagesDir(). If
                        // isValidImage rejects it, a null path is passed and only the name part is
                        // shown.
                        File file = new File(ImageFiles.getGroupImagesDir(), groupImagePath);
                        if (ImageFiles.isValidImage(file)) {
                            ImageUtil.loadFileOrInitials((Activity) context, file.getAbsolutePath(), shortcutViewHolder.profileImage, split[0]);
                            shortcutViewHolder.nameText.setText(split[0]);
                        } else {
                            ImageUtil.loadFileOrInitials((Activity) context, null, shortcutViewHolder.profileImage, split[0]);
                            shortcutViewHolder.nameText.setText(split[0]);
                        }
                    } else {
                        ImageUtil.loadFileOrInitials((Activity) context, null, shortcutViewHolder.profileImage, split[0]);
                        shortcutViewHolder.nameText.setText(split[0]);
                    }
                }
            } else {
                ImageUtil.loadFileOrInitials((Activity) context, null, shortcutViewHolder.profileImage, dashboardShortcut.displayText);
                shortcutViewHolder.nameText.setText(dashboardShortcut.displayText);
            }
        } else {
            // Look up the contact name off the main thread
            n1_2.runOnCachedPool(new DashboardRunnable(this, dashboardShortcut, shortcutViewHolder, 0));
        }
        // Both branches set visibility because a reused holder would otherwise keep the previous
        // row's icon state.
        if (dashboardShortcut.notificationCount > 0) {
            shortcutViewHolder.notificationIcon.setVisibility(View.VISIBLE);
        } else {
            shortcutViewHolder.notificationIcon.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a click refers to the shortcut currently shown.
        shortcutViewHolder.itemView.setOnClickListener(new ItemClickListener(this, dashboardShortcut, 1));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView profileImage, notificationIcon;

        public ShortcutViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            profileImage = itemView.findViewById(R.id.ivProfileImage);
            notificationIcon = itemView.findViewById(R.id.ivNotification);
        }
    }
}
