package app.subscription;

import java.util.ArrayList;

/**
 * A group of packages, one expandable menu entry of the package list. An inactive group has not
 * had its packages loaded yet.
 */
public class PackageGroup {
    public String groupId;
    public String groupName;
    // Image source of the group's footer.
    public String groupValue;
    public String groupSubtitle;
    public boolean active;
    public ArrayList<PackageInfo> packages = new ArrayList<>();

    public PackageGroup(String groupId, String groupName, String groupValue, String groupSubtitle, boolean active) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupValue = groupValue;
        this.groupSubtitle = groupSubtitle;
        this.active = active;
    }

    public int getPackageCount() {
        return packages.size();
    }
}
