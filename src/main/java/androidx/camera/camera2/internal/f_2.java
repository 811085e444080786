/*
 * Runnable with a kind code: the shared instance b (kind 0) does nothing, while c (kind 1) and any
 * other kind show a toast saying that group calls above SIPProvider's
 * maxConferenceCallParticipants are not supported.
 */
package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class f_2 implements Runnable {
    public static final f_2 b = new f_2(0);
    public static final f_2 c = new f_2(1);
    public final int a;

    public f_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // no-op instance
                break;

            default:
                // With a limit of 5, the %d placeholder yields "more than 5 member".
                ToastUtil.showMessage(String.format("Group calling with more than %d member is not supported"
                        , SIPProvider.getInstance().maxConferenceCallParticipants));
        }
    }
}
