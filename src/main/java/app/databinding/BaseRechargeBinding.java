/*
 * Holds the final view references of a recharge screen: the option list, recharge button, toolbar,
 * progress views, and the balance-update panel with its result icon and OK button. A subclass maps
 * these views and passes them into the constructor in the declared order. The seven plain View
 * fields at the end are not set by this constructor, so they stay null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class BaseRechargeBinding extends ViewDataBinding {
  @NonNull
  public final Button updateOkButton;

  @NonNull
  public final LinearLayout inAppPurchaseView;

  @NonNull
  public final ImageView updateResultIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final MaterialButton rechargeButton;

  @NonNull
  public final RecyclerView rechargeOptionsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView inAppPurchaseText;

  @NonNull
  public final LinearLayout updatingBalanceView;

  @NonNull
  public final ProgressBar updatingProgressBar;

  @NonNull
  public final TextView updatingText;

  /** The purchase kinds the OK button brings back after an update; RechargeBinding sets them. */
  public View allView;
  /**
   * Not final, unlike the views above, because it is assigned after the super constructor returns.
   * It is null until then.
   */
  public View teamMate;
  public View credit;
  public View extraData;
  public View bonusMonthPlanOption;
  public View bonusMonthPlanPrice;
  public View topups;

  /**
   * Twelve parameters of overlapping types, including two ProgressBars, two LinearLayouts and
   * three TextViews. Only the caller's argument order pairs each view with its field.
   */
  public BaseRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button updateOkButton, LinearLayout inAppPurchaseView, ImageView updateResultIcon,
      ProgressBar progressBar, TextView progressText, MaterialButton rechargeButton,
      RecyclerView rechargeOptionsList, Toolbar toolbar, TextView inAppPurchaseText,
      LinearLayout updatingBalanceView, ProgressBar updatingProgressBar, TextView updatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateOkButton = updateOkButton;
    this.inAppPurchaseView = inAppPurchaseView;
    this.updateResultIcon = updateResultIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rechargeButton = rechargeButton;
    this.rechargeOptionsList = rechargeOptionsList;
    this.toolbar = toolbar;
    this.inAppPurchaseText = inAppPurchaseText;
    this.updatingBalanceView = updatingBalanceView;
    this.updatingProgressBar = updatingProgressBar;
    this.updatingText = updatingText;
  }
}
