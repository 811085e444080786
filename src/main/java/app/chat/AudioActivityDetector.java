package app.chat;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Detector levels live in static fields, so they carry over between calls and are shared by all
 * callers.
 */
public class AudioActivityDetector implements Continuation {
    public static String rechargeHistoryPath = "/api/v2/rechargeHistoryAPI.jsp";

    public static AudioActivityDetector INSTANCE = new AudioActivityDetector();
    public static boolean IsItOn = true;
    public static double peakLevel = 0.0;
    public static double minLevel = 0.0;
    public static double speechRatio = 0.95;
    public static double adaptRate = 1.0001;

    public static synchronized AudioActivityDetector getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the given audio block for activity, 80 samples at a time.
     * Returns false as soon as a block's level exceeds the adaptive threshold
     * and true when no block does.
     *
     * @param aabuffer - audio samples
     * @param size     number of samples to check
     * @return false when audio activity is found, true otherwise
     */
    public static boolean detectAudioActivity(short[] aabuffer, int size) {
        int checkBlocks = 80;
        long vadLevel;

        int i = 0;
        double pnSum;
        float vadLevelRecp;

        // Each pass handles up to 80 samples. Squaring a short in int cannot overflow, because 32768² is
        // 1073741824.
        while (i < size) {
            int blockEnd = Math.min(i + checkBlocks, size);
            vadLevelRecp = 1.0F / (blockEnd - i);
            pnSum = 0.0;
            for (; i < blockEnd; i++) {
                pnSum += (long) ((long) (aabuffer[i] * aabuffer[i]) * vadLevelRecp);
            }

            vadLevel = (long) Math.pow(pnSum, 0.5);

            // The very first block seeds peak with its own level and min with 100.
            if (IsItOn) {
                peakLevel = vadLevel;
                minLevel = 100;
                IsItOn = false;
            }

            if (vadLevel > peakLevel) {
                peakLevel = vadLevel;
            }

            if (vadLevel < minLevel) {

                // A zero level resets min to 100, since a min of 0 would stay 0 under the
                // multiplication below.
                if ((int) vadLevel == 0) {
                    minLevel = 100;
                } else {
                    minLevel = vadLevel;
                }

                adaptRate = 1.0001;
            } else {
                // Each block without a new minimum compounds the rate, so minLevel creeps upward
                // faster the longer no new minimum appears.
                adaptRate *= 1.0001;
            }

            // the threshold uses the ratio left by the previous block
            long threshold = (long) (speechRatio * minLevel + ((1 - speechRatio) * peakLevel));

            // Example: with min 100, peak 1000 and ratio 0.95, the threshold is 0.95*100 +
            // 0.05*1000 = 145. The ratio then becomes (1000-100)/1000 = 0.9 for the next block.
            speechRatio = (peakLevel - minLevel) / peakLevel;

            minLevel *= adaptRate;

            if (vadLevel > threshold) {
                return false;
            }
        }
        return true;
    }

    /**
     * A failed task is only logged; the method returns null either way.
     */
    @Override
    public Object then(Task task) {

        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;

    }
}
