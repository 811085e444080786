/*
 * Spinner listener that stores the selected position as the activity's carrierIndex and then calls
 * updateRegionSpinner. The region spinner is rebuilt only after the index has changed.
 */
package app.accessnumber;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;

public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
  public final AccessNumberSettingActivity activity;

  public CitySpinnerListener(AccessNumberSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    activity.carrierIndex = position;
    activity.updateRegionSpinner();
  }

  /**
   * Clearing the selection leaves carrierIndex as it was.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
