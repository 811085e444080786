package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Chat storage summary: count and size per media kind under an app bar.
 */
public abstract class ProfileBinding2 extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView audioCount;
    public final TextView audioSize;
    public final TextView contactsCount;
    public final TextView contactsSize;
    public final TextView documentsCount;
    public final TextView documentsSize;
    public final TextView imageCount;
    public final TextView imageSize;
    public final Toolbar toolbar;
    public final TextView videoCount;
    public final TextView videoSize;

    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            TextView audioCount,
            TextView audioSize,
            TextView contactsCount,
            TextView contactsSize,
            TextView documentsCount,
            TextView documentsSize,
            TextView imageCount,
            TextView imageSize,
            Toolbar toolbar,
            TextView videoCount,
            TextView videoSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.audioCount = audioCount;
        this.audioSize = audioSize;
        this.contactsCount = contactsCount;
        this.contactsSize = contactsSize;
        this.documentsCount = documentsCount;
        this.documentsSize = documentsSize;
        this.imageCount = imageCount;
        this.imageSize = imageSize;
        this.toolbar = toolbar;
        this.videoCount = videoCount;
        this.videoSize = videoSize;
    }
}
