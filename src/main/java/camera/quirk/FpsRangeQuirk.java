/*
 * Chooses the camera's auto-exposure fps range once, at construction. Among the advertised target
 * ranges, after scaling, it keeps the range whose upper bound is 30 and whose lower bound is
 * lowest, or null if no range qualifies.
 */
package camera.quirk;

import dispatch.Quirk;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import app.camera.CameraCharacteristicsCompat;

public class FpsRangeQuirk implements Quirk {
    public final Range<Integer> fpsRange;

    public FpsRangeQuirk(CameraCharacteristicsCompat characteristics) {
        Range<Integer>[] availableTargetFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> targetFpsRange = null;


        if (availableTargetFpsRanges != null && availableTargetFpsRanges.length !=0){
            for (Range<Integer> it : availableTargetFpsRanges) {
                Range<Integer> range = null;
                int upper = (int)it.getUpper();
                int lower = (int)it.getLower();
                // bounds of 1000 or more are divided by 1000
                if (it.getUpper() >= 1000){
                    upper = (int)it.getUpper() / 1000;
                }
                if (it.getLower() >= 1000){
                    lower = (int)it.getLower() / 1000;
                }
                // Each bound is scaled on its own, so [15000, 30000] becomes [15, 30].
                range = new Range<>(lower, upper);

                //choose lowest fps
                if (range.getUpper() == 30 && (targetFpsRange == null || range.getLower() < targetFpsRange.getLower())){
                    // For [15,30], [24,30], [30,30] the first is kept; a tie keeps the earlier
                    // range, and a range that doesn't end at 30 is never chosen.
                    targetFpsRange = range;
                }
            }
        }
        // Null when the list is missing or empty, or when no scaled range ends at 30.
        fpsRange = targetFpsRange;
    }
}
