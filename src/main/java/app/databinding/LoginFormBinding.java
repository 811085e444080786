package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the login form views, which the constructor only stores.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
  
  public final TextView titleText;
  
  public final ImageView logoImage;
  
  public final ImageView backImage;
  
  public final ProgressBar progressBar;
  
  public final MaterialButton submitButton;
  
  public final TextView hintText;
  
  public final EditText inputField;
  
  public final TextView errorText;
  
  public final EditText secondInputField;
  
  public final TextView footerText;
  
  public final TextView subtitleText;
  
  /**
   * imageView1 and imageView2 are accepted but not kept. The two EditTexts and several TextViews
   * share types, so swapped positions compile yet bind the wrong view.
   */
  public LoginFormBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView1, ImageView imageView2, TextView titleText, ImageView logoImage, ImageView backImage, ProgressBar progressBar, MaterialButton submitButton, TextView hintText, EditText inputField, TextView errorText, EditText secondInputField, TextView footerText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.backImage = backImage;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.inputField = inputField;
    this.errorText = errorText;
    this.secondInputField = secondInputField;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
  }
}
