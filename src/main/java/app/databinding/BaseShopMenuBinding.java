/*
 * Holds twelve ShopItemView references for a shop menu layout, one per menu entry, each stored
 * once by the constructor in a final field. A subclass maps the views from the layout and passes
 * them in the parameter order below. That order is alphabetical by field name, not by position in
 * the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.customview.ShopItemView;

public abstract class BaseShopMenuBinding extends ViewDataBinding {
  @NonNull
  public final ShopItemView balanceTransferItem;

  @NonNull
  public final ShopItemView billPayItem;

  @NonNull
  public final ShopItemView earnCreditItem;

  @NonNull
  public final ShopItemView helpItem;

  @NonNull
  public final ShopItemView myAccountItem;

  @NonNull
  public final ShopItemView newsFeedItem;

  @NonNull
  public final ShopItemView packageItem;

  @NonNull
  public final ShopItemView ratesItem;

  @NonNull
  public final ShopItemView rechargeItem;

  @NonNull
  public final ShopItemView referralItem;

  @NonNull
  public final ShopItemView settingsItem;

  @NonNull
  public final ShopItemView voiceMailItem;

  /**
   * All twelve parameters share one type, so a wrong argument order compiles and quietly binds the
   * wrong menu entry. ShopMenuBinding passes slots 4, 5, 9, 12, 1, 11, 6, 7, 3, 10, 2, 8 in this
   * order.
   */
  public BaseShopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShopItemView balanceTransferItem, ShopItemView billPayItem, ShopItemView earnCreditItem,
      ShopItemView helpItem, ShopItemView myAccountItem, ShopItemView newsFeedItem,
      ShopItemView packageItem, ShopItemView ratesItem, ShopItemView rechargeItem,
      ShopItemView referralItem, ShopItemView settingsItem, ShopItemView voiceMailItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTransferItem = balanceTransferItem;
    this.billPayItem = billPayItem;
    this.earnCreditItem = earnCreditItem;
    this.helpItem = helpItem;
    this.myAccountItem = myAccountItem;
    this.newsFeedItem = newsFeedItem;
    this.packageItem = packageItem;
    this.ratesItem = ratesItem;
    this.rechargeItem = rechargeItem;
    this.referralItem = referralItem;
    this.settingsItem = settingsItem;
    this.voiceMailItem = voiceMailItem;
  }
}
