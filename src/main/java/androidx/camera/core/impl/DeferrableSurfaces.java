package androidx.camera.core.impl;

import java.util.List;

/** Use counts of a session's surfaces, taken and given back together. */
public final class DeferrableSurfaces {
    /** Gives back one use of each surface. */
    public static void a(List<DeferrableSurface> surfaces) {
        for (DeferrableSurface surface : surfaces) {
            surface.d();
        }
    }

    /** Takes one use of each surface; if one is closed, the uses taken so far are given back. */
    public static void b(List<DeferrableSurface> surfaces) throws DeferrableSurface.SurfaceClosedException {
        int i = 0;
        try {
            for (; i < surfaces.size(); i++) {
                surfaces.get(i).c();
            }
        } catch (DeferrableSurface.SurfaceClosedException e) {
            for (int j = i - 1; j >= 0; j--) {
                surfaces.get(j).d();
            }
            throw e;
        }
    }
}
