/*
 * Base binding for a search screen that keeps the search EditText, the back control, the user
 * image, the result list and the toolbar. The constructor does not store the app bar, the second
 * EditText, the content layout or the other image view that it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

public abstract class SearchBarBinding extends ViewDataBinding {
  public final EditText chatSearchBar;

  /**
   * A RelativeLayout, not an ImageView, as the constructor's parameter type shows.
   */
  public final RelativeLayout ivBackToContactList;

  public final RoundedImageView ivUserImage;

  public final ListView lvSearchResult;

  public final Toolbar toolbar;

  public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, EditText autoCompleteTextView, EditText chatSearchBar,
      LinearLayout content, RelativeLayout ivBackToContactList, ImageView ivUserDp,
      RoundedImageView ivUserImage, ListView lvSearchResult, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSearchBar = chatSearchBar;
    this.ivBackToContactList = ivBackToContactList;
    this.ivUserImage = ivUserImage;
    this.lvSearchResult = lvSearchResult;
    this.toolbar = toolbar;
  }
}
