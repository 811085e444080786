/*
 * Shared Runnable instance whose run only reads the static package list held by PurchasesFragment
 * into a local variable.
 */
package app.packages;

import java.util.ArrayList;

import app.subscription.PackageInfo;

public final class PackageWarmupTask implements Runnable {

    public static final PackageWarmupTask INSTANCE = new PackageWarmupTask();

    @Override
    public final void run() {
        ArrayList<PackageInfo> packages = PurchasesFragment.packages;
    }
}
