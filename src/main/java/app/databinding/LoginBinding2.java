package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.hbb20.CountryCodePicker;

/**
 * Login form with a country code picker: banner, phone and password fields, progress and the login button.
 */
public abstract class LoginBinding2 extends ViewDataBinding {
    public final Button bLogin;
    public final CountryCodePicker ccp;
    public final FrameLayout view0;
    public final EditText etPassword;
    public final EditText etPhoneNumber;
    public final FrameLayout inputPasswordContainer;
    public final ImageView ivBanner;
    public final ProgressBar progress;
    public final TextView tvCountryCode;
    public final LinearLayout userNameContainer;

    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button bLogin,
            CountryCodePicker ccp,
            FrameLayout view0,
            EditText etPassword,
            EditText etPhoneNumber,
            FrameLayout inputPasswordContainer,
            ImageView ivBanner,
            ProgressBar progress,
            TextView tvCountryCode,
            LinearLayout userNameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bLogin = bLogin;
        this.ccp = ccp;
        this.view0 = view0;
        this.etPassword = etPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.inputPasswordContainer = inputPasswordContainer;
        this.ivBanner = ivBanner;
        this.progress = progress;
        this.tvCountryCode = tvCountryCode;
        this.userNameContainer = userNameContainer;
    }
}
