/*
 * Declares the views of a form with name and NID text inputs, day, month, year and title fields,
 * front and back NID images, a status text, a progress bar and a submit button. A subclass
 * supplies the views, and the constructor stores them as public final fields. Callers read and
 * update these fields directly, since no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the NID form views, named as ProfileInfoUpdateWithNidActivity reads them; the constructor
 * only stores them.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
  
  public final TextView statusText;
  
  public final ImageView nidBackImage;
  
  public final ImageView nidFrontImage;
  
  public final ProgressBar progressBar;
  
  public final MaterialButton submitButton;
  
  public final TextView dayInput;
  
  public final EditText nameInput;
  
  public final TextView monthInput;
  
  public final EditText nidInput;
  
  public final TextView titleInput;
  
  public final TextView yearInput;
  
  /**
   * Parameter order must match the caller's. Several TextView and ImageView parameters sit side by
   * side, so a swap compiles but puts the wrong view in a field.
   */
  public LoginFormBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView1, ImageView imageView2, TextView statusText, ImageView nidBackImage, ImageView nidFrontImage, ProgressBar progressBar, MaterialButton submitButton, TextView dayInput, EditText nameInput, TextView monthInput, EditText nidInput, TextView titleInput, TextView yearInput) {
    super(bindingComponent, root, localFieldCount);
    this.statusText = statusText;
    this.nidBackImage = nidBackImage;
    this.nidFrontImage = nidFrontImage;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.dayInput = dayInput;
    this.nameInput = nameInput;
    this.monthInput = monthInput;
    this.nidInput = nidInput;
    this.titleInput = titleInput;
    this.yearInput = yearInput;
  }
}
