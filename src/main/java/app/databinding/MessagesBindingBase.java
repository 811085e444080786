/*
 * Holds the message screen's empty-state layout, message list, progress bar and bottom
 * swipe-to-refresh layout as public final fields. The constructor fills them once, from views a
 * subclass has mapped.
 */
package app.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class MessagesBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyChatLayout;
  @NonNull
  public final RecyclerView messageList;
  
  public MessagesBindingBase(Object bindingComponent, View root_, int localFieldCount
      , LinearLayout emptyChatLayout
      , RecyclerView list
      , ProgressBar progressBar
      , SwipeRefreshLayoutBottom rvMessagesSwipeToRefresh
      ) {
    super(bindingComponent, root_, localFieldCount);
    this.emptyChatLayout = emptyChatLayout;
    // The list parameter is stored as messageList and rvMessagesSwipeToRefresh as
    // swipeRefreshLayout, so the field names differ from the layout ids.
    this.messageList = list;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = rvMessagesSwipeToRefresh;
  }
  
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final SwipeRefreshLayoutBottom swipeRefreshLayout;
}
