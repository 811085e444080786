package settings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The presence statuses the status dialog offers, as indices into online_status_array (and
 * AppConstants' status lists): online, away, busy and voicemail only.
 */
public final class StatusConfig {
    public static final ArrayList<Integer> statusIndices = new ArrayList<>(Arrays.asList(0, 1, 2, 3));

    private StatusConfig() {
    }
}
