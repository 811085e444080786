/*
 * Optional extension of PermissionCallback that MultiplePermissionsCheckListener notifies before
 * its settings dialog whenever a permission is permanently denied.
 */
package app.permissions;

public interface PermanentDenialListener extends PermissionCallback {
    void onPermanentlyDenied();
}
