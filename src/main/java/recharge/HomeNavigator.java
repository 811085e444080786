/*
 * One-method callback; every shown implementation swaps in RechargeAddMoneyFragment.
 */
package recharge;

import androidx.lifecycle.n0_2;

public interface HomeNavigator {
    void navigateHome(n0_2 view);
}
