package calllog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/** The calls tab's menu offers what the tab handles, clearing the call log, in words. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallLogMenuTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void offersClearingTheCallLog() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.tab(1);
        assertEquals(Arrays.asList("Clear call log"), steps.menu());

        steps.menuItem("Clear call log");
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(steps.app.getString(R.string.areYouSureToClearAllCalls),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
    }
}
