/*
 * Abstract binding for an options panel. It holds container and footer LinearLayouts, a title
 * TextView and six ImageViews as final fields, plus two public data slots, a ContactNumber and a
 * ContactActions, whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.contact.ContactActions;
import app.contact.ContactNumber;

public abstract class BaseOptionPanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Both data fields start null and are public and mutable. The abstract setters accept null, so
     * a panel can be bound with either item absent.
     */
    public ContactNumber primaryItem;
    public ContactActions secondaryItem;

    /**
     * The parameters run imageOne to imageSix, while the fields above are declared in alphabetical
     * order. A subclass must pass views by this signature, not by field order. All six are
     * ImageViews, so passing two in swapped positions compiles and silently binds the wrong icon.
     */
    public BaseOptionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive,
            ImageView imageSix, LinearLayout footerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    public abstract void setSecondaryItem(@Nullable ContactActions secondaryItem);

    public abstract void setPrimaryItem(@Nullable ContactNumber primaryItem);
}
