/*
 * Abstract binding for a profile header layout with a list and a footer. Its constructor receives
 * fourteen views, stores thirteen of them in public fields of the same name and binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView registrationIcon;
    @NonNull
    public final RoundedImageView avatar;
    @Nullable
    public final TextView firstItem;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final ImageView coverIcon;
    @Nullable
    public final TextView secondItem;
    @Nullable
    public final TextView thirdItem;
    @Nullable
    public final ImageView icon;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RelativeLayout header;

    /**
     * footerTitle is accepted but no field keeps it, so this binding does not expose that view.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull RelativeLayout header
        , @NonNull RecyclerView list
        , @NonNull RoundedImageView avatar
        , @NonNull ImageView registrationIcon
        , @Nullable ImageView icon
        , @NonNull RoundedImageView cover
        , @NonNull ImageView coverIcon
        , @NonNull LinearLayout footerContainer
        , @NonNull ImageView footerIcon
        , @NonNull LinearLayout footer
        , @Nullable TextView firstItem
        , @Nullable TextView secondItem
        , @Nullable TextView thirdItem
        , @Nullable TextView footerTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Plain one-to-one copies; the fields are final and set only here.
        this.header = header;
        this.list = list;
        this.avatar = avatar;
        this.registrationIcon = registrationIcon;
        this.icon = icon;
        this.cover = cover;
        this.coverIcon = coverIcon;
        this.footerContainer = footerContainer;
        this.footerIcon = footerIcon;
        this.footer = footer;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
}
