/*
 * Shows one paged call log list in a RecyclerView and reruns its query whenever a call search
 * event arrives. The list type travels in the arguments bundle and picks the view model in
 * loadData. The view model is created once, on the first load, after ChatNotifier.clearMissedCalls
 * and CallLogFetcher.fetchCallLogs run. Each new PagedList reaches the adapter through a
 * ListObserver tied to the view's lifecycle.
 */
package calllog;

import app.settings.ScreenGuiConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.DismissDialogClickListener2;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import searchbus.SearchListener;

import app.databinding.CallLogBinding;
import app.tasks3.CallLogFetcher;
import app.components.ChatNotifier;
import app.dialog.DialogFactory;

public class CallLogListFragment extends SearchListener {
  public CallLogAdapter adapter;
  public CallLogBinding binding;

  /**
   * 0 selects CallLogSearchViewModel and any other value CallLogPagedSource; set from the
   * arguments in onCreate.
   */
  public int listType;
  /**
   * Null until the first loadData.
   */
  public CallLogViewModelBase viewModel;
  /** The last call search text; empty lists all. */
  public String searchQuery = "";

  public static final int defaultListType = 0;

  /**
   * The key "list_type_key" must match the one onCreate reads back.
   */
  public static Fragment createForType(int listType) {
    Fragment fragment = new CallLogListFragment();

    Bundle args = new Bundle();
    args.putInt("list_type_key", listType);
    fragment.setArguments(args);

    return fragment;
  }

  @Deprecated
  public static Fragment newInstance() {
    Fragment fragment = new CallLogListFragment();

    Bundle args = new Bundle();
    args.putInt("list_type_key", 0);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onSearchEvent(SearchEvent searchEvent, String query) {
    // Other search events leave both the query and the list unchanged.
    if(searchEvent == SearchEvent.CALL_SEARCH) {
      searchQuery = query;
      loadData();
    }
  }

  @Override
  public void loadData() {
    // getViewLifecycleOwner throws while the fragment has no view, so the first loadData must run
    // between onCreateView and onDestroyView.
    if(viewModel == null) {
      ChatNotifier.clearMissedCalls();
      // Calls that the server logged while the app was away come in with the tab.
      CallLogFetcher.fetchCallLogs();

      ViewModelProvider factory = new ViewModelProvider(this);

      if(listType == 0) {
        viewModel = factory.get(CallLogSearchViewModel.class);
      } else {
        viewModel = factory.get(CallLogPagedSource.class);
      }

      viewModel.pagedResults.observe(getViewLifecycleOwner(), new ListObserver(this));
    }

    // Runs on every call, the first included, so the view model always gets the latest query text.
    viewModel.search(searchQuery);
  }

  /**
   * Set by ListObserver to the size of the most recently submitted list.
   */
  public int itemCount = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing key falls back to type 0.
      listType = getArguments().getInt("list_type_key", 0);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_call_log, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    binding = (CallLogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_call_log_list, container, false);

    // Each view gets a new adapter; getActivity supplies the Activity context that CallLogAdapter
    // casts to.
    adapter = new CallLogAdapter(getActivity());
    binding.list.setAdapter(adapter);

    if (ScreenGuiConfig.guiType == GuiType.Vertex && getContext() != null) {
      // Orientation 1 is vertical; only the Vertex style gets dividers.
      binding.list.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), 1));
    }

    setHasOptionsMenu(false);
    // After the view is recreated the view model survives, but its earlier observer ended with the
    // old view. A new ListObserver is attached, and LiveData hands it the current list for the new
    // adapter.
    if (viewModel != null) {
      viewModel.pagedResults.observe(getViewLifecycleOwner(), new ListObserver(this));
    }
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.actionClearCalls) {
      Context context = getContext();
      // Returning true with no context still marks the item as handled.
      if (context == null)
        return true;
      AlertDialog.Builder dialog = DialogFactory.createDialog(context);
      dialog.setTitle(getString(R.string.clearCallLog));
      dialog.setMessage(getString(R.string.areYouSureToClearAllCalls));
      dialog.setPositiveButton(R.string.yes, ClearLogClickListener.instance);
      dialog.setNegativeButton(R.string.cancel, DismissDialogClickListener2.DISMISS_OTHER);
      dialog.create().show();

      return true;
    } else {
      return false;
    }
  }
}
