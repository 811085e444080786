/*
 * Mirrors the gender radio buttons of the profile editor into its gender label, writing "Female"
 * or "Male" as the checked button changes, then asks the activity to recheck whether its save
 * button should show.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.cybtel.app.R;

import app.viewids.ViewIds;

public final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivityKT activity;

    public GenderCheckedListener(EditProfileActivityKT editProfileActivityKT) {
        this.activity = editProfileActivityKT;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int it) {
        EditProfileActivityKT editProfileActivity = this.activity;

        switch (it) {
            case R.id.rbFemale:
                TextView textView = (TextView) editProfileActivity.findViewById(ViewIds.tvGender);
                textView.setText("Female");
                break;
            case R.id.rbMale:
                TextView textView2 = (TextView) editProfileActivity.findViewById(ViewIds.tvGender);
                textView2.setText("Male");
                break;
            default:
                break;
        }
        // Runs for every checked id, including unknown ones that leave the label as it was, so the
        // save button state always follows the latest change.
        editProfileActivity.updateSaveButtonVisibility();

    }

}
