/*
 * Abstract base for a card list layout's binding; its constructor accepts the card's views but
 * keeps none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {

    public CardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @NonNull CardView buttonBox
        , @NonNull ImageView companyLogo
        , @NonNull LinearLayout dateBox
        , @NonNull TextView date
        , @NonNull TextView day
        , @NonNull LinearLayout headerBox
        , @NonNull RecyclerView list
        , @NonNull LinearLayout lowerLayout
        , @NonNull TextView company
        , @NonNull TextView status
        , @NonNull ImageView viewAll
        ) {
        // Only the component, root and field count reach ViewDataBinding. The eleven view
        // arguments are dropped, so nothing in this class exposes them.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
