/*
 * Lets the user browse DID numbers offered for a chosen country, state and city. onCreateView
 * wires three spinners to name lists that run parallel to code lists. When the network is up, it
 * hides the selection rows and requests the country list, handing the reply to CountryListHandler;
 * otherwise it shows a no-network dialog. The spinner, button and support listeners are separate
 * classes given this fragment, and the selection state lives in its public fields. loadCities
 * refills the city lists for a country and state. The inner adapter draws each DID row with its
 * flag, monthly cost, number or prefix, setup cost and a verification label.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.camera.camera2.internal.s2_2;
import androidx.fragment.app.Fragment;

import app.account2.UserSession;
import did.callbacks.CityListCallback;
import did.callbacks.CountryListCallback;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.did.api.models.City;
import com.elvalio.itelmobiledialer.did.api.models.Country;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import app.settings.ScreenGuiConfig;
import didcallbacks.CityListListener;
import app.upload.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@TargetApi(11)
public class AddNewDIDFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener
{
    public Spinner countrySpinner;
    public ListView numbersListView;
    public DIDAvailAbleNumbersAdapter numbersAdapter;
    /**
     * Created in onCreateView and passed to the adapter, so the adapter's numbers and this list
     * are the same object. Filling or clearing it and then calling notifyDataSetChanged updates
     * the list view.
     */
    public ArrayList<DID> dids;
    public ArrayAdapter<String> countryAdapter;

    public Button loadDidNumbersButton;

    public TextView addressVerificationText;
    public ImageView emptyBox;
    public TextView goToSupportTxtView;

    public Spinner citySpinner;
    public ArrayAdapter<String> cityAdapter;

    public Spinner stateSpinner;
    public ArrayAdapter<String> stateAdapter;

    // Image resource of the selected country's flag
    public int flagResource;

    /**
     * These start at -1 and an empty name before any selection sets them. selectedCountryId is a
     * boxed Integer, so it can also hold null.
     */
    public Integer selectedCountryId = -1;
    public String countryIsoCode;
    public List<Country> countries;

    public String selectedStateName = "";
    public int selectedStateCode = -1;

    public int selectedCityCode = -1;
    public RelativeLayout rootLayout;

    /**
     * The spinner adapters keep references to these name lists. They must therefore be changed in
     * place with clear and add, never reassigned, or the spinners stop showing updates.
     */
    public List<String> stateNames = new ArrayList<>();
    public List<Integer> stateCodes = new ArrayList<>();
    /**
     * cityNames and cityCodes stay index-aligned: loadCities clears both and appends to both in
     * one loop. Spinner position i therefore matches cityCodes.get(i); for example, the third city
     * shown has the code at index 2.
     */
    public List<String> cityNames = new ArrayList<>();
    public List<Integer> cityCodes = new ArrayList<>();
    /**
     * countryNames feeds the country spinner. The other country lists hold values kept alongside
     * those names.
     */
    public List<String> countryNames = new ArrayList<>();
    public List<String> countryIsos = new ArrayList<>();
    public List<Integer> countryIds = new ArrayList<>();

    public List<String> countryCodes = new ArrayList<>();

    /**
     * Position of the first entry. loadCities uses it to take the first city's code as the default
     * selection.
     */
    public static final int initial_value = 0;
    public View fragmentView;

    /**
     * Resets the result area: it empties the DID list and refreshes the adapter, then hides the
     * address verification text and the empty-box image. Each step is skipped while its target is
     * still null, as before onCreateView has run. dids and numbersAdapter are assigned together
     * there, so a non-null list implies a non-null adapter.
     */
    public static void clearDidList(AddNewDIDFragment fragmentTest)
    {
        if (fragmentTest.dids != null)
        {
            fragmentTest.dids.clear();
            fragmentTest.numbersAdapter.notifyDataSetChanged();
        }

        if(fragmentTest.addressVerificationText != null)
        {
            fragmentTest.addressVerificationText.setVisibility(View.GONE);
        }

        if(fragmentTest.emptyBox != null)
        {
            fragmentTest.emptyBox.setVisibility(View.GONE);
        }
    }

    public View loadingView;

    /** Shown once the country offers a forwarding DID. */
    public View forwardingDidView;
    /**
     * loadingView is assigned in onCreateView, so this must not be called before it. hideLoading
     * reverses it.
     */
    public static void showLoading(AddNewDIDFragment test)
    {
        test.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter over a DID list. Being an inner class, it reads the fragment's flagResource, dids
     * and parent fragment manager when drawing rows.
     */
    public class DIDAvailAbleNumbersAdapter extends BaseAdapter implements Serializable
    {
        // The fragment of this adapter, for its rows' click listeners
        public final AddNewDIDFragment fragment = AddNewDIDFragment.this;
        public static final int DEFAULT_VIEW_TYPE = 0;
        private ArrayList<DID> numbers;

        /**
         * Keeps the given list by reference without copying it. Later changes to that list appear
         * after notifyDataSetChanged.
         */
        public DIDAvailAbleNumbersAdapter(ArrayList<DID> sms_database_read)
        {
            this.numbers = sms_database_read;
        }

        @Override
        public int getCount()
        {
            return numbers.size();
        }

        @Override
        public DID getItem(int i)
        {
            return numbers.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The row position doubles as the item ID.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup)
        {
            final ViewHolder holder;

            // Inflates a new row only when no recycled view is offered. The holder stores the
            // child views in the row's tag, so recycled rows skip findViewById.
            if (convertView == null)
            {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.add_new_did_list_item_cybtel, null);

                 // Under the STV GUI type, the row inflated just above is replaced by the
                 // alternate layout before the holder is filled.
                 if(ScreenGuiConfig.guiType == GuiType.STV)
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.add_new_did_list_item_original, null);

                holder = new ViewHolder();
                LinearLayout didLayout = (LinearLayout) convertView.findViewById(R.id.did_layout);
                holder.numberText = (TextView) convertView
                        .findViewById(R.id.did_item_number);
                TextView buyDidBtn = (TextView) convertView.findViewById(R.id.btn_did_buy);
                holder.costText = (TextView) convertView.findViewById(R.id.did_item_cost);
                TextView tvSubscribe = (TextView) convertView.findViewById(R.id.tvSubscribe);
                holder.showInfoButton = (Button) convertView.findViewById(R.id.show_did_Info);
                holder.flagImage = (ImageView) convertView.findViewById(R.id.flag);
                holder.oneTimeCostText = (TextView) convertView.findViewById(R.id.one_time_setup_cost);
                holder.verificationText = (TextView) convertView.findViewById(R.id.is_veri_needed);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listeners below are set on every bind, not only at inflation, because a recycled
            // row must act on the DID now at its position.
            DID did = numbers.get(position);

            if (!did.getNeedVerification()) {
                holder.verificationText.setVisibility(View.GONE);
            } else {
                holder.verificationText.setVisibility(View.VISIBLE);
            }

            //Restriction Click listener
            holder.verificationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows this DID's restriction message in a bottom sheet on the parent
                    // fragment manager.
                    Timber.i("Restriction Msg: " + did.getRestrictionMsg());
                    RestrictionsBottomSheet restrictionsBottomSheet = new RestrictionsBottomSheet(did.getRestrictionMsg());
                    restrictionsBottomSheet.show(getParentFragmentManager(), "");
                }
            });

            // Skips the info listener when the inflated row has no show_did_Info view.
            // DidItemClickListener gets the adapter and the row position.
            if (holder.showInfoButton != null)
            {
                holder.showInfoButton.setOnClickListener(new DidItemClickListener(this, position));
            }

            // Every row shows the same flag: the one held in flagResource when the row is drawn.
            holder.flagImage.setImageResource(flagResource);

            // Formats the monthly rate with two decimals and Locale.ENGLISH, so the separator is
            // always a dot. For example, a rate of 4.5 shows as Cost: $4.50/month.
            holder.costText.setText(String.format(Locale.ENGLISH, "Cost: $%.2f/month", dids.get(position).getRate()));

            // The number line shows when a full DID number exists, or else when the prefix is
            // non-empty and doesn't start with 0.0; the full number takes precedence over the
            // prefix. For example, a null number with prefix 4420 shows +4420. A prefix of 0.0
            // with no number makes the line INVISIBLE, so it keeps its space in the row.
            if ((!TextUtils.isEmpty(dids.get(position).getDidPrefix())
                    && !dids.get(position).getDidPrefix().startsWith("0.0"))
                    || dids.get(position).getDidNumber() != null) {

                holder.numberText.setVisibility(View.VISIBLE);
                if(dids.get(position).getDidNumber() != null)	{
                    holder.numberText.setText("+" + dids.get(position).getDidNumber());
                }
                else {
                    holder.numberText.setText("+" + dids.get(position).getDidPrefix());
                }
            }else
            {
                holder.numberText.setVisibility(View.INVISIBLE);
            }

            // The setup cost is appended to the string resource as it is, without the two-decimal
            // formatting used for the monthly rate.
            holder.oneTimeCostText.setText(getString(R.string.one_time_setup_cost)
                    + numbers.get(position).getSetupCost());

            return convertView;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.fragment_add_new_did_number, container, false);
        rootLayout = (RelativeLayout) fragmentView.findViewById(R.id.root_layout);

        // The empty-box image starts hidden. The support link's listener receives this fragment.
        goToSupportTxtView = fragmentView.findViewById(R.id.go_to_support);
        emptyBox = fragmentView.findViewById(R.id.empty_box);
        emptyBox.setVisibility(View.GONE);
        goToSupportTxtView.setOnClickListener(new SupportEmailClickListener(this));

        loadingView = fragmentView.findViewById(R.id.vLoading);
        forwardingDidView = fragmentView.findViewById(R.id.forwarding_did_layout);

        final TextView countryNameText = (TextView) fragmentView.findViewById(R.id.country_name_textview);
        addressVerificationText = (TextView) fragmentView.findViewById(R.id.address_verification);
        loadDidNumbersButton = (Button) fragmentView.findViewById(R.id.loadDidNumbers);
        loadDidNumbersButton.setOnClickListener(new ForwardDidClickListener(this));

        numbersListView = (ListView) fragmentView.findViewById(R.id.buy_number_listview);

        // The same list object becomes the adapter's numbers, so getView can read rows through
        // either name.
        dids = new ArrayList<>();
        numbersAdapter = new DIDAvailAbleNumbersAdapter(dids);

        // Empty header and footer views are added before setAdapter, because on platform versions
        // before API 19 headers must come first. With a header present, ListView positions run one
        // ahead of adapter positions.
        numbersListView.addFooterView(new View(getActivity()), null, true);
        numbersListView.addHeaderView(new View(getActivity()), null, true);
        numbersListView.setAdapter(numbersAdapter);

        countrySpinner = (Spinner) fragmentView.findViewById(R.id.spinner_country);
        // The country spinner uses a dropdown item layout for its closed view as well. The city
        // and state spinners below use simple_spinner_item instead.
        countryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countryNames);
        countryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(this));

        citySpinner = (Spinner) fragmentView.findViewById(R.id.spinner_city);
        cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);

        //StateSpinner
        stateSpinner = (Spinner) fragmentView.findViewById(R.id.spinner_state);
        stateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setOnItemSelectedListener(new StateSelectedListener(this));

        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));

        rootLayout.setOnClickListener(this);

        // With a network, the load button and the country, state and city rows start hidden. A
        // service type 3 request then goes out, and CountryListCallback passes its reply to a
        // CountryListHandler bound to this fragment.
        if(PhoneNumberFormatter.isNetworkAvailable(getActivity()))
        {
            loadDidNumbersButton.setVisibility(View.GONE);
            fragmentView.findViewById(R.id.vCountry).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.ll_states).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);

            CountryListHandler countryListHandler = new CountryListHandler(this);
            HashMap params = s2_2.d("serviceType", "3");
            HttpClient client = HttpClient.getInstance();
            // Account credentials sent along with the DID API request
            HashMap<String, String> credentials = new HashMap<>();
            credentials.put("username", UserSession.getUserName());
            credentials.put("password", "");
            credentials.put("nonce", "");
            credentials.put("serviceType", "3");
            client.sendRequest("api/v2/didAPI.jsp", params, credentials, new CountryListCallback(countryListHandler), false);
        }
        else
        {
            // Without a network, no request is sent and all spinners stay empty.
            PhoneNumberFormatter.showNoNetworkDialog(getActivity());
        }


        return fragmentView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Spinner spinner = (Spinner) parent;
    }


    /**
     * These lifecycle overrides only log through Timber.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy: ");
    }

    /**
     * loadCities calls this on success, on failure and when building or sending its request
     * throws.
     */
    public final void hideLoading()
    {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Requests the city list (service type 5) for an ISO2 country code and a state code. The state
     * code is sent as its decimal string, so 12 becomes "12" and -1 becomes "-1". The city row is
     * hidden first and shown again only if the reply holds cities. The reply reaches the listener
     * below through CityListCallback.
     */
    public final void loadCities(String countryIso, int stateCode)
    {
        fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);

        CityListListener cityListListener = new CityListListener()
        {
            @Override
            public void onCityListFailed(String reason)
            {
                // On failure, only the loading view is hidden. The city row stays hidden from the
                // start of loadCities, and the previous city lists remain.
                hideLoading();
            }

            @Override
            public void onCityListLoaded(List<City> list)
            {
                // Refills both city lists and notifies the adapter, then takes the first city's
                // code as selectedCityCode. An empty list keeps the row hidden and leaves
                // selectedCityCode at its previous value.
                hideLoading();
                Timber.d("Size of cityList: " + list.size());

                cityCodes.clear();
                cityNames.clear();
                for(int i = 0; i < list.size(); i++)
                {
                    cityNames.add(list.get(i).getName());
                    cityCodes.add(list.get(i).getCityCode());
                }

                cityAdapter.notifyDataSetChanged();

                if(cityNames.size() > 0)
                    fragmentView.findViewById(R.id.ll_city).setVisibility(View.VISIBLE);
                else
                    fragmentView.findViewById(R.id.ll_city).setVisibility(View.GONE);

                if (list.size() > 0)
                {
                    selectedCityCode = list.get(initial_value).getCityCode();
                }
            }
        };

        try
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("serviceType", "5");
            params.put("countryISO2", countryIso);
            params.put("stateCode", "" + stateCode);
            HttpClient client = HttpClient.getInstance();
            // Account credentials sent along with the DID API request
            HashMap<String, String> credentials = new HashMap<>();
            credentials.put("username", UserSession.getUserName());
            credentials.put("password", "");
            credentials.put("nonce", "");
            credentials.put("serviceType", "5");
            client.sendRequest("api/v2/didAPI.jsp", params, credentials, new CityListCallback(cityListListener), false);
        }
        catch (Exception e)
        {
            // Any exception while building or sending the request is logged, using its message
            // when one exists. The loading view is then hidden so the screen doesn't stay in the
            // loading state.
            if (e.getLocalizedMessage() != null)
            {
                Timber.e(e.getLocalizedMessage());
            }
            else
            {
                Timber.e("No error message found");
            }
            e.toString();
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Check which request we're responding to
        if (requestCode == 100001 && resultCode == Activity.RESULT_OK)
        {
            Intent result = new Intent();
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the child views of one list row and is stored as the row's tag. getView can then
     * rebind a recycled row without looking the views up again.
     */
    public static class ViewHolder
    {

        public TextView numberText;
        public TextView costText;
        public Button showInfoButton;
        public ImageView flagImage;
        public TextView oneTimeCostText;
        public TextView verificationText;
    }
}
