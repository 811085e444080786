/*
 * Slides a tab indicator between two tabs with sine easing, so its left and right edges move at
 * different speeds. The edge on the side it is heading toward follows sin, which starts fast. The
 * trailing edge follows 1 - cos, which starts slow. This stretches the indicator mid-move and
 * narrows it again at the end, while top and bottom bounds stay fixed.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabIndicatorInterpolator;

import app.animation.AnimationMath;

public class SineTabIndicatorInterpolator extends TabIndicatorInterpolator {

    public static float easeOutSine(float input) {
        // Maps 0..1 onto 0..1, starting slowly. At 0.5 it gives 1 - cos(pi/4) ≈ 0.293, against
        // sin(pi/4) ≈ 0.707.
        return (float) (1.0 - Math.cos(input * Math.PI / 2.0));
    }

    @Override
    void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);

        float leftFraction;
        float rightFraction;

        if (startIndicator.left < endIndicator.left) {
            leftFraction = easeOutSine(fraction);
            rightFraction = (float) Math.sin(fraction * Math.PI / 2.0);
        } else {
            leftFraction = (float) Math.sin(fraction * Math.PI / 2.0);
            rightFraction = easeOutSine(fraction);
        }

        // Edges are cast to int before lerp. Both curves give 0 at fraction 0 and 1 at fraction 1,
        // so the bounds start at the first tab's edges and end at the second's.
        indicator.setBounds(
                AnimationMath.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction),
                indicator.getBounds().top,
                AnimationMath.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
