package androidx.camera.camera2.internal;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

/**
 * The shared refusal of a group call by a user who is no longer a member of the group
 * (ChatWindowTask posts c on the main thread).
 */
public final class e_2 implements Runnable {
    public static final e_2 c = new e_2();

    @Override
    public final void run() {
        ToastUtil.show(R.string.you_are_no_longer_a_member);
    }
}
