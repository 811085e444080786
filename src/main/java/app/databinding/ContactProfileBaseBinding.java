package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Contact profile: photo, name, number, call options and the list below them.
 */
public abstract class ContactProfileBaseBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView ivProfilePhoto;
    public final LinearLayout paidCallOption;
    public final TextView paidCallText;
    public final TextView phoneText;
    public final LinearLayout progressView;
    public final RecyclerView recyclerView;
    public final LinearLayout subscriberCallOption;
    public final TextView tvNumber;
    public final TextView tvUserName;
    public final ImageView videoButton;

    protected ContactProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card,
            ImageView ivProfilePhoto,
            LinearLayout paidCallOption,
            TextView paidCallText,
            TextView phoneText,
            LinearLayout progressView,
            RecyclerView recyclerView,
            LinearLayout subscriberCallOption,
            TextView tvNumber,
            TextView tvUserName,
            ImageView videoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.ivProfilePhoto = ivProfilePhoto;
        this.paidCallOption = paidCallOption;
        this.paidCallText = paidCallText;
        this.phoneText = phoneText;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.subscriberCallOption = subscriberCallOption;
        this.tvNumber = tvNumber;
        this.tvUserName = tvUserName;
        this.videoButton = videoButton;
    }
}
