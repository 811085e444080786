package app.signup;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.appDatabase.entities.SwitchRunnable;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Once a second counts the OTP resend wait down and lets the main thread show it; at zero the
 * shown step cancels the timer and enables resending.
 */
public final class SignUpCountdownTask extends TimerTask {
    public final SignUpActivity activity;
    public final Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SignUpCountdownTask(SignUpActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (activity.resendTimerAmount > 0) {
            activity.resendTimerAmount--;
        }
        // Any kind outside SwitchRunnable's numbered cases is the countdown step.
        mainHandler.post(new SwitchRunnable(this, timer, -1));
    }
}
