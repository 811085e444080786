/*
 * Runs the logout as an AsyncTask. A progress dialog is shown before the work starts, and
 * LogoutHelper.logout runs on the background thread. When it finishes, the main thread resets the
 * session, broadcasts two exit requests, dismisses the dialog and starts the splash screen. The
 * same context is used for the dialog, the logout and the launch.
 */
package app.logout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.media.e_2;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import broadcast.LocalBroadcast;
import session.SessionManager;

import java.util.HashMap;

import timber.log.Timber;

public class LogoutTask extends AsyncTask<String, Void, Boolean> {

    public final Context context;
    public ProgressDialog progressDialog;

    public LogoutTask(Context context) {
        this.context = context;
        // The dialog is built here rather than in onPreExecute, so the task must be constructed
        // where UI objects can be created.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Logging out. Application will be closed after this process.");
    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
    }

    @Override
    public Boolean doInBackground(String... strings) {

        // logout sleeps at least 3 seconds (1000+500+1000+500 ms), so it must stay off the main
        // thread.
        LogoutHelper.logout(context);
        return true;
    }

    @Override
    public void onPostExecute(Boolean s) {

        Context appContext = context.getApplicationContext();
        HashMap<IntentUtil.IntentType, String> intentActions = IntentUtil.intentActions;
        // Runs on the main thread, only after the background logout has returned.
        SessionManager.reset();
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("exit", "");
        // Both exit broadcasts go through the application context, so they do not depend on the
        // task's context.
        LocalBroadcast.getInstance(appContext).sendBroadcast(intent);

        Context context1 = context.getApplicationContext();
        Intent intent2 = e_2.a("com.elvalio.itelmobiledialer.exitintent", "exit", "");
        LocalBroadcast.getInstance(context1).sendBroadcast(intent2);


        Timber.w("Logging out.. on post ex");
        // The dialog is dismissed before the splash screen starts, after LogoutHelper.logout has
        // already launched it once with the same flags.
        progressDialog.dismiss();

        Intent startActivity = new Intent(context, SplashScreenActivity.class);
        startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startActivity);
    }
}
