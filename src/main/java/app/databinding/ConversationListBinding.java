package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Media picker screen: toolbar, camera button, picked list, count and next button.
 */
public abstract class ConversationListBinding extends ViewDataBinding {
    public final LinearLayout view0;
    public final FloatingActionButton ivNext;
    public final ImageView openCamera;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvCount;

    protected ConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout view0,
            FloatingActionButton ivNext,
            ImageView openCamera,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view0 = view0;
        this.ivNext = ivNext;
        this.openCamera = openCamera;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
    }
}
