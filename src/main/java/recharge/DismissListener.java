/*
 * Callback interface with a single no-argument method that returns nothing.
 */
package recharge;

public interface DismissListener {
        void onDismiss();
    }
