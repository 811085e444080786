/*
 * Base binding for a message list screen that keeps the empty view, the footer and the
 * RecyclerView; the constructor does not store the divider, layout or scroll-down views passed to
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatListBinding extends ViewDataBinding {
  public final LinearLayout emptyView;

  public final LinearLayout footerLayout;

  public final RecyclerView messageList;

  public ChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout emptyView, LinearLayout footerLayout, RelativeLayout layoutConstraint,
      ImageView scrollDown, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.footerLayout = footerLayout;
    this.messageList = messageList;
  }
}
