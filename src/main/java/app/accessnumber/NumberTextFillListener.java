/*
 * Spinner listener that copies the access number at the selected position into the activity's
 * input text and puts the cursor at its end. SessionManager.init runs on every selection before
 * the lookup.
 */
package app.accessnumber;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;

import java.util.Objects;

import session.SessionManager;

public class NumberTextFillListener implements AdapterView.OnItemSelectedListener {
  public final AccessNumberSettingActivity activity;

  public NumberTextFillListener(AccessNumberSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    SessionManager.init();

    // position indexes accessNumbers directly, so the list must match the spinner's items. An
    // out-of-range position makes get throw.
    String number = Objects.requireNonNull(activity).accessNumbers.get(position);
    activity.binding.inputText.setText(number);
    activity.binding.inputText.setSelection(activity.binding.inputText.length());
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
