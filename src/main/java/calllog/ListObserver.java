package calllog;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.util.UiHandler;

import app.weldetra.ui.PostedTask;
import app.weldetra.ui.UiActionTask;

/**
 * Receives each new paged list for one CallLogListFragment.
 */
public final class ListObserver implements Observer {
  public final CallLogListFragment fragment;

  public ListObserver(CallLogListFragment callLogListFragment) {
    this.fragment = callLogListFragment;
  }

  @Override
  public final void onChanged(Object t) {
    CallLogListFragment fragment = this.fragment;
    PagedList list = (PagedList) t;
    // The first visible position is read before submitList, and only when rows already exist. It stays
    // 0 on the first list or when the layout manager is missing. The cast requires a
    // LinearLayoutManager.
    int position = 0;
    if (fragment.adapter.getItemCount() > 0) {
      RecyclerView.LayoutManager layoutManager = fragment.binding.list.getLayoutManager();
      if (layoutManager != null) {
        position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
      }
    }

    fragment.adapter.submitList(list);
    fragment.binding.progressBar.setVisibility(View.GONE);
    fragment.itemCount = list.size();
    // PostedTask is always posted after 500 ms. UiActionTask is posted after 100 ms only when
    // position was 0.
    UiHandler.getInstance().postDelayed(new PostedTask(fragment, 1), 500L);
    if (position == 0) {
      UiHandler.getInstance().postDelayedTask(new UiActionTask(fragment, 1), 100L);
    }

  }
}
