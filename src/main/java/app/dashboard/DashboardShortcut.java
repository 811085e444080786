/*
 * Mutable data for one shortcut row shown by ShortcutAdapter.
 */
package app.dashboard;

public class DashboardShortcut {
    public int notificationCount;
    public String number;
    public String contactName;
    public String displayText;
    public String groupId;
}
