package com.elvalio.itelmobiledialer.apprtc;

import android.app.Activity;

/**
 * A step posted to the main thread for a screen; kind selects it. Kind 6 closes the logout
 * screen once the logout (which opens the splash screen) is done.
 */
public final class IndexedTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public IndexedTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6 && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
