package app.evtetra;

import android.util.Log;

/** Logger wrapper for the service verify kit; falls back to android.util.Log when LogAdaptor is not on the class path */
public class VerifyLogger {
    public static final VerifyLogger INSTANCE = new VerifyLogger();

    public boolean adaptorAvailable;

     {
        // Runs once for each instance. For the single INSTANCE it decides up front whether every
        // log call goes through the adaptor or through android.util.Log.
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            adaptorAvailable = true;
        } catch (ClassNotFoundException e) {
            adaptorAvailable = false;
        }
    }

    /** Log Error */
    public void logError(String tag, String message) {
        // Only this branch touches EvteTraLogAdaptor, which extends LogAdaptor. The other branch
        // needs nothing beyond the platform.
        if (adaptorAvailable) EvteTraLogAdaptor.INSTANCE.e(tag, message);
        else Log.e(tag, message);
    }

    /** Log Error */
    public void logErrorWithThrowable(String tag, String message, Throwable e) {
        if (adaptorAvailable) EvteTraLogAdaptor.INSTANCE.e(tag, message, e);
        else Log.e(tag, message, e);
    }

    /** Log Information */
    public void logInfo(String tag, String message) {
        if (adaptorAvailable) EvteTraLogAdaptor.INSTANCE.i(tag, message);
        else Log.i(tag, message);
    }

    /** Log Warning */
    public void logWarn(String tag, String message) {
        if (adaptorAvailable) EvteTraLogAdaptor.INSTANCE.w(tag, message);
        else Log.w(tag, message);
    }
}
