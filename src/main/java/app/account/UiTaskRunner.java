/*
 * Runs one of several UI tasks, chosen by kind. Each task casts target to the type it expects, so
 * a kind paired with the wrong target throws ClassCastException.
 */
package app.account;

import app.call.CameraSwitchListener;

import app.account2.PrefsStore;
import app.chat.MessageRepository;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.VersionComparator;

public final class UiTaskRunner implements Runnable {
    public final int kind;

    public final Object target;

    public UiTaskRunner(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ExceptionCallback callback = (ExceptionCallback) target;
                // Kind 0 passes null to the error callback.
                callback.onError(null);
                break;

            case 1:

                CameraSwitchListener listener = (CameraSwitchListener) target;
                CallFrameGUIActivityAppRTC callActivity = listener.activity;
                // Kind 1 redraws the call screen using the activity's current uiState.
                callActivity.updateUi(callActivity.uiState);
                break;

            case 2:

                String id = (String) target;
                // Kind 2 sets the delivery status of the message whose id is target to -1.
                MessageRepository.instance.updateMessageDeliveryStatus(id, -1);
                break;

            case 3:
            // Any kind other than 0, 1 or 2 takes this update-check path, so target must then be a
            // SignUpActivity.
            default:
                SignUpActivity activity = (SignUpActivity) target;
                // Offers an optional or a mandatory update when the server reports a newer dialer version
                try {
                    // The optional dialog also needs the "shownewversion" preference, which counts
                    // as true when unset. Neither dialog appears while activity.dialogShown is
                    // set.
                    if (!SIPProvider.getInstance().mandatoryAutoUpdate && SIPProvider.getInstance().dialerVersion.length > 0
                            && PrefsStore.getBoolean("shownewversion", true)) {
                        if (new VersionComparator(SIPProvider.getInstance().dialerVersion.toString()).compareTo("1.1.4") > 0 && !activity.dialogShown) {
                            activity.showUpdateDialog();
                        }
                    } else if (SIPProvider.getInstance().mandatoryAutoUpdate && SIPProvider.getInstance().dialerVersion.length > 0
                            && new VersionComparator(SIPProvider.getInstance().dialerVersion.toString()).compareTo("1.1.4") > 0 && !activity.dialogShown) {
                        activity.showMandatoryUpdateDialog();
                    }
                } catch (Exception e) {
                }
                // An exception anywhere in the check is swallowed, so the task ends silently.
                break;
        }
    }
}
