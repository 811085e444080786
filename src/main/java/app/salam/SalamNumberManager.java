package app.salam;

import android.content.Context;

/** Holds the context the Salam-number update toast is shown from. */
public class SalamNumberManager {
    public final Context context;

    public SalamNumberManager(Context context) {
        this.context = context;
    }

    /** A Salam-number update; this$0 is the manager it reports through. */
    public static class SalamNumberTask {
        public final SalamNumberManager this$0;

        public SalamNumberTask(SalamNumberManager manager) {
            this$0 = manager;
        }
    }
}
