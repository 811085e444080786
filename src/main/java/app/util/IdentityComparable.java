package app.util;

public class IdentityComparable {
    // Every instance of this class counts as equal to every other one
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IdentityComparable) {
            return true;
        }
        // For any other type this uses Object identity, so a non-IdentityComparable never equals
        // an instance.
        return super.equals(obj);
    }
}
