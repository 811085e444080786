/*
 * Abstract binding for a transfer confirmation screen that holds two buttons and eight text views
 * as final public fields. The constructor forwards the binding component, root and field count to
 * ViewDataBinding, then assigns each same-named argument unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TransferConfirmBase extends ViewDataBinding {
  public final Button backButton;

  public final Button confirmButton;

  public final TextView tvAmount;

  public final TextView tvBalance;

  public final TextView tvBalanceRemaining;

  public final TextView tvCost;

  public final TextView tvCountry;

  public final TextView tvMobileNumber;

  public final TextView tvOperator;

  public final TextView tvServiceType;

  /**
   * Eight consecutive TextView parameters leave argument order as the only guard, so a caller that
   * passes them out of order still compiles and fills the wrong fields.
   */
  public TransferConfirmBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button confirmButton, Toolbar toolbar, TextView tvAmount,
      TextView tvBalance, TextView tvBalanceRemaining, TextView tvCost, TextView tvCountry,
      TextView tvMobileNumber, TextView tvOperator, TextView tvServiceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvBalanceRemaining = tvBalanceRemaining;
    this.tvCost = tvCost;
    this.tvCountry = tvCountry;
    this.tvMobileNumber = tvMobileNumber;
    this.tvOperator = tvOperator;
    this.tvServiceType = tvServiceType;
  }
}
