package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Login form: banner, phone and password fields, progress and the login button.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {
    public final CardView bLogin;
    public final FrameLayout container;
    public final EditText etPassword;
    public final EditText etPhoneNumber;
    public final FrameLayout inputPasswordContainer;
    public final ImageView ivBanner;
    public final ProgressBar progress;
    public final LinearLayout userNameContainer;

    protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView bLogin,
            FrameLayout container,
            EditText etPassword,
            EditText etPhoneNumber,
            FrameLayout inputPasswordContainer,
            ImageView ivBanner,
            ProgressBar progress,
            LinearLayout userNameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bLogin = bLogin;
        this.container = container;
        this.etPassword = etPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.inputPasswordContainer = inputPasswordContainer;
        this.ivBanner = ivBanner;
        this.progress = progress;
        this.userNameContainer = userNameContainer;
    }
}
