package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows toasts from any thread with the application context, and logs under one tag.
 */
public class ToastUtil {

    private static final String TAG = "ToastUtil";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The context toasts are shown with; the application context set by BaseApplication. */
    public static WeakReference<Context> contextRef = new WeakReference<>(AppContext.getInstance().context);

    private static Context context() {
        if (contextRef.get() == null) {
            contextRef = new WeakReference<>(AppContext.getInstance().context);
        }
        return contextRef.get();
    }

    /** A long toast when {@code longDuration} is set. */
    public static void show(final String message, final boolean longDuration) {
        final Context context = context();
        if (context == null || message == null) {
            return;
        }
        // Callers run on network and worker threads too; a toast must be shown on the main one.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(String message) {
        show(message, false);
    }

    public static void show(int resId) {
        Context context = context();
        if (context != null) {
            show(context.getString(resId), false);
        }
    }

    public static void showToast(String message) {
        show(message, false);
    }

    public static void showToast(String message, boolean longDuration) {
        show(message, longDuration);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String message) {
        show(message, false);
    }

    public static void showNotice(String message, boolean longDuration) {
        show(message, longDuration);
    }

    public static void showError(String message) {
        Log.e(TAG, String.valueOf(message));
        show(message, true);
    }

    public static void showException(Exception e) {
        Log.e(TAG, "exception", e);
        show(String.valueOf(e.getMessage()), true);
    }

    /** Logs the message and shows it. */
    public static void logAndShow(String message) {
        Log.e(TAG, String.valueOf(message));
        show(message, false);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
