/*
 * Abstract binding that holds nine capture-screen views as final public fields, filled once by its
 * constructor. Subclasses only forward the binding component, root and field count to
 * ViewDataBinding and supply the views.
 */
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
 * Nine NID capture-screen views, set once, named as NIDImageTakerActivity reads them. The three
 * buttons share MaterialButton and the two images ImageView, so a swapped argument compiles and
 * wires the wrong view.
 */
public abstract class WizardBase extends ViewDataBinding {
  public final ImageView capturedImage;

  public final MaterialButton processButton;

  public final RelativeLayout cameraLayout;

  public final TextView statusText;

  public final LinearLayout cameraPreviewContainer;

  public final MaterialButton openCameraButton;

  public final ProgressBar progressBar;

  public final MaterialButton retakeButton;

  public final ImageView takePictureButton;

  /**
   * Each argument goes to the field of the same name in parameter order. Nothing is checked for
   * null, so a missing view shows up only when a caller uses that field.
   */
  public WizardBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView capturedImage, MaterialButton processButton, RelativeLayout cameraLayout,
      TextView statusText, LinearLayout cameraPreviewContainer, MaterialButton openCameraButton,
      ProgressBar progressBar, MaterialButton retakeButton, ImageView takePictureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturedImage = capturedImage;
    this.processButton = processButton;
    this.cameraLayout = cameraLayout;
    this.statusText = statusText;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.openCameraButton = openCameraButton;
    this.progressBar = progressBar;
    this.retakeButton = retakeButton;
    this.takePictureButton = takePictureButton;
  }
}
