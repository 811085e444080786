package app.signup;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.f_2;
import com.iftalab.runtimepermission.a.g_2;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

import app.permissions.PermissionCallback;

import timber.log.Timber;

/**
 * First of the "other permissions" requests of the sign-up permission page. Each answer moves on
 * to the next group that is not held yet; after the last one the next screen opens, granted or
 * not, since the app runs without them and asks again where one is needed.
 */
public class FirstPermissionListener implements PermissionCallback {

    public final AfterSignUpPermissionTakingActivity activity;
    public final int step;

    public FirstPermissionListener(AfterSignUpPermissionTakingActivity activity) {
        this(activity, 0);
    }

    public FirstPermissionListener(AfterSignUpPermissionTakingActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onPermissionGranted() {
        requestNext();
    }

    @Override
    public void onPermissionRejected() {
        Timber.i("permission step %d rejected", step);
        requestNext();
    }

    public final void requestNext() {
        // Same order as the check in onCreate: c_2, f_2, g_2.
        if (step < 1 && !c_2.d(activity).a()) {
            c_2.d(activity).b(activity, new FirstPermissionListener(activity, 1));
        } else if (step < 2 && !f_2.d(activity).a()) {
            f_2.d(activity).b(activity, new FirstPermissionListener(activity, 2));
        } else if (step < 3 && !g_2.d(activity).a()) {
            g_2.d(activity).b(activity, new FirstPermissionListener(activity, 3));
        } else {
            AfterSignUpPermissionTakingActivity.openNextScreen(activity);
            activity.finish();
        }
    }
}
