/*
 * Spinner listener that stores the selected position as the activity's regionIndex and then calls
 * updateAccessNumberSpinner. The access-number spinner is rebuilt after the index changes.
 */
package app.accessnumber;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;

public class NumberSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final AccessNumberSettingActivity activity;

  public NumberSpinnerListener(AccessNumberSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    activity.regionIndex = position;
    activity.updateAccessNumberSpinner();
  }

  /**
   * Clearing the selection leaves regionIndex as it was.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
