package settings;

import com.cybtel.app.R;

/**
 * Layouts shared by several screens.
 */
public final class LayoutProvider {

    private LayoutProvider() {
    }

    /** The recharge form (balance, amount or code field, progress) of the amount and code screens. */
    public static int getRechargeLayout() {
        return R.layout.recharge_container_layout;
    }
}
