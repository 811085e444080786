package androidx.camera.camera2.internal;

import android.widget.ListView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;

import java.util.List;

/**
 * Receives the caller IDs fetched for the settings screen and lists them there.
 */
public final class y0_2 {
    public final AccessNumberWithCallerIdSettingsActivity a;

    public y0_2(AccessNumberWithCallerIdSettingsActivity activity) {
        this.a = activity;
    }

    /** A null list (failed or rejected request) keeps the IDs already shown. */
    public final void a(Exception error, List<String> ids) {
        a.runOnUiThread(() -> {
            a.showAddState();
            if (ids == null) {
                return;
            }
            a.getCallerIds().clear();
            a.getCallerIds().addAll(ids);
            ((ListView) a.findViewById(R.id.lvCallerId)).setAdapter(
                    a.new CallerIdAdapter(a, 0, a.getCallerIds()));
        });
    }
}
