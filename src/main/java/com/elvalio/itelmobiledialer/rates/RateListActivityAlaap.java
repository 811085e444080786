/*
 * Lists every country from CountryData.countries twice: in a RecyclerView through
 * CountryRateAdapter, which the options-menu search filters, and in a ListView through
 * CountryListAdapter. Tapping a row's drop-down button posts the country name to
 * /api/checkRateJSON.jsp and expands the row. The first three objects of the JSON array reply fill
 * its message, mobile and phone rate labels. The up button collapses the row again. Search
 * replaces only the RecyclerView adapter's list; the ListView always shows the full CountryData
 * list.
 */
package com.elvalio.itelmobiledialer.rates;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.Country;
import com.elvalio.itelmobiledialer.util.CountryData;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.upload.HttpClient;

import network.ResponseCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class RateListActivityAlaap extends BaseActivity {

    public RecyclerView rateRecyclerView;

    /**
     * The activity's own copy of the country list, filled once in onCreate. Every search filters
     * from this full list, so the adapter's list never has to be restored.
     */
    public ArrayList<Country> countries = new ArrayList<Country>();
    public SearchView searchView;
    /**
     * Holds the same list object as countries until the first search, which swaps in a new
     * filtered list.
     */
    public CountryRateAdapter rateAdapter;
    public ListView countryListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_alaap);
        ToolbarHelper.setupToolbar(this, getBaseContext().getResources().getString(R.string.rates), true);
        rateRecyclerView = (RecyclerView) findViewById(R.id.rvRatesList);

        // Copies element by element, so later changes to CountryData.countries are not seen by the
        // RecyclerView or by the search.
        for(int i = 0;i<CountryData.countries.size();i++){
            countries.add(CountryData.countries.get(i));
        }
        Timber.i("rates size" + countries.size());
        RecyclerView.LayoutManager aLiLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rateRecyclerView.setLayoutManager(aLiLayoutManager);
        // The adapter receives the countries list itself, not a copy; the search never changes it
        // and only replaces rateAdapter.countries.
        rateAdapter = new CountryRateAdapter(RateListActivityAlaap.this,countries);
        rateRecyclerView.setAdapter(rateAdapter);


        countryListView = (ListView)findViewById(R.id.countryList);
        // ArrayAdapter is given 0 as its resource, but getView is overridden and inflates its own
        // layout, so that resource is never used to build rows.
        CountryListAdapter countryListViewAdapter = new CountryListAdapter(RateListActivityAlaap.this, 0,CountryData.countries);
        countryListView.setAdapter(countryListViewAdapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rate_show_country_menu, menu);

        //setting the search action
        final MenuItem menuItemSearch = menu.findItem(com.facebook.R.id.search_button);
        searchView = null;
        if(menuItemSearch!=null)
            searchView = (SearchView) menuItemSearch.getActionView();

        if(searchView!=null) {
            menuItemSearch.setIcon(R.drawable.ic_search);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returns false so the SearchView does its default submit handling; filtering
                    // already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    ArrayList<Country> searchedCountries = new ArrayList<Country>();

                    for (Country aCountry : countries) {
                        if (aCountry.countryName.toLowerCase().contains(newText.toLowerCase()))
                            searchedCountries.add(aCountry);
                    }
                    // Assigns a new list instead of changing the old one, so the activity's
                    // countries list stays complete for the next query.
                    rateAdapter.countries = searchedCountries;
                    rateAdapter.notifyDataSetChanged();
                    return true;
                }
            });
        }

        // Returns before looking up the text field, which would otherwise dereference a null
        // searchView.
        if (searchView == null)
            return true;

        AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);

        // Sets a private TextView field through reflection. Any exception, such as
        // NoSuchFieldException when that field is absent, is printed and ignored so the menu is
        // still shown.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(search_text, R.drawable.cursor); // use the app's own cursor drawable in the search field
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder to RecyclerItemHolder. It
     * rebinds from whatever list countries holds at that moment, which may be the filtered one.
     */
    public class CountryRateAdapter extends RecyclerView.Adapter{
        /**
         * Replaced in the constructor and again by each search; the initial empty list is only a
         * default.
         */
        public ArrayList<Country> countries = new ArrayList<Country>();
        /** True while a tap on a row expands it (SwitchableClickListener flips it). */
        public boolean enabled = true;

        public CountryRateAdapter(Context context, ArrayList<Country> countries) {
            this.countries = countries;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The returned view is wrapped in a RecyclerItemHolder, which looks up each child view
            // once by id.
            View rateList = com.koushikdutta.async.f_2.a(parent, R.layout.rate_list_single_item_alaap, parent, false);
            RecyclerItemHolder recyclerItemHolder = new RecyclerItemHolder(rateList);
            return recyclerItemHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RecyclerItemHolder itemHolder = (RecyclerItemHolder) holder;
            // position indexes the current list, so after a search it refers to the filtered list,
            // not the full one.
            final Country singleCountry = countries.get(position);
            itemHolder.countryName.setText(singleCountry.countryName);
            // Marks the holder as not recyclable, so the RecyclerView does not reuse it for
            // another position while it is bound. The row's expanded state and its pending rate
            // callback stay with this country.
            itemHolder.setIsRecyclable(false);

            // New listeners are built on every bind. Kind 0 tells RateClickListener to expand the
            // row and fetch rates for singleCountry.
            itemHolder.dropDownButton.setOnClickListener(new RateClickListener(CountryRateAdapter.this,singleCountry, itemHolder,0));
            itemHolder.drawUpButton.setOnClickListener(new CollapseClickListener(CountryRateAdapter.this,itemHolder));
        }

        @Override
        public int getItemCount() {
            // Counts the current list, so a search with no matches shows zero rows.
            return countries.size();
        }

        /**
         * Keeps references to the row's views so clicks and the rate callback can change them
         * without further lookups.
         */
        public class RecyclerItemHolder extends  RecyclerView.ViewHolder{
            public LinearLayout rateHolder;
            public TextView countryName;
            public TextView phoneRate;
            public TextView mobileRate;
            public TextView messageRate;
            public Button dropDownButton;
            public Button drawUpButton;


            public RecyclerItemHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.countryInfoHolder);
                rateHolder = (LinearLayout) itemView.findViewById(R.id.rateHolder);
                countryName = (TextView) itemView.findViewById(R.id.tvCountryName);
                phoneRate = (TextView) itemView.findViewById(R.id.tvPhoneCallRate);
                mobileRate = (TextView) itemView.findViewById(R.id.tvMobileCallRate);
                messageRate = (TextView) itemView.findViewById(R.id.tvMessageRate);
                dropDownButton = itemView.findViewById(R.id.dropDownBtn);
                drawUpButton = itemView.findViewById(R.id.drawUp);
                ImageView expandCollapseIcon = itemView.findViewById(R.id.ivExpandCollapseIcon);
            }
        }

    }

    /**
     * Adapter for the ListView over the shared CountryData.countries list, with standard
     * convertView reuse. Each bound row starts collapsed and blank. A rate reply is applied only
     * if the row still shows the country it was requested for.
     */
    public class CountryListAdapter extends ArrayAdapter<Country> {

        public static final int DEFAULT_INDEX = 0;
        public LayoutInflater inflater;

        public CountryListAdapter(Context context, int resource, List<Country> values) {
            super(context, resource, values);
            // Casts the context to Activity, so building this adapter with any other Context
            // throws ClassCastException.
            inflater = ((Activity) context).getLayoutInflater();

        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ListItemHolder itemHolder;

            // Views are reused: a new view gets a holder stored as its tag, and a reused view
            // reads the holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rate_list_single_item_alaap, parent, false);
                itemHolder = new ListItemHolder();
                convertView.findViewById(R.id.countryInfoHolder);
                itemHolder.rateHolder = (LinearLayout)convertView.findViewById(R.id.rateHolder);
                itemHolder.countryName = (TextView)convertView.findViewById(R.id.tvCountryName);
                itemHolder.phoneRate = (TextView)convertView.findViewById(R.id.tvPhoneCallRate);
                itemHolder.mobileRate = (TextView)convertView.findViewById(R.id.tvMobileCallRate);
                itemHolder.messageRate = (TextView)convertView.findViewById(R.id.tvMessageRate);
                ImageView expandCollapseIcon= (ImageView)convertView.findViewById(R.id.ivExpandCollapseIcon);
                itemHolder.dropDownButton = (Button)convertView.findViewById(R.id.dropDownBtn);
                itemHolder.drawUpButton = (Button)convertView.findViewById(R.id.drawUp);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ListItemHolder) convertView.getTag();
            }

            new ArrayList<>();
            final Country singleCountry = getItem(position);
            itemHolder.countryName.setText(singleCountry.countryName);
            // Tags the rate panel with the bound country so onSuccess can tell whether this view
            // still shows the country it requested.
            itemHolder.rateHolder.setTag(singleCountry);
            // Resets the row to collapsed with blank labels, because a reused convertView may
            // still show another country's expanded rates.
            itemHolder.drawUpButton.setVisibility(View.GONE);
            itemHolder.rateHolder.setVisibility(View.GONE);
            itemHolder.dropDownButton.setVisibility(View.VISIBLE);
            itemHolder.messageRate.setText("");
            itemHolder.mobileRate.setText("");
            itemHolder.phoneRate.setText("");


            // Each bind replaces the listener, so it always captures the country currently bound
            // to this view.
            itemHolder.dropDownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String country = singleCountry.countryName;
                    ResponseCallback rateCallback = new ResponseCallback() {



                        @Override
                        public void onSuccess(String response) {
                            Timber.i("onSuccess: " + response);
                            // Compares by reference. For example, if the row is tapped for country
                            // A and the view is then rebound to B before the reply, the tag is B
                            // and the reply for A is dropped.
                            if (itemHolder.rateHolder.getTag() != singleCountry)
                                return;

                            // An empty reply leaves the labels blank while the row stays expanded.
                            if (response.length() != 0) {

                                try {
                                    // Expects an array of at least four objects, each with a
                                    // "rate" key. With only three, the three labels are filled,
                                    // getJSONObject(3) throws, and the exception is printed, so
                                    // the labels already set remain.
                                    JSONArray rceivedRateset = new JSONArray(response);

                                    // Index 0 fills the message label, 1 the mobile label and 2
                                    // the phone label, each followed by the fixed " BDT" suffix.
                                    String messageCalRate =  rceivedRateset.getJSONObject(0).getString("rate");
                                    itemHolder.messageRate.setText(messageCalRate +" BDT");

                                    String mobileCallRate =  rceivedRateset.getJSONObject(1).getString("rate");
                                    itemHolder.mobileRate.setText(mobileCallRate+ " BDT");

                                    String phoneCalRate =  rceivedRateset.getJSONObject(2).getString("rate");
                                    itemHolder.phoneRate.setText(phoneCalRate+" BDT");

                                    String internetCallRate =  rceivedRateset.getJSONObject(3).getString("rate");




                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        @Override
                        public void onFailed(String response) {
                            // A failure is only logged; the row stays expanded with blank labels.
                            Timber.d("onFailed: " + response);
                        }
                    };

                    // Same endpoint and parameter name as RateClickListener kind 0, so both lists
                    // request rates the same way.
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("country", country);
                    HttpClient.getInstance().sendRequest("/api/checkRateJSON.jsp",
                            params,
                            rateCallback,
                            false);

                    // Expands the row at once, before the reply arrives.
                    itemHolder.dropDownButton.setVisibility(View.GONE);
                    itemHolder.rateHolder.setVisibility(View.VISIBLE);
                    itemHolder.drawUpButton.setVisibility(View.VISIBLE);
                }
            });

            // Collapsing changes visibility only; the label text stays until the next bind resets
            // it.
            itemHolder.drawUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemHolder.drawUpButton.setVisibility(View.GONE);
                    itemHolder.rateHolder.setVisibility(View.GONE);
                    itemHolder.dropDownButton.setVisibility(View.VISIBLE);

                }
            });


            return convertView;

        }

        /**
         * Stored as the row view's tag so reused views skip their findViewById lookups.
         */
        public class ListItemHolder {

            public LinearLayout rateHolder;
            public TextView countryName;
            public TextView phoneRate;
            public TextView mobileRate;
            public TextView messageRate;
            public Button dropDownButton;
            public Button drawUpButton;
        }

    }

}
