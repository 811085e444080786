/*
 * Records which entry the user picked in the virtual number registration spinner by storing its
 * position in the activity's docTypeIndex.
 */
package app.signup;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.signup.VirtualNumberRegistrationActivity;

public class VirtualNumberSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final VirtualNumberRegistrationActivity activity;

    public VirtualNumberSpinnerListener(VirtualNumberRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.docTypeIndex = position;
    }
}
