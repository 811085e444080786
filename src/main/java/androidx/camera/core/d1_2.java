package androidx.camera.core;

import android.util.Rational;

public abstract class d1_2 {
    /**
     * Stays null until a subclass or caller assigns a ratio.
     */
    public Rational a = null;

}
