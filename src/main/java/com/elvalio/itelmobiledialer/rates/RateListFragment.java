/*
 * Shows the country list with an action bar search and an A to Z side index, lets one row at a
 * time expand, and groups rate rows from the local database into a list for each country.
 * onCreateView builds CountryAdapter over CountryData.countries, records the first position for
 * each initial letter, and wires the side index; RateIndexTouchListener scrolls through
 * getPositionForLetter. Each search change swaps in an adapter over the matching countries, and
 * the index is hidden until the query is empty. Row taps go to RateItemClickListener, which sets
 * the adapter's selectedPosition; getView reads that value to expand or collapse each row.
 */
package com.elvalio.itelmobiledialer.rates;

import app.database.dao.RateDaoImpl;

import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cursors.CursorTaskLoader;
import letters.RateLetterListener;
import app.tasks3.DispatchRunnable;

import com.alphabetik.Alphabetik;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.ContactDaoImpl;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;

import com.elvalio.itelmobiledialer.xdatabase.DatabaseUris;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RateListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public SearchView searchView;

    public static Fragment activeFragment = null;
    public CountryAdapter countryAdapter;
    public ListView listView;
    public Alphabetik sideIndex;
    /**
     * Static and shared with RateIndexTouchListener, which uses it to skip touches that repeat the
     * last letter.
     */
    public static int lastLetterIndex = 0;

    /**
     * Uppercase initial to the index of the first country with it in the full
     * CountryData.countries list.
     */
    public Map<String, Integer> letterPositions = new HashMap<>();

    public final int getPositionForLetter(@NonNull String letter) {
        // An initial with no country scrolls to position 0.
        return this.letterPositions.containsKey(letter) ? this.letterPositions.get(letter) : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search view is not built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        View v = inflater.inflate(R.layout.rate_list_activity_layout, container, false);
        listView = (ListView) v.findViewById(R.id.lv);

        // Resource 0 is passed because getView inflates rate_list_single_item itself.
        countryAdapter = new CountryAdapter(getActivity(), 0, CountryData.countries);
        listView.setAdapter(countryAdapter);

        // Keeps only the first index for each initial; e.g. if countries 0 to 2 all start with A,
        // A maps to 0. An empty name would throw at charAt(0).
        for (int i = 0; i < CountryData.countries.size(); ++i) {
            String firstLetter = String.valueOf(CountryData.countries.get(i).name.charAt(0)).toUpperCase();
            if (!this.letterPositions.containsKey(firstLetter)) {
                this.letterPositions.put(firstLetter, i);
            }
        }

        sideIndex = (Alphabetik) v.findViewById(R.id.alphSectionIndex);
        sideIndex.setAlphabet(letter);

        Alphabetik alphabetik = this.sideIndex;
        RateLetterListener letterListener = new RateLetterListener(this);
        alphabetik.W0.d = letterListener;
        sideIndex.postDelayed(new DispatchRunnable(this, letter, 3), 200L);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Reset first, so a menu without the search item leaves it null and the listener setup
        // below is skipped.
        searchView = null;
        if (searchItem != null) {
            // The cast needs the menu item's action view to be the appcompat SearchView.
            searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint(getString(R.string.search));
        }
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search));
            // The searchable info for this activity's component comes from the SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String text) {
                    // Returning false leaves submit to the default handling; all filtering is done
                    // on text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    // An empty query restores the full list and shows the index again; the index
                    // is visible only while the list matches the positions in letterPositions.
                    if (TextUtils.isEmpty(text)) {
                        countryAdapter = new CountryAdapter(getActivity(), 0, CountryData.countries);
                        sideIndex.setVisibility(View.VISIBLE);
                    } else {
                        sideIndex.setVisibility(View.GONE);
                        ArrayList<Country> filteredCountryList = new ArrayList<>();
                        for (Country country : CountryData.countries) {
                            // A country matches when its name contains the query ignoring case, or
                            // when its code contains the query exactly as typed; e.g. "an" matches
                            // "Japan", and "88" matches any code containing 88.
                            if (country.name.toLowerCase().contains(text.toLowerCase())) {
                                filteredCountryList.add(country);
                            } else if (country.code.contains(text)) {
                                filteredCountryList.add(country);
                            }
                        }
                        // A new adapter on each change starts with selectedPosition -1, so any
                        // expanded row closes.
                        countryAdapter = new CountryAdapter(getActivity(), 0, filteredCountryList);
                    }
                    // Setting the adapter is what shows the new list; assigning countryAdapter
                    // alone would not.
                    listView.setAdapter(countryAdapter);
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Lists of "operator::rate" lines for each country, built by onLoadFinished; keys take the
     * spelling of a country's first row.
     */
    public HashMap<String, ArrayList<String>> ratesByCountry = new HashMap<>();
    /**
     * Working list for the current group; groups are stored as clones so clearing this list
     * doesn't change them.
     */
    public ArrayList<String> rateLines = new ArrayList<>();

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorTaskLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                Cursor cursor = null;
                try {
                    RateDaoImpl rateDao = (RateDaoImpl) AppDatabase.getInstance().rateDao();
                    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RATE_TABLE", 0);
                    cursor = rateDao.database.query(statement, null);
                } catch (SQLException ex) {
                    // On a SQLException the cursor stays null and onLoadFinished ignores the
                    // result.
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
        // Only results from loader id 100100 are grouped.
        if (loader.getId() == 100100) {
            Timber.e("okk");

            // No rows, or a null cursor, leave ratesByCountry unchanged.
            if (data == null || data.getCount() <= 0 || !data.moveToFirst()) {
                return;
            }
            Timber.e("okk 2");

            String country = data.getString(data.getColumnIndex("country"));
            rateLines.clear();
            // Consecutive rows with the same country, compared ignoring case, build one list; a
            // change of country stores the finished list and starts a new one. e.g. rows A, A, B
            // store A with two lines, then B with one after the loop.
            do {
                String nextCountry = data.getString(data.getColumnIndex("country"));
                if (!nextCountry.equalsIgnoreCase(country)) {
                    ratesByCountry.put(country, (ArrayList<String>) rateLines.clone());
                    rateLines.clear();
                    country = nextCountry;
                }
                String operator = data.getString(data.getColumnIndex("operator"));
                String callRate = data.getString(data.getColumnIndex("call_rate"));
                rateLines.add(operator + "::" + callRate);
            } while (data.moveToNext());
            // Closes the last group, which no later country change would store.
            ratesByCountry.put(country, (ArrayList<String>) rateLines.clone());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public class CountryAdapter extends ArrayAdapter<Country> {
        /**
         * Position of the one expanded row, or -1 for none; RateItemClickListener sets it, and
         * getView reads it.
         */
        public int selectedPosition = -1;
        public LayoutInflater inflater;

        public class CountryViewHolder {
            public View countryInfoHolder;
            public LinearLayout rateHolder;
            public TextView countryName;
            public TextView phoneCallRate;
            public TextView mobileCallRate;
            public ImageView expandCollapseIcon;
        }

        public CountryAdapter(Context context, int resource, List<Country> objects) {
            super(context, resource, objects);
            // Requires an Activity context, or the cast throws.
            inflater = ((Activity) context).getLayoutInflater();
        }

        // The fragment this adapter belongs to.
        public RateListFragment getFragment() {
            return RateListFragment.this;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            CountryViewHolder holder;

            if (convertView == null) {
                // Rows are inflated only when nothing is recycled; the view lookups are cached in
                // the tag.
                convertView = inflater.inflate(R.layout.rate_list_single_item, parent, false);
                holder = new CountryViewHolder();

                holder.countryInfoHolder = convertView.findViewById(R.id.countryInfoHolder);
                holder.rateHolder = (LinearLayout) convertView.findViewById(R.id.rateHolder);
                holder.countryName = (TextView) convertView.findViewById(R.id.tvCountryName);
                holder.phoneCallRate = (TextView) convertView.findViewById(R.id.tvPhoneCallRate);
                holder.mobileCallRate = (TextView) convertView.findViewById(R.id.tvMobileCallRate);
                holder.expandCollapseIcon = (ImageView) convertView.findViewById(R.id.ivExpandCollapseIcon);
                convertView.setTag(holder);
            } else {
                holder = (CountryViewHolder) convertView.getTag();
            }

            // A new list on each bind, given to RateItemClickListener and then to
            // RateFetchCallback, which fills it with the rates from this row's reply.
            final ArrayList<String> rateLines = new ArrayList<>();

            final Country currentCountry = getItem(position);
            holder.countryName.setText(currentCountry.name);

            // Hidden first, so a recycled row doesn't show the previous country's rates before the
            // expand check below.
            holder.rateHolder.setVisibility(View.GONE);
            // Made on each bind so the listener carries this row's current position, country and
            // holder.
            holder.countryInfoHolder.setOnClickListener(new RateItemClickListener(this, position, currentCountry, rateLines, holder));
            // Only the row at selectedPosition expands, with the right arrow icon; every other row
            // collapses and shows the down arrow. e.g. after a tap on position 4, the next redraw
            // expands row 4 alone.
            if (selectedPosition != -1 && selectedPosition == position) {
                ContactDaoImpl.expand(holder.rateHolder);
                holder.expandCollapseIcon.setImageResource(R.drawable.ic_right_arrow);
            } else {
                holder.expandCollapseIcon.setImageResource(R.drawable.ic_down_arrow);
                ContactDaoImpl.collapse(holder.rateHolder);
            }

            return convertView;
        }

    }

}
