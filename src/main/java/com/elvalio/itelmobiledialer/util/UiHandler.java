package com.elvalio.itelmobiledialer.util;

import android.os.Handler;
import android.os.Looper;

/** The one handler of the main thread, for work the screens post to run on it, now or later. */
public class UiHandler extends Handler {
    public static volatile UiHandler instance;

    public UiHandler() {
        super(Looper.getMainLooper());
    }

    public static UiHandler getInstance() {
        if (instance == null) {
            synchronized (UiHandler.class) {
                if (instance == null) {
                    instance = new UiHandler();
                }
            }
        }
        return instance;
    }

    public boolean postDelayedTask(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public boolean runDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }
}
