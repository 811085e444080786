// Stand-in for CameraX's androidx.camera.core.impl.Config (CameraX is on no registry served here):
// a set of options, each with a value per priority. Member names are the shrunk ones the app's
// camera code calls; impl.n_2 and impl.m_2 are the app's bundles that implement it.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    /** Priorities, strongest first. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    /** An option: a() its id, b() its token (for camera2 options the CaptureRequest.Key), c() its value class. */
    abstract class a<T> {
        public abstract String a();

        public abstract Object b();

        public abstract Class<T> c();
    }

    /** Visits the options found by k(); false stops the search. */
    interface b_2 {
        boolean a(a<?> option);
    }

    <T> T a(a<T> option);

    boolean c(a<?> option);

    Set<a<?>> d();

    <T> T e(a<T> option, T valueIfMissing);

    OptionPriority f(a<?> option);

    void k(String idSearchString, b_2 matcher);

    <T> T l(a<T> option, OptionPriority priority);

    Set<OptionPriority> q(a<?> option);
}
