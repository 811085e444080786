/*
 * Computes a landscape preview size from the device's displays and caches it on one shared, lazily
 * created instance. b(Context) returns that instance, which is built from the first context
 * passed. d() returns the cached size and calls a() only while the cache is empty. a() takes the
 * display chosen by c(), caps its area at 1920x1080, and then lets a larger quirk size override
 * the result.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import androidx.camera.core.impl.SurfaceConfig;

public class DisplayInfoManager {
    /**
     * This is a cap on area, not on each side: 1920*1080 = 2,073,600 pixels.
     */
    public static final Size d = new Size(1920, 1080);
    public volatile Size b = null;
    public final DisplayManager a;
    public static final Object e = new Object();
    public static volatile DisplayInfoManager f = null;
    public final y.MaxPreviewSize c = new y.MaxPreviewSize();

    public DisplayInfoManager(Context context) {
        this.a = (DisplayManager) context.getSystemService("display");
    }

    /**
     * Double-checked locking on e, with f volatile, so other threads see a fully built instance;
     * contexts passed after the first are ignored.
     */
    public static DisplayInfoManager b(Context context) {
        if (f == null) {
            synchronized (e) {
                if (f == null) {
                    f = new DisplayInfoManager(context);
                }
            }
        }
        return f;
    }

    // Landscape size of the largest display, capped at 1920x1080, unless the quirk reports a larger PRIV size.
    public final Size a() {
        Size size;
        Point point = new Point();
        c().getRealSize(point);
        // Puts the longer side first, so a 1080x2400 portrait screen becomes 2400x1080.
        if (point.x > point.y) {
            size = new Size(point.x, point.y);
        } else {
            size = new Size(point.y, point.x);
        }
        // 2400*1080 = 2,592,000 exceeds 2,073,600, so the size becomes exactly 1920x1080 and the
        // display's own aspect ratio is dropped; 1280x720 is kept.
        if (size.getWidth() * size.getHeight() > d.getWidth() * d.getHeight()) {
            size = d;
        }
        x.ExtraCroppingQuirk quirk = this.c.a;
        if (quirk != null) {
            Size quirkSize = quirk.b(SurfaceConfig.ConfigType.PRIV);
            if (quirkSize != null && quirkSize.getWidth() * quirkSize.getHeight() > size.getWidth() * size.getHeight()) {
                return quirkSize;
            }
        }
        return size;
    }

    // Picks the largest display that is not switched off.
    public Display c() {
        Display[] displays = this.a.getDisplays();
        // A lone display is returned without checking its state.
        if (displays.length == 1) {
            return displays[0];
        }
        Display display = null;
        // Starting at -1 lets even a 0x0 display win over none; on equal areas the first display
        // found is kept.
        int i = -1;
        for (Display candidate : displays) {
            // 1 is Display.STATE_OFF.
            if (candidate.getState() != 1) {
                Point point = new Point();
                candidate.getRealSize(point);
                if (point.x * point.y > i) {
                    i = point.x * point.y;
                    display = candidate;
                }
            }
        }
        if (display != null) {
            return display;
        }
        // Reached when the array is empty or every display is off.
        throw new IllegalArgumentException("No display can be found from the input display manager!");
    }

    public Size d() {
        // Unsynchronized, so concurrent first calls may each run a(), and the last write wins.
        if (this.b != null) {
            return this.b;
        }
        this.b = a();
        return this.b;
    }
}
