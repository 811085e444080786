package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.hbb20.CountryCodePicker;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchTest {
    UserSteps steps;
    @After public void t() { steps.close(); }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void dialog(String tag) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        String msg = "";
        if (d instanceof androidx.appcompat.app.AlertDialog) { android.widget.TextView t = d.findViewById(android.R.id.message); msg = t == null ? "" : String.valueOf(t.getText()); }
        System.out.println("DLG " + tag + " " + d + " showing=" + (d != null && d.isShowing()) + " msg=" + msg);
    }
    @Test public void run() throws Exception {
        String A = "8801700000001";
        steps = new UserSteps(A, "secret1");
        steps.refused.add(android.Manifest.permission.READ_CONTACTS);
        steps.refused.add(android.Manifest.permission.WRITE_CONTACTS);
        steps.enterAccount(A, "secret1");
        steps.waitFor(com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity.class);
        steps.type(R.id.etName, "Rahim Uddin");
        steps.click(R.id.bConfirm);
        steps.waitFor(com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity.class);
        steps.click(R.id.allowPermission);
        dialog("after first allow"); System.out.println("FRONT " + steps.front());
        steps.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        dialog("after negative"); System.out.println("FRONT " + steps.front());
        steps.click(R.id.allowPermission);
        for (int i = 0; i < 30; i++) { steps.follow(); Thread.sleep(100); }
        dialog("after second allow"); System.out.println("FRONT " + steps.front());
        for (org.robolectric.android.controller.ActivityController<? extends Activity> a : steps.activities) System.out.println("  ACT " + a.get() + " fin=" + a.get().isFinishing());
    }
}
