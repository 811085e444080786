/*
 * Holds one forward target plus row state set while binding. A group is identified by groupId and
 * a contact by phoneNumber.
 */
package app.forward;

public class ForwardItem {
    public String groupId;
    public String displayName;
    public String phoneNumber;

    public boolean selected = false;
    public int position = -1;

    public String getDisplayName() {
        if (groupId == null) {
            return displayName;
        } else {
            // For groups, only the part before the separator is returned; "Team_:::*:::_g.jpg"
            // gives "Team".
            String[] split = displayName.split("_:::\\*:::_");
            return split[0];
        }
    }

    /**
     * A group never matches a contact, and a contact item with a null phoneNumber throws
     * NullPointerException here.
     */
    public boolean matches(ForwardItem other) {
        if (other == null) return false;
        if (groupId != null) {
            return groupId.equals(other.groupId);
        } else {
            if (other.groupId != null) {
                return false;
            } else {
                return phoneNumber.equals(other.phoneNumber);
            }
        }
    }
}
