/*
 * Concrete binding for one rate row that copies the fields of a RateItem onto the row's views. In
 * dirtyFlags, bit 1 is set by setRateItem and bit 2 by invalidateAll. executeBindings takes and
 * clears the flags under the lock, then applies the item when either bit is set. The private
 * constructor maps fifteen slots, of which slots 12 to 14 come from CHILD_ID_MAP, and passes them
 * to RateItemBinding in its argument order.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.rates.RateItem;

public class RateInfoBinding extends RateItemBinding {

    public static final SparseIntArray CHILD_ID_MAP = new SparseIntArray();

    static {
        CHILD_ID_MAP.put(R.id.countryInfoHolder, 12);
        CHILD_ID_MAP.put(R.id.ivExpandCollapseIcon, 13);
        CHILD_ID_MAP.put(R.id.imMessage, 14);
    }

    /**
     * Slot 11 is stored here rather than passed to the superclass constructor.
     */
    public final View dividerView;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the value to 2.
     */
    public long dirtyFlags = -1;

    public RateInfoBinding(DataBindingComponent binding, View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 15, null, CHILD_ID_MAP));
    }

    private RateInfoBinding(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, 0, (LinearLayout) bindings[12], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[1], (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[2], (ProgressBar) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8]);
        // Each mapped view has its tag cleared, including the root LinearLayout in slot 0.
        rateMessageView.setTag(null);
        rateView.setTag(null);
        subtitleText.setTag(null);
        countryFlag.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        dividerView = (View) bindings[11];
        dividerView.setTag(null);
        phoneRateView.setTag(null);
        messageRateView.setTag(null);
        countryNameText.setTag(null);
        messageRateText.setTag(null);
        mobileRateText.setTag(null);
        phoneRateText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 still passes the & 3 test in executeBindings, so a full pass runs even
            // before any item is set.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int v7RateMessageVisibility = 0;
        int v10RateVisibility = 0;
        String subtitle = null;
        int segmentRateMessageVisibility = 0;
        String segmentRateMessage = null;
        String mobileRate = null;
        int v2RateVisibility = 0;
        int phoneCode = 0;
        String country = null;
        int segmentRateVisibility = 0;
        String spFwdOverItelRoll = null;
        synchronized (this) {
            // Copying and clearing inside the lock means a setRateItem call made during binding
            // sets a fresh bit, which causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once into a local, so the whole pass works on the same object.
        RateItem rateInfo = rateItem;
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 3) != 0) {
                // With a null item, every view gets the defaults above: visibility 0
                // (View.VISIBLE), image resource 0 and null text.
                if (rateInfo != null) {
                    // Follow each local to its setter below rather than by its name;
                    // spFwdOverItelRoll carries phoneRateText to the phoneRateText view, and
                    // country carries mobileRateText to the mobileRateText view.
                    spFwdOverItelRoll = rateInfo.phoneRateText;
                    segmentRateMessage = rateInfo.countryName;
                    v2RateVisibility = rateInfo.visibility;
                    subtitle = rateInfo.subtitle;
                    // expanded is used as a visibility value and goes to rateMessageView, while
                    // mobileRateVisibility goes to rateView.
                    v10RateVisibility = rateInfo.expanded;
                    segmentRateVisibility = rateInfo.phoneRateVisibility;
                    mobileRate = rateInfo.messageRateText;
                    segmentRateMessageVisibility = rateInfo.messageRateVisibility;
                    v7RateMessageVisibility = rateInfo.mobileRateVisibility;
                    // phoneRateCode is used as the drawable resource id for the country flag.
                    phoneCode = rateInfo.phoneRateCode;
                    country = rateInfo.mobileRateText;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                rateMessageView.setVisibility(v10RateVisibility);
                rateView.setVisibility(v7RateMessageVisibility);
                TextViewBindingAdapter.setText(subtitleText, subtitle);
                subtitleText.setVisibility(v2RateVisibility);
                countryFlag.setImageResource(phoneCode);
                // The divider uses messageRateVisibility, the same value as messageRateView, so
                // the two show and hide together.
                this.dividerView.setVisibility(segmentRateMessageVisibility);
                phoneRateView.setVisibility(segmentRateVisibility);
                messageRateView.setVisibility(segmentRateMessageVisibility);
                TextViewBindingAdapter.setText(countryNameText, segmentRateMessage);
                TextViewBindingAdapter.setText(messageRateText, mobileRate);
                TextViewBindingAdapter.setText(mobileRateText, country);
                TextViewBindingAdapter.setText(phoneRateText, spFwdOverItelRoll);
            }
        }
    }

    @Override
    public void setRateItem(RateItem Info) {
        // The item is assigned before the flag is set, so the next executeBindings reads the new
        // item.
        rateItem = Info;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout; its typed setters do the binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ours to handle.
        return false;
    }
}
