/*
 * Callback contract for reporting a connection check result and a chosen option position.
 */
package app.backup;

public interface BackupStateListener {
    void onConnectionChecked(boolean connected);
    void onOptionSelected(int position);
}
