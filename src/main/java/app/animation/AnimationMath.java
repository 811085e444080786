package app.animation;

/**
 * Interpolation for animations.
 */
public class AnimationMath {

    /** The value the fraction of the way from start to end, rounded. */
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
