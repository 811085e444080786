// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction (CameraX is on no registry
// served here): the points to focus (1), meter exposure (2) or white balance (4) on, cancelled
// after d milliseconds.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FocusMeteringAction {
    public final List<MeteringPoint> afPoints;
    public final List<MeteringPoint> aePoints;
    public final List<MeteringPoint> awbPoints;
    public final long autoCancelDurationMs;

    public FocusMeteringAction(Builder builder) {
        this.afPoints = Collections.unmodifiableList(builder.af);
        this.aePoints = Collections.unmodifiableList(builder.ae);
        this.awbPoints = Collections.unmodifiableList(builder.awb);
        this.autoCancelDurationMs = builder.d;
    }

    public static final class Builder {
        final List<MeteringPoint> af = new ArrayList<>();
        final List<MeteringPoint> ae = new ArrayList<>();
        final List<MeteringPoint> awb = new ArrayList<>();
        public long d = 5000;

        public Builder(MeteringPoint point, int meteringMode) {
            if ((meteringMode & 1) != 0) {
                af.add(point);
            }
            if ((meteringMode & 2) != 0) {
                ae.add(point);
            }
            if ((meteringMode & 4) != 0) {
                awb.add(point);
            }
        }
    }
}
