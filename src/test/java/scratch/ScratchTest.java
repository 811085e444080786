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

    @Test public void run() throws Exception {
        String A = "8801700000001";
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        System.out.println("WSSTATE after login " + com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.state + " received " + steps.socket.received);
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.accountSettingsLayout);
        steps.click(R.id.deleteAccount);
        steps.click(R.id.delete_button);
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 50; i++) { steps.follow(); Thread.sleep(100); }
        System.out.println("WSSTATE " + com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager.state + " received " + steps.socket.received + " deleted " + steps.socket.deleted);
        System.out.println("FRONT " + steps.front() + " acts " + steps.activities.size());
        for (org.robolectric.android.controller.ActivityController<? extends Activity> a : steps.activities) System.out.println("  ACT " + a.get() + " fin=" + a.get().isFinishing());
    }
}
