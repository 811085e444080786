/*
 * Spinner listener that stores the selected position as the activity's countryIndex and then calls
 * updateCarrierSpinner. The assignment comes first, so the rebuild happens after the new index is
 * set.
 */
package app.accessnumber;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;

public class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
  public final AccessNumberSettingActivity activity;

  public CountrySpinnerListener(AccessNumberSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    activity.countryIndex = position;
    activity.updateCarrierSpinner();
  }

  /**
   * Clearing the selection leaves countryIndex as it was.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
