/*
 * Base binding for a login layout with a country code picker. Of the ten views the constructor
 * takes, it keeps only the container, as rootFrame, and drops the button, inputs, picker, banner,
 * progress bar and register text.
 */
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

public abstract class CountryCodeLoginBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public CountryCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bLogin, CountryCodePicker codepicker, FrameLayout container, EditText etPhoneNumber,
      EditText etPassword, FrameLayout inputPasswordContainer, ImageView ivBanner,
      ProgressBar progress, TextView registerText, LinearLayout userNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the view passed as container; no parameter is named rootFrame.
    this.rootFrame = container;
  }
}
