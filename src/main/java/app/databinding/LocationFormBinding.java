/*
 * Holds the final view references of a location form: a map view and its container, pin and
 * location icons, address and landmark inputs, a locate button, a title, a back icon and a submit
 * button. A subclass passes them in parameter order, and the constructor stores them once. No
 * bindable variable or setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LocationFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText landmarkInput;

  @NonNull
  public final FloatingActionButton locateButton;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView currentLocationIcon;

  /**
   * Two TextInputEditTexts and three ImageViews share types, so argument order alone decides which
   * input becomes the address and which the landmark.
   */
  public LocationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ImageView backIcon, TextInputEditText addressInput,
      TextView titleText, LinearLayout searchLayout, TextInputEditText landmarkInput,
      FloatingActionButton locateButton, ImageView pinIcon, FrameLayout mapContainer,
      MapView mapView, ImageView currentLocationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.backIcon = backIcon;
    this.addressInput = addressInput;
    this.titleText = titleText;
    this.landmarkInput = landmarkInput;
    this.locateButton = locateButton;
    this.pinIcon = pinIcon;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.currentLocationIcon = currentLocationIcon;
  }
}
