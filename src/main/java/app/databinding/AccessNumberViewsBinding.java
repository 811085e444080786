/*
 * Holds the typed views of the access number screen for its subclass binding. Of the eleven views
 * the constructor receives, only rootLayout and toolbar are kept in fields; the edit texts,
 * images, lists and progress bar are not stored. The first three arguments go straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AccessNumberViewsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    public AccessNumberViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCallerId
        , android.widget.EditText etUserEnteredAccessNumber
        , android.widget.ImageView ivAdd
        , android.widget.ImageView ivAddUserEnteredAccessNumber
        , android.widget.ImageView ivClear
        , android.widget.ImageView ivClearAccessNumber
        , com.elvalio.itelmobiledialer.customview.NonScrollListView lvAccessNumber
        , com.elvalio.itelmobiledialer.customview.NonScrollListView lvCallerId
        , android.widget.ProgressBar progress
        , android.widget.LinearLayout rootLayout
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
