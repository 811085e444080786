/*
 * Lets the user pick an access number through four cascading spinners (country, carrier from each
 * entry's state field, region from its city field, then number) or type one, and saves its digits
 * to preferences. onResume parses the raw lines held by SIPProvider into entries, finds the saved
 * number among them, and fills each spinner in turn, each stage filtering entries by the choices
 * before it. Each update method reads the previous stage's list and index, so the lists and
 * indexes must be set in that order. Spinner listeners are attached last.
 */
package com.elvalio.itelmobiledialer.accessNumberCallerId;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.accessnumber.AccessNumber;
import app.accessnumber.CitySpinnerListener;
import app.accessnumber.CountrySpinnerListener;
import app.accessnumber.NumberSpinnerListener;
import app.accessnumber.NumberTextFillListener;
import app.chat.callback.DispatchRunnable;
import app.databinding.SpinnerFormBaseBinding;
import app.settings.GuiConfig;
import app.account2.PrefsStore;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class AccessNumberSettingActivity extends BaseActivity {

    public SpinnerFormBaseBinding binding;

    /**
     * Entry whose number equals the saved preference, or one parsed from the saved text when no
     * entry matches; set in onResume.
     */
    public AccessNumber selected = null;
    /**
     * Parsed access number lines; onResume appends to this list each time it runs.
     */
    public ArrayList<AccessNumber> entries = new ArrayList<AccessNumber>();

    public static final int DEFAULT_INDEX = 0;

    public List<String> countries;
    public List<String> regions;
    public List<String> carriers;
    public List<String> accessNumbers;

    /**
     * Positions into countries, carriers and regions that the update methods read as the current
     * choice at each stage.
     */
    public int countryIndex, carrierIndex, regionIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SpinnerFormBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_access_number_setting);
        ToolbarHelper.setupToolbar(this, getString(R.string.accessNumber), true);

        // Tints each spinner background black; SRC_ATOP keeps the drawable's shape and replaces
        // its colour.
        binding.firstSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.thirdSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.extraSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        binding.secondSpinner.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        // Vertex hides the whole form and Base shows it; other GUI types keep the layout's own
        // visibility.
        if (GuiConfig.guiType == GuiType.Vertex) {
            binding.rootLayout.setVisibility(View.GONE);
        } else if (GuiConfig.guiType == GuiType.Base) {
            binding.rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so only the home button does anything and nothing reaches
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Linear search for the first equal string; returns DEFAULT_INDEX when absent, e.g. ["A","B"]
     * searched for "C" ends at index 2, which equals size, so 0 is returned, as it is for an empty
     * list.
     */
    public final int findIndex(List<String> elements, String value) {
        int index = 0;
        for (String content : elements) {
            if (value.equals(content)) break;
            ++index;
        }
        return (index == elements.size()) ? DEFAULT_INDEX : index;
    }

    /**
     * Lists distinct numbers whose city, state and country all match the chosen region, carrier
     * and country, ignoring case; under Vertex every number is listed unfiltered. The order
     * follows HashSet iteration.
     */
    public final void updateAccessNumberSpinner() {
        HashSet<String> temp = new HashSet<String>();
        // No regions means no access numbers from the server, so nothing to pick from.
        String country = regions.isEmpty() ? "" : countries.get(countryIndex);
        String carrier = regions.isEmpty() ? "" : carriers.get(carrierIndex);
        String region = regions.isEmpty() ? "" : regions.get(regionIndex);

        for (AccessNumber entry : entries) {
            if (GuiConfig.guiType == GuiType.Vertex) {
                temp.add(entry.number);
                continue;
            }
            if (region.equalsIgnoreCase(entry.city)) {
                if (carrier.equalsIgnoreCase(entry.state)) {
                    if (country.equalsIgnoreCase(entry.country)) {
                        temp.add(entry.number);
                    }
                }
            }
        }

        accessNumbers = new ArrayList<String>(temp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, accessNumbers);
        binding.firstSpinner.setAdapter(adapter);
    }

    /**
     * Collects distinct cities of entries matching the chosen carrier (state) and country, then
     * resets the region spinner to its first item; carriers and carrierIndex must already be
     * current.
     */
    public final void updateRegionSpinner() {
        HashSet<String> temp = new HashSet<String>();
        // No carriers means no access numbers from the server, so nothing to pick from.
        String country = carriers.isEmpty() ? "" : countries.get(countryIndex);
        String carrier = carriers.isEmpty() ? "" : carriers.get(carrierIndex);
        for (AccessNumber entry : entries) {
            if (carrier.equalsIgnoreCase(entry.state)) {
                if (country.equalsIgnoreCase(entry.country)) {
                    temp.add(entry.city);
                }
            }
        }
        regions = new ArrayList<String>(temp);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, regions);
        binding.secondSpinner.setAdapter(adapter);
        binding.secondSpinner.setSelection(0);
    }

    /**
     * Collects distinct state values of entries in the chosen country; countryIndex must already
     * point into countries.
     */
    public final void updateCarrierSpinner() {
        ArrayAdapter<String> adapter;
        // With no countries the carrier spinner and carriers are empty.
        if (countries != null && countries.size() > 0) {
            HashSet<String> temp = new HashSet<String>();
            String country = countries.get(countryIndex);
            for (AccessNumber entry : entries) {
                if (country.equalsIgnoreCase(entry.country)) {
                    temp.add(entry.state);
                }
            }
            carriers = new ArrayList<String>(temp);
            adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, carriers);

        } else {
            carriers = new ArrayList<String>();
            adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, carriers);
        }
        binding.extraSpinner.setAdapter(adapter);
        binding.extraSpinner.setSelection(0);
    }


    @Override
    public void onResume() {
        super.onResume();

        Iterator<String> i = SIPProvider.S().rawAccessNumber.iterator();
        while (i.hasNext()) {
            String line = i.next();

            Timber.i(line);

            AccessNumber entry = AccessNumber.parse(line);
            this.entries.add(entry);
        }

        // calculate selected item
        String accessNumber = PrefsStore.getString("access", "");
        int index = 0;
        for (Iterator<AccessNumber> it = this.entries.iterator(); it.hasNext(); ++index) {
            AccessNumber entry = it.next();
            if (accessNumber.equals(entry.number)) break;
        }

        if (index < this.entries.size()) {
            selected = this.entries.get(index);
        } else {
            // No entry matches, so the selection is parsed from the saved text with ";;0"
            // appended; at any stage where its fields are absent from the list, findIndex falls
            // back to the first item.
            selected = AccessNumber.parse(accessNumber + ";;0");
        }


        binding.inputText.setText(selected.number);
        binding.inputText.setSelection(binding.inputText.length());


        // Only the country list is sorted; carriers, regions and numbers keep HashSet order.
        HashSet<String> temp = new HashSet<String>();
        for (AccessNumber entry : entries) {
            temp.add(entry.country);
        }
        countries = new ArrayList<>(temp);
        //sort min to max
        Collections.sort(countries);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, countries);
        binding.thirdSpinner.setAdapter(adapter);

        // Each stage sets its index before the next update method runs, because that method reads
        // it.
        countryIndex = findIndex(countries, selected.country);
        binding.thirdSpinner.setSelection(countryIndex);

        updateCarrierSpinner();
        carrierIndex = findIndex(carriers, selected.state);
        binding.extraSpinner.setSelection(carrierIndex);

        updateRegionSpinner();
        regionIndex = findIndex(regions, selected.city);
        binding.secondSpinner.setSelection(regionIndex);

        updateAccessNumberSpinner();
        index = findIndex(accessNumbers, selected.number);
        binding.firstSpinner.setSelection(index);

        binding.firstSpinner.postDelayed(new DispatchRunnable(this, 1), 500L);

        // Listeners are attached only after every spinner is filled and selected, so the
        // selections above are made with no listener installed.
        binding.thirdSpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
        binding.extraSpinner.setOnItemSelectedListener(new CitySpinnerListener(this));
        binding.secondSpinner.setOnItemSelectedListener(new NumberSpinnerListener(this));
        binding.firstSpinner.setOnItemSelectedListener(new NumberTextFillListener(this));
    }


    /**
     * Strips every non-digit, e.g. "+1 800-555" becomes "1800555"; text with no digits gets a
     * different message from empty text. On success the digits are stored under "access" and the
     * screen closes.
     */
    public void saveAccessNumberToPreference(View view) {
        String accessNumber = binding.inputText.getText().toString();
        if (TextUtils.isEmpty(accessNumber)) {
            ToastUtil.show(getString(R.string.accessNumberCannotBeEmpty));
        } else {
            accessNumber = accessNumber.replaceAll("[^\\d]", "");
            if (TextUtils.isEmpty(accessNumber)) {
                ToastUtil.show(getString(R.string.invalidAccessNumber));
            } else {
                PrefsStore.putEncryptedText("access", accessNumber);
                ToastUtil.show(getString(R.string.saved));
                finish();
            }
        }
    }

}
