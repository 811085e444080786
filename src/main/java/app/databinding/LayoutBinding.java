/*
 * Abstract base with three constructor shapes: one for a text, frame and linear layout trio, one
 * for two cards with two images, and a long one for a full screen of 32 views. Each forwards only
 * the component, root and local field count to ViewDataBinding. A subclass picks a constructor
 * through the types of the views it passes, because overloads are chosen by argument types at
 * compile time.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

// Base for bindings whose views are passed in but not kept as fields.
public abstract class LayoutBinding extends ViewDataBinding {
  public LayoutBinding(Object bindingComponent, View root_, int localFieldCount
      , TextView textView
      , FrameLayout frameLayout
      , LinearLayout linearLayout
      ) {
    // localFieldCount sizes the base class's table of observed fields; none of the views reaches a
    // field.
    super(bindingComponent, root_, localFieldCount);
  }
  
  public LayoutBinding(Object bindingComponent, View root_, int localFieldCount
      , CardView firstCard
      , CardView secondCard
      , ImageView firstImage
      , ImageView secondImage
      ) {
    super(bindingComponent, root_, localFieldCount);
  }
  
  /**
   * All 32 parameters must be passed in this exact order, and the argument types decide which
   * overload a subclass call reaches.
   */
  public LayoutBinding(Object bindingComponent, View root_, int localFieldCount
      , LinearLayout firstLayout
      , ImageView firstImage
      , EditText editText
      , TextView firstText
      , TextView secondText
      , CardView cardView
      , ProgressBar firstProgressBar
      , TextView thirdText
      , TextView fourthText
      , TextView fifthText
      , ImageView secondImage
      , ImageView thirdImage
      , ImageView fourthImage
      , ImageView fifthImage
      , ImageView sixthImage
      , TextView sixthText
      , LinearLayout secondLayout
      , LinearLayout thirdLayout
      , RecyclerView firstList
      , RecyclerView secondList
      , SwitchCompat switchCompat
      , LinearLayout fourthLayout
      , NestedScrollView scrollView
      , TextView seventhText
      , TextView eighthText
      , TextView ninthText
      , TextView tenthText
      , TextView eleventhText
      , TextView twelfthText
      , TextView thirteenthText
      , LinearLayout fifthLayout
      , ProgressBar secondProgressBar
      ) {
    super(bindingComponent, root_, localFieldCount);
  }
}
