/*
 * Hosts the call log as pages in a LockableViewPager: one list of type 0, or lists of type 0 and 1
 * when AppConfig.twoTabsEnabled was set at creation. Two text tabs mirror the selected page.
 * onPageSelected stores it in currentTab, then calls updateMenu and publishes a CALL_SEARCH event.
 * The toolbar's clear item asks for confirmation, and its yes button uses
 * DialogClickListener.clearAction.
 */
package calllog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.interfaces.Controllable;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.settings.AppConfig;
import app.settings.DialerVariantConfig;
import app.dashboard.actions.BaseDashboardActivity;
import app.accessnumber.DismissClickListener;
import app.accessnumber.SettingsClickListener;
import app.accessnumber.SearchAndCallClickListener;
import app.dialog.DialogFactory;
import ui.widgets.FragmentListPagerAdapter;
import searchbus.SearchBroadcaster;

public class CallLogTabsFragment extends Fragment implements ViewPager.OnPageChangeListener, Controllable {
  public Menu menu;
  /**
   * Read once in onCreate, so a later config change does not alter an existing fragment.
   */
  public boolean twoTabs;

  public static final int defaultTab = 0;

  public View switchController;
  public TextView allCallTab;
  public TextView missedCallTab;
  public LockableViewPager viewPager;
  public FragmentListPagerAdapter pagerAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    twoTabs = AppConfig.twoTabsEnabled;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The SALUTE dialer variant gets no call log menu.
    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.SALUTE) {
      return;
    }

    inflater.inflate(R.menu.menu_call_log, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.call_list_controller_fragment, container, false);
    allCallTab = v.findViewById(R.id.tvAllCall);
    missedCallTab = v.findViewById(R.id.tvMissedCall);
    switchController = v.findViewById(R.id.chatSwitchController);
    viewPager = v.findViewById(R.id.chatListViewPager);

    allCallTab.setText(requireContext().getApplicationContext().getResources().getString(R.string.all));
    missedCallTab.setText(requireContext().getApplicationContext().getString(R.string.missed));

    // Swiping between pages stays allowed.
    viewPager.setSwipeLocked(false);
    pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());

    // Page index equals list type, page 0 type 0 and page 1 type 1, which onPageSelected relies on
    // when it highlights a tab.
    if (twoTabs) {
      pagerAdapter.fragments.add(CallLogListFragment.createForType(0));
      pagerAdapter.fragments.add(CallLogListFragment.createForType(1));
    }  else {
      pagerAdapter.fragments.add(CallLogListFragment.createForType(0));
    }

    // With two pages a limit of 2 keeps both list fragments alive, so switching pages does not
    // rebuild them.
    viewPager.setOffscreenPageLimit(twoTabs ? 2 : 1);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(this);

    if (!twoTabs) {
      // With a single page the tab switcher is hidden.
      switchController.setVisibility(View.GONE);
    }

    // Page 0 is shown first, so its tab starts selected.
    allCallTab.setSelected(true);
    allCallTab.setOnClickListener(new SettingsClickListener(this, 5));
    missedCallTab.setOnClickListener(new SearchAndCallClickListener(this, 1));

    // Without this the framework would not call this fragment's onCreateOptionsMenu.
    setHasOptionsMenu(true);
    return v;
  }

  /**
   * Index of the selected page; updateMenu reads it to choose which items to show.
   */
  public int currentTab = 0;

  @Override
  public void onControlRequest(Controllable.ControlRequestType controlRequestType) {
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageSelected(int tab) {
    this.currentTab = tab;

    // Any page other than 0 selects the second tab.
    if(tab == 0) {
      int imWindowFlag = BaseDashboardActivity.imWindowFlag;
      allCallTab.setSelected(true);
      missedCallTab.setSelected(false);
    } else {
        int imWindowFlag = BaseDashboardActivity.imWindowFlag;
        missedCallTab.setSelected(true);
        allCallTab.setSelected(false);
        missedCallTab.setSelected(true);
        allCallTab.setSelected(false);
    }

    updateMenu(menu);
    SearchBroadcaster.publish(SearchEvent.CALL_SEARCH);
  }

  /**
   * A null menu does nothing, and this.menu, the only menu it is given, is never set: the call log
   * menu (menu_call_log) holds only the clear item this fragment handles, not the four chat items
   * this would look up without null checks.
   */
  public final void updateMenu(Menu menu) {
    if(menu == null) {
      return;
    }

    this.menu = menu;

    if(currentTab == 0) {
      menu.findItem(R.id.action_broadcast_message).setVisible(AppConfig.broadcastEnabled);
      menu.findItem(R.id.action_send_sms).setVisible(false);
      menu.findItem(R.id.action_single_chat).setVisible(true);
      menu.findItem(R.id.action_new_group).setVisible(true);
    } else {
      menu.findItem(R.id.action_broadcast_message).setVisible(false);
      menu.findItem(R.id.action_send_sms).setVisible(AppConfig.sendSmsEnabled);
      menu.findItem(R.id.action_single_chat).setVisible(false);
      menu.findItem(R.id.action_new_group).setVisible(false);
    }
  }

  /**
   * Shows the same confirmation as CallLogListFragment, but yes runs
   * DialogClickListener.clearAction and cancel runs DismissClickListener.SECONDARY_DISMISS.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.actionClearCalls) {
      Context context = getContext();
      if(context == null)
        return true;

      AlertDialog.Builder dialog = DialogFactory.createDialog(context);

      dialog.setTitle(getString(R.string.clearCallLog));
      dialog.setMessage(getString(R.string.areYouSureToClearAllCalls));
      dialog.setPositiveButton(R.string.yes, DialogClickListener.clearAction);
      dialog.setNegativeButton(R.string.cancel, DismissClickListener.SECONDARY_DISMISS);
      dialog.create().show();

      return true;
    } else {
      return false;
    }
  }
}
