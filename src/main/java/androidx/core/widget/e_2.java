package androidx.core.widget;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

/**
 * Main-thread steps: kind 1 shows a wait dialog, kind 4 shows the sign-up code page once the code
 * is sent, any other refreshes the chat window.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Shown while the settings load; the loader dismisses it when done.
            ((ProgressDialog) target).show();
        } else if (kind == 4) {
            SignUpActivity activity = (SignUpActivity) target;
            activity.getSignUpPageLayout().setVisibility(View.GONE);
            activity.getWaitingPageLayout().setVisibility(View.VISIBLE);
            if (activity.otpCodeView != null) {
                activity.otpCodeView.clearCode();
                activity.otpCodeView.requestFocus();
            }
            // A new code can be asked for once the resend time has run out.
            activity.getCvResendSMS().setEnabled(false);
            if (activity.getCountDownTimer() != null) {
                activity.getCountDownTimer().cancel();
            }
            activity.setCountDownTimer(new CountDownTimer(activity.resendTimerAmount * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (activity.tvCounter != null) {
                        activity.tvCounter.setText(activity.getString(R.string.account_resend_in, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (activity.tvCounter != null) {
                        activity.tvCounter.setText("");
                    }
                    activity.getCvResendSMS().setEnabled(true);
                }
            }.start());
        } else {
            // The chat's account changed (new number or deleted user): messages, header and
            // input area are read again.
            ChatWindowActivity activity = (ChatWindowActivity) target;
            activity.refreshChatWindow();
            activity.updateViews();
        }
    }
}
