/*
 * Moves the splash screen on by calling its `proceed` method; the dialog is not dismissed here.
 */
package app.call;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;

public class SplashOkListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashOkListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SplashScreenActivity activity = this.activity;
        activity.proceed();
    }
}
