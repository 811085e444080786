/*
 * Holds the five text views of a call record row: amount, date, day, number and type. The
 * constructor passes the first three arguments to ViewDataBinding and keeps the texts in fields.
 * The guideline and the two plain views it receives are not stored, so subclasses can reach only
 * the texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CallRecordViewsBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView typeText;

    public CallRecordViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.TextView amountText
        , android.widget.TextView dateText
        , android.widget.TextView dayText
        , android.widget.TextView numberText
        , android.widget.TextView typeText
        , android.view.View view
        , android.view.View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.dateText = dateText;
        this.dayText = dayText;
        this.numberText = numberText;
        this.typeText = typeText;
    }
}
