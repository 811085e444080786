/*
 * A second action-coded click handler serving several screens: the code picks a branch, and target
 * is cast to that branch's type. The branches reveal the number input on the change-number screen,
 * request a document permission, switch contacts to the favourite tab, offer call-reject replies,
 * open call forwarding number entry, expand or collapse a package menu, and by default send a
 * top-up request. The package branch works on the adapter's expandedStates list, in which each
 * menu row at an even position is followed by its detail row.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSettingsActivity;
import com.elvalio.itelmobiledialer.topup.ConfirmTopUpActivity;

import app.chat.handlers.DialogClickListener;
import app.contacts.list.ContactListFragment;
import app.dialog.DialogFactory;
import app.media2.DocumentFragment;
import app.media2.DocumentPermissionCallback;
import app.packages.PackagesAdapter;
import app.packages.PurchasesFragment;
import app.subscription.AutoRenewUpdater;
import app.subscription.PackageInfo;
import app.topup.net.TopUpRequestTask;

import java.util.Objects;

import timber.log.Timber;

public final class MultiActionClickListener3 implements View.OnClickListener {

	public final int action;
	public final Object target;

	public MultiActionClickListener3(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				androidx.appcompat.app.AppCompatActivity that = (ChangeNumberActivity) target;
				// Swaps the info block for the input block; nothing is reset, so earlier input
				// stays in place.
				that.findViewById(R.id.layout_info).setVisibility(View.GONE);
				that.findViewById(R.id.layout_input).setVisibility(View.VISIBLE);
				break;
			}
			case 1: {
				DocumentFragment that = (DocumentFragment) target;
				com.iftalab.runtimepermission.a.h_2.d(that.getContext()).b(
						that.getActivity(),
						new DocumentPermissionCallback(that)
				);
				break;
			}
			case 2: {
				ContactListFragment that = (ContactListFragment) target;
				// contactType is set before updateTabState so that the tab state follows the new
				// type; then the pager moves to the favourite page.
				that.contactType = ContactType.FAVORITE;
				that.updateTabState();
				that.binding.viewPager.setCurrentItem(that.favoriteTabIndex);
				break;
			}
			case 3: {
				androidx.appcompat.app.AppCompatActivity that = (CallFrameGUIActivityAppRTC) target;
				Objects.requireNonNull(that);
				androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(that);
				// The reply items come from the callRejectReply array, and DialogClickListener
				// receives the same array along with code 1.
				String[] itemArray = that.getResources().getStringArray(R.array.callRejectReply);
				dialogBuilder.setItems(
						itemArray,
						new DialogClickListener(
								that,
								itemArray,
								1));
				dialogBuilder.create().show();
				break;
			}
			case 4: {
				ComponentActivity that = (CallForwardingSettingsActivity) target;
				Objects.requireNonNull(that);
				Intent intent = new Intent(that, CallForwardingSetNumberActivity.class);
				// isNumberexists is passed as true, and request code 0 sends the result back to
				// this activity's onActivityResult.
				intent.putExtra("isNumberexists", true);
				that.startActivityForResult(intent, 0);
				break;
			}
			case 5: {
				PackagesAdapter.MenuItemViewHolder that = (PackagesAdapter.MenuItemViewHolder) target;
				Objects.requireNonNull(that);
				Timber.d(" Position Clicked: " + that.getAdapterPosition());
				int menu2adapterPos = that.getAdapterPosition();
				Timber.d("menu Position Clicked: " + menu2adapterPos);
				// Menus sit at even adapter positions with their detail rows just after them.
				// Adapter position 4 is therefore menu 2, with its expanded flag at index 5.
				int menu = menu2adapterPos / 2;
				int adapterPos = that.getAdapterPosition();
				// A detail row that is already expanded is collapsed and its icon switched back to
				// add; nothing is fetched.
				if (that.adapter.expandedStates.get(adapterPos + 1)) {
					Timber.d("menu minimizing");
					that.isExpanded = false;
					that.expandIcon.setImageResource(R.drawable.ic_add);
					that.adapter.expandedStates.set(adapterPos + 1, false);
				} else {
					Timber.d("menu expanding");
					that.isExpanded = true;
					that.expandIcon.setImageResource(R.drawable.remove);
					// Collapse every other expanded menu entry
					for (int index = 0; index < that.adapter.expandedStates.size(); index++) {
						if (index != adapterPos + 1 && index % 2 == 1) {
							that.adapter.expandedStates.set(index, false);
						}
					}
					that.adapter.expandedStates.set(adapterPos + 1, true);
					// Packages are loaded only for an inactive menu; once a menu is active, it
					// keeps its list on later expands.
					if (!that.adapter.menuItems.get(menu).active) {
						// Group -1111 gets four fixed credit packages built locally instead of
						// fetched. The loop sets groupName and active on each pass, with the same
						// result as setting them once.
						if (that.adapter.menuItems.get(menu).groupId.equalsIgnoreCase("-1111")) {
							PackagesAdapter packagesAdapter = that.adapter;
							Objects.requireNonNull(packagesAdapter);
							String[] packageprice = {"US $ 4.99", "US $ 9.99", "US $ 19.99", "US $ 100"};
							String[] price = {"4.99", "9.99", "19.99", "100"};
							for (int pos = 0; pos < 4; pos++) {
								packagesAdapter.menuItems.get(menu).packages.add(
										new PackageInfo("0", packageprice[pos], "", price[pos], "",
												"", "", "", "", "", packagesAdapter.context.getString(R.string.lftme_validity), "",
												"-1111", "Global Calling Credits", "$", "4"));
								packagesAdapter.menuItems.get(menu).groupName = "Global Calling Credits";
								packagesAdapter.menuItems.get(menu).active = true;
							}
						} else {
							// Other groups are fetched in the background by AutoRenewUpdater's
							// PackagesTask on the thread pool, with 6 as its argument.
							PurchasesFragment purchasesFragment = that.adapter.fragment;
							String groupId = String.valueOf(purchasesFragment.adapter.menuItems.get(menu).groupId);
							Timber.d("Getting Packages for group " + groupId);
							AutoRenewUpdater packageUpdateTask = new AutoRenewUpdater(
									purchasesFragment.getActivity(), null, purchasesFragment.account, purchasesFragment.credential,
									null, PurchasesFragment.packages, purchasesFragment, groupId);
							packageUpdateTask.new PackagesTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									new Integer[]{6});

						}
					}
				}
				// Runs after either branch: the whole list is redrawn and the clicked row is
				// scrolled to the top.
				PurchasesFragment purchasesFragment = that.adapter.fragment;
				menu2adapterPos = that.getAdapterPosition();
				purchasesFragment.adapter.notifyDataSetChanged();
				purchasesFragment.layoutManager.scrollToPositionWithOffset(menu2adapterPos, 0);
				break;
			}
			// Any code above 5 sends a top-up request through TopUpRequestTask with a single
			// empty-string argument.
			default: {
				ConfirmTopUpActivity that = (ConfirmTopUpActivity) target;
				int i4 = ConfirmTopUpActivity.DEFAULT_VALUE;
				Objects.requireNonNull(that);
				new TopUpRequestTask(that).execute(new String[]{""});
				break;
			}
		}
	}
}
