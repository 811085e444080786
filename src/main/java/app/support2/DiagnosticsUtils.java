package app.support2;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Date conversion for the message store, and the support e-mail with the app's recent log.
 */
public final class DiagnosticsUtils {

    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    /** Opens an e-mail to the recipients; with attachLogs the app's recent log is put in the body. */
    public static void sendDiagnostics(Context context, String[] recipients, boolean attachLogs) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " diagnostics");
        if (attachLogs) {
            intent.putExtra(Intent.EXTRA_TEXT, readRecentLog());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void sendLogs(Context context, String[] recipients, boolean attachLogs) {
        sendDiagnostics(context, recipients, attachLogs);
    }

    // The last 500 lines this process wrote to the system log.
    private static String readRecentLog() {
        StringBuilder log = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "500",
                    "--pid", String.valueOf(android.os.Process.myPid())});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    log.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            log.append("Log not available: ").append(e.getMessage());
        }
        return log.toString();
    }
}
