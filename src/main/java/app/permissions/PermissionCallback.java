/*
 * Receives the granted or rejected result of a permission request.
 */
package app.permissions;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionRejected();
}
