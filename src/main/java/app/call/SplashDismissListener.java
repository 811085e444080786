/*
 * Dismisses the dialog and finishes the splash screen, so declining leaves the app at that point.
 */
package app.call;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;

public class SplashDismissListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashDismissListener(SplashScreenActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
