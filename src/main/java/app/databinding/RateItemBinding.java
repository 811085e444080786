package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.rates.RateItem;

/**
 * Rate row: country flag and name, the phone and message rates and the views that show them.
 */
public abstract class RateItemBinding extends ViewDataBinding {
    public final LinearLayout countryInfoHolder;
    public final ImageView rateMessageView;
    public final ImageView rateView;
    public final TextView subtitleText;
    public final ImageView imMessage;
    public final ImageView ivExpandCollapseIcon;
    public final ImageView countryFlag;
    public final ProgressBar phoneRateView;
    public final LinearLayout messageRateView;
    public final TextView countryNameText;
    public final TextView messageRateText;
    public final TextView mobileRateText;
    public final TextView phoneRateText;

    protected RateItem rateItem;

    protected RateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout countryInfoHolder,
            ImageView rateMessageView,
            ImageView rateView,
            TextView subtitleText,
            ImageView imMessage,
            ImageView ivExpandCollapseIcon,
            ImageView countryFlag,
            ProgressBar phoneRateView,
            LinearLayout messageRateView,
            TextView countryNameText,
            TextView messageRateText,
            TextView mobileRateText,
            TextView phoneRateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryInfoHolder = countryInfoHolder;
        this.rateMessageView = rateMessageView;
        this.rateView = rateView;
        this.subtitleText = subtitleText;
        this.imMessage = imMessage;
        this.ivExpandCollapseIcon = ivExpandCollapseIcon;
        this.countryFlag = countryFlag;
        this.phoneRateView = phoneRateView;
        this.messageRateView = messageRateView;
        this.countryNameText = countryNameText;
        this.messageRateText = messageRateText;
        this.mobileRateText = mobileRateText;
        this.phoneRateText = phoneRateText;
    }

    public abstract void setRateItem(RateItem rateItem);
}
