/*
 * Shows the country list in the Alaap layout, with a search bar filter and an A to Z side index.
 * It also groups rate rows from the local database into a list for each country. onCreateView
 * builds the adapter over CountryData.countries, records the first list position for each initial
 * letter, and wires the side index; RateAlaapIndexTouchListener reads those positions through
 * getPositionForLetter. A cursor loader reads every row of RATE_TABLE, onLoadFinished groups
 * consecutive rows by country into ratesByCountry, and ratesFor looks them up without regard to
 * case. Each row's expand, collapse and toggle taps go to AlaapRateRowClickListener.
 */
package com.elvalio.itelmobiledialer.rates;

import app.database.dao.RateDaoImpl;

import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import alphabet.AlaapLetterListener;
import cursors.CursorTaskLoader;

import com.alphabetik.Alphabetik;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;

import com.elvalio.itelmobiledialer.xdatabase.DatabaseUris;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RateListAlaapFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public static Fragment activeFragment = null;
    public CountryAlaapAdapter countryAdapter;
    public ListView listView;
    public Alphabetik sideIndex;
    /**
     * Static, so it is shared by every instance; RateAlaapIndexTouchListener compares a touched
     * slot with it and skips a repeat touch on the same letter.
     */
    public static int lastLetterIndex = 0;
    /**
     * Maps an uppercase initial to the index of the first country with that initial in
     * CountryData.countries.
     */
    public Map<String, Integer> letterPositions = new HashMap<>();

    public final int getPositionForLetter(@NonNull String letter) {
        // A letter with no country falls back to position 0, the top of the list.
        return this.letterPositions.containsKey(letter) ? this.letterPositions.get(letter) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Exactly 26 entries, matching the 0 to 25 slot range the touch listener accepts.
        final String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        View v = inflater.inflate(R.layout.rate_list_activity_layout_alaap, container, false);
        listView = (ListView) v.findViewById(R.id.lv);

        // Resource 0 is passed because getView inflates its own row layout instead of using the
        // ArrayAdapter default.
        countryAdapter = new CountryAlaapAdapter(getActivity(), 0, CountryData.countries);
        listView.setAdapter(countryAdapter);
        EditText searchBar = (EditText) v.findViewById(R.id.searchBar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses ArrayAdapter's own filter, which compares the query with each Country's
                // toString text.
                countryAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Positions index the unfiltered CountryData.countries list, and only the first index for
        // each initial is kept; e.g. if entries 3 and 4 start with B, B maps to 3. An empty name
        // would throw at charAt(0).
        for (int i = 0; i < CountryData.countries.size(); ++i) {
            String firstLetter = String.valueOf(CountryData.countries.get(i).name.charAt(0)).toUpperCase();
            if (!this.letterPositions.containsKey(firstLetter)) {
                this.letterPositions.put(firstLetter, i);
            }
        }

        sideIndex = (Alphabetik) v.findViewById(R.id.alphSectionIndex);
        sideIndex.setAlphabet(letter);

        Alphabetik alphabetik = this.sideIndex;
        AlaapLetterListener letterListener = new AlaapLetterListener(this);
        alphabetik.W0.d = letterListener;
        sideIndex.postDelayed(new androidx.camera.camera2.internal.o_2(this, letter, 7), 200L);
        return v;
    }

    /**
     * Lists of "operator::rate" lines for each country, filled by onLoadFinished; each key keeps
     * the spelling of the first row seen for that country.
     */
    public HashMap<String, ArrayList<String>> ratesByCountry = new HashMap<>();
    /**
     * Scratch list reused while grouping cursor rows; each finished group is stored as a clone, so
     * the later clear doesn't empty lists already stored.
     */
    public ArrayList<String> rateLines = new ArrayList<>();

    /** The stored "operator::rate" lines of a country, matched without case; empty if none. */
    public ArrayList<String> ratesFor(String countryName) {
        // A linear scan, so the lookup ignores case; e.g. "india" finds a key stored as "India".
        // Null keys are skipped.
        for (Map.Entry<String, ArrayList<String>> entry : ratesByCountry.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(countryName)) {
                return entry.getValue();
            }
        }
        // A new empty list each time, so a caller that adds to it doesn't change ratesByCountry.
        return new ArrayList<>();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorTaskLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                Cursor cursor = null;
                try {
                    RateDaoImpl rateDao = (RateDaoImpl) AppDatabase.getInstance().rateDao();
                    // The statement has no bind arguments, hence the count 0.
                    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RATE_TABLE", 0);
                    cursor = rateDao.database.query(statement, null);
                } catch (SQLException ex) {
                    // A SQLException is printed and leaves the cursor null, which onLoadFinished
                    // treats as no data.
                    ex.printStackTrace();
                }
                if (cursor != null)
                    registerCursor(cursor, DatabaseUris.CONTACTS);
                return cursor;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        Cursor data = (Cursor) result;
        // Only results from loader id 100100 are grouped; any other id is ignored.
        if (loader.getId() == 100100) {
            Timber.e("okk");

            // A null or empty cursor returns early, leaving ratesByCountry as it was.
            if (data == null || data.getCount() <= 0 || !data.moveToFirst()) {
                return;
            }
            Timber.e("okk 2");

            String country = data.getString(data.getColumnIndex("country"));
            rateLines.clear();
            // Grouping assumes rows of one country come together; e.g. rows A, A, B give A two
            // lines and B one. A country that appears in two separate runs keeps only its last
            // run, because put replaces the earlier list.
            do {
                String nextCountry = data.getString(data.getColumnIndex("country"));
                // The comparison ignores case, so "Chad" followed by "CHAD" stays one group under
                // the first spelling.
                if (!nextCountry.equalsIgnoreCase(country)) {
                    ratesByCountry.put(country, (ArrayList<String>) rateLines.clone());
                    rateLines.clear();
                    country = nextCountry;
                }
                String operator = data.getString(data.getColumnIndex("operator"));
                String callRate = data.getString(data.getColumnIndex("call_rate"));
                // e.g. operator X with rate 0.02 gives "X::0.02".
                rateLines.add(operator + "::" + callRate);
            } while (data.moveToNext());
            // Stores the final group, which the loop never closes because no later country follows
            // it.
            ratesByCountry.put(country, (ArrayList<String>) rateLines.clone());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }


    /**
     * Rows show the country name and pass expand, collapse and toggle taps to
     * AlaapRateRowClickListener, each with its mode constant.
     */
    public class CountryAlaapAdapter extends ArrayAdapter<Country> {
        public LayoutInflater inflater;
        public boolean enabled = true;
        public static final int defaultViewType = 0;

        public class CountryAlaapViewHolder {
            public View countryInfoHolder;
            public LinearLayout rateHolder;
            public TextView countryName;
            public Button dropDownBtn;
            public Button drawUp;
        }

        public CountryAlaapAdapter(Context context, int resource, List<Country> objects) {
            super(context, resource, objects);
            // The cast needs an Activity context; any other Context throws a ClassCastException.
            inflater = ((Activity) context).getLayoutInflater();
        }

        // The fragment this adapter belongs to.
        public RateListAlaapFragment getFragment() {
            return RateListAlaapFragment.this;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            CountryAlaapViewHolder holder;

            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; its views are looked up
                // once and kept in the tag for later binds.
                convertView = inflater.inflate(R.layout.rate_list_single_item_alaap, parent, false);
                holder = new CountryAlaapViewHolder();

                holder.countryInfoHolder = convertView.findViewById(R.id.countryInfoHolder);
                holder.rateHolder = (LinearLayout) convertView.findViewById(R.id.rateHolder);
                holder.countryName = (TextView) convertView.findViewById(R.id.tvCountryName);
                TextView phoneCallRate = (TextView) convertView.findViewById(R.id.tvPhoneCallRate);
                TextView mobileCallRate = (TextView) convertView.findViewById(R.id.tvMobileCallRate);
                TextView messageRate = (TextView) convertView.findViewById(R.id.tvMessageRate);
                ImageView expandCollapseIcon = (ImageView) convertView.findViewById(R.id.ivExpandCollapseIcon);
                holder.dropDownBtn = (Button) convertView.findViewById(R.id.dropDownBtn);
                holder.drawUp = (Button) convertView.findViewById(R.id.drawUp);
                convertView.setTag(holder);
            } else {
                holder = (CountryAlaapViewHolder) convertView.getTag();
            }

            final ArrayList<String> rateLines = new ArrayList<>();

            final Country currentCountry = getItem(position);
            holder.countryName.setText(currentCountry.name);
            // A recycled row starts collapsed, not with the previous country's rates open.
            holder.rateHolder.setVisibility(View.GONE);
            holder.drawUp.setVisibility(View.GONE);
            holder.dropDownBtn.setVisibility(View.VISIBLE);

            // Listeners are made on each bind so that a recycled row acts on the country it now
            // shows.
            holder.dropDownBtn.setOnClickListener(new AlaapRateRowClickListener(this, holder, currentCountry, AlaapRateRowClickListener.EXPAND));


            holder.drawUp.setOnClickListener(new AlaapRateRowClickListener(this, holder, currentCountry, AlaapRateRowClickListener.COLLAPSE));


            holder.countryInfoHolder.setOnClickListener(new AlaapRateRowClickListener(this, holder, currentCountry, AlaapRateRowClickListener.TOGGLE));

            return convertView;
        }
    }
}
