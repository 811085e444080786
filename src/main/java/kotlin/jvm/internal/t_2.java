/*
 * Makes every t_2 equal to every other t_2, while hashCode and toString fail. equals returns false
 * for anything that is not a t_2 and true otherwise, because each of its three comparisons sets
 * null against null.
 */
package kotlin.jvm.internal;

import java.util.Objects;

public final class t_2 implements kotlin.reflect.n_2 {

    public t_2() {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof t_2)) {
            return false;
        } else {
            t_2 other = (t_2) obj;
            // other cannot be null here, as instanceof already rejected null, so these
            // requireNonNull calls never throw.
            Objects.requireNonNull(other);
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            } else {
                Objects.requireNonNull(other);
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                } else {
                    Objects.requireNonNull(other);
                    if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                        return false;
                    } else {
                        Objects.requireNonNull(other);
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // throw null raises NullPointerException, so putting a t_2 in a hash-based collection
        // fails here.
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
