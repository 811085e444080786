package app.support2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Date;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Logging set-up, the support e-mail with the device's log, Room's Date converters, and the
 * coroutine Job that SdkHelper adds to a context that has none.
 */
public final class DiagnosticsUtils {
    public static boolean loggingConfigured;
    public static boolean autoAnswer;
    public static boolean vibrate;

    private DiagnosticsUtils() {}

    /** Runs first in BaseApplication; the call options go into the log header. */
    public static void configureLogging(Context context, boolean autoAnswer, boolean vibrate) {
        DiagnosticsUtils.autoAnswer = autoAnswer;
        DiagnosticsUtils.vibrate = vibrate;
        if (!loggingConfigured) {
            loggingConfigured = true;
            Log.i("Diagnostics", context.getPackageName() + " on " + Build.MODEL + " (SDK " + Build.VERSION.SDK_INT
                    + "), autoAnswer=" + autoAnswer + ", vibrate=" + vibrate);
        }
    }

    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    public static CompletableJob createEmptyJob() {
        return JobKt.Job(null);
    }

    public static void sendLogs(Context context, String[] recipients, boolean attachLogs) {
        sendDiagnostics(context, recipients, attachLogs);
    }

    /** Opens an e-mail to support; with attachLogs the app's recent log goes along as a file. */
    public static void sendDiagnostics(Context context, String[] recipients, boolean attachLogs) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName() + " diagnostics");
        intent.putExtra(Intent.EXTRA_TEXT, "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        if (attachLogs) {
            File log = writeLog(context);
            if (log != null) {
                // A content URI through the app's FileProvider, "<package name>.provider"; a file URI
                // handed to another app throws on Android 7 and later.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", log));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Send").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static File writeLog(Context context) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "log.txt");
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "2000"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                 FileWriter writer = new FileWriter(file)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    writer.write(line);
                    writer.write('\n');
                }
            }
            return file;
        } catch (Exception e) {
            Log.e("Diagnostics", "log not written", e);
            return null;
        }
    }
}
