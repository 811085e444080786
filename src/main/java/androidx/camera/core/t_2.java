package androidx.camera.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Util methods about capture stage. */
public final class t_2 {
    /** Holds an unmodifiable list of capture stages. */
    public static final class a implements app.dispatch.ConfigSource {
        public final List<androidx.camera.core.impl.CaptureStage> a;

        /**
         * Creates a new {@link a} object.
         *
         * @param stages must not be empty.
         */
        public a(List<androidx.camera.core.impl.CaptureStage> stages) {
            // Null and empty lists are rejected, so getConfigs always returns at least one stage.
            if (stages == null || stages.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }

            // Keeps a copy so that later changes to the input list have no effect.
            a = Collections.unmodifiableList(new ArrayList<>(stages));
        }

        @Override
        public List<androidx.camera.core.impl.CaptureStage> getConfigs() {
            return a;
        }
    }

    /** Returns a source holding a single default capture stage. */
    public static app.dispatch.ConfigSource a() {

        androidx.camera.core.impl.CaptureStage stage =
                new androidx.camera.core.impl.CaptureStage.a();

        // Arrays.asList gives a one-element list, which the constructor copies.
        return new a(Arrays.asList(stage));
    }
}
