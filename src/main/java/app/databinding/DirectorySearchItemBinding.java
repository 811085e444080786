package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Views of one directory search result (fragment_directory_search_items), found by id in
 * ContactSearchAdapter.
 */
public final class DirectorySearchItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout callButtonsHolder;
    public final ImageView ivAddToContact;
    public final ImageView ivAudioCall;
    public final ImageView ivMessage;
    public final RoundedImageView ivPhoneContactImage;
    public final RelativeLayout mainContent;
    public final TextView tvContactName;
    public final TextView tvPhoneNumber;

    public DirectorySearchItemBinding(LinearLayout root, LinearLayout callButtonsHolder,
            ImageView ivAddToContact, ImageView ivAudioCall, ImageView ivMessage,
            RoundedImageView ivPhoneContactImage, RelativeLayout mainContent, TextView tvContactName,
            TextView tvPhoneNumber) {
        this.root = root;
        this.callButtonsHolder = callButtonsHolder;
        this.ivAddToContact = ivAddToContact;
        this.ivAudioCall = ivAudioCall;
        this.ivMessage = ivMessage;
        this.ivPhoneContactImage = ivPhoneContactImage;
        this.mainContent = mainContent;
        this.tvContactName = tvContactName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
