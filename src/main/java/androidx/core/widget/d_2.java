package androidx.core.widget;

import android.view.View;

import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.List;

import app.chat.DidRepository;

/**
 * Follow-up steps; kind says which: 1 shows the conference's loaded group (main thread), 2 stores
 * the subscribed DIDs (replacing the stored ones), 3 registers again after the PIN change, 4 shows
 * the sign-up screen's number page (after the number hint, or to edit the number again).
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                AVConferenceCallActivity activity = ((AVConferenceCallActivity.GroupInfoReceiver) target).outer;
                if (activity.chatGroup != null && activity.chatGroup.name != null) {
                    activity.contactName = activity.chatGroup.name;
                }
                activity.refreshGroupImage();
                return;
            }
            case 2: {
                DidRepository.replaceDids((List) target);
                return;
            }
            case 4: {
                SignUpActivity activity = (SignUpActivity) target;
                if (activity.getWelcomeTv() != null) {
                    activity.getWelcomeTv().setVisibility(View.GONE);
                }
                activity.getSignUpPageLayout().setVisibility(View.VISIBLE);
                activity.getWaitingPageLayout().setVisibility(View.GONE);
                activity.resetViews();
                return;
            }
            case 3:
            default:
                // The old registration ended with the PIN change; the service registers with the
                // new one.
                IntentUtil.sendStartRegistration((DialerService) target);
        }
    }
}
