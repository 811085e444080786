package app.subscription;

/**
 * An amount of global calling credit on offer, shown as a package of the "-1111" group.
 */
public class PackageFilter {
    public String value;

    public PackageFilter(String value) {
        this.value = value;
    }
}
