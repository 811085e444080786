/*
 * Orders ContactNumber objects by a single rule based on type. Any two numbers of type 0, or any
 * two of other types, compare equal, so a stable sort keeps their incoming order.
 */
package app.contact;

import java.util.Comparator;

public final class UnavailableLastComparator implements Comparator {
    public static final UnavailableLastComparator INSTANCE = new UnavailableLastComparator();

    // Numbers of type 0 sort before all others
    @Override
    public final int compare(Object obj, Object obj2) {
        ContactNumber contactNumber = (ContactNumber) obj;
        ContactNumber otherNumber = (ContactNumber) obj2;
        boolean firstIsZero = contactNumber.type == 0;
        boolean secondIsZero = otherNumber.type == 0;
        // e.g. types 0 and 2 give -1, 2 and 0 give 1, and 0 and 0 or 1 and 2 give 0; objects that
        // are not ContactNumber throw ClassCastException.
        if (!firstIsZero || !secondIsZero) {
            if (firstIsZero) {
                return -1;
            }
            if (secondIsZero) {
                return 1;
            }
        }
        return 0;
    }
}
