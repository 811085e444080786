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
        steps = new UserSteps();
        steps.playServices();
        Activity tour = steps.launch();
        steps.click(tour.findViewById(R.id.tourSignUp));
        steps.click(R.id.welcomeContinue);
        steps.click(R.id.checkBox);
        ((CountryCodePicker) steps.front().findViewById(R.id.ccp)).setCountryForPhoneCode(880);
        steps.type(R.id.signup_phone_number, "1712345678");
        steps.click(R.id.confirmButton);
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 20; i++) { steps.idle(); Thread.sleep(100); }
        System.out.println("FRONT " + steps.front() + " toast " + ShadowToast.getTextOfLatestToast());
        dump(steps.front().getWindow().getDecorView(), "");
    }
}
