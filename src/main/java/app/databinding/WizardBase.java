package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Nine step-screen views, set once. Next, back and skip share the MaterialButton type, and the two
 * images share ImageView, so a swapped argument compiles and wires the wrong view.
 */
public abstract class WizardBase extends ViewDataBinding {
  public final ImageView iconImage;

  public final MaterialButton nextButton;

  public final RelativeLayout stepContainer;

  public final TextView titleText;

  public final LinearLayout buttonRow;

  public final MaterialButton backButton;

  public final ProgressBar progressIndicator;

  public final MaterialButton skipButton;

  public final ImageView previewImage;

  public WizardBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, MaterialButton nextButton, RelativeLayout stepContainer,
      TextView titleText, LinearLayout buttonRow, MaterialButton backButton,
      ProgressBar progressIndicator, MaterialButton skipButton, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nextButton = nextButton;
    this.stepContainer = stepContainer;
    this.titleText = titleText;
    this.buttonRow = buttonRow;
    this.backButton = backButton;
    this.progressIndicator = progressIndicator;
    this.skipButton = skipButton;
    this.previewImage = previewImage;
  }
}
