/*
 * Collects metering points into three lists picked by a mode bit mask, then freezes them into an
 * action together with a long value. The builder is filled first. The action constructor wraps the
 * builder's lists read-only instead of copying them, so later builder changes would still show
 * through those wrappers.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FocusMeteringAction {
    public final List<MeteringPoint> a;
    public final List<MeteringPoint> b;
    public final List<MeteringPoint> c;
    public final long d;

    public FocusMeteringAction(a builder) {
        this.a = Collections.unmodifiableList(builder.a);
        this.b = Collections.unmodifiableList(builder.b);
        this.c = Collections.unmodifiableList(builder.c);
        this.d = builder.d;
    }

    public static class a {
        public final List<MeteringPoint> a = new ArrayList<>();
        public final List<MeteringPoint> b = new ArrayList<>();
        public final List<MeteringPoint> c = new ArrayList<>();
        /**
         * Five thousand is the default unless it is changed before FocusMeteringAction is built.
         */
        public long d = 5000;

        public a(MeteringPoint zoomParams, int i) {
            // The mode is a three-bit mask with one bit per list, so only 1 through 7 count as
            // valid; 0 and 8 do not.
            boolean valid = i >= 1 && i <= 7;
            androidx.camera.core.impl.utils.b_2.s(valid, "Invalid metering mode " + i);
            // Each set bit adds the same point to one list. For example, mode 5 (binary 101) puts
            // the point in a and c but not in b.
            if ((i & 1) != 0) {
                this.a.add(zoomParams);
            }
            if ((i & 2) != 0) {
                this.b.add(zoomParams);
            }
            if ((i & 4) != 0) {
                this.c.add(zoomParams);
            }
        }
    }
}
