/*
 * Loads the top-valued ads when its view is created and lists them with a search bar. The success
 * callback parses the "TOP_VALUED" array into videos, builds a TopValuedAdapter on that list,
 * hides the spinner, and only then attaches a text watcher. On each edit the watcher filters
 * videos by title or maxCredit into a new list and hands it to adapter.items, so videos stays
 * whole. Each bound row gets a TopValuedClickListener carrying its position.
 */
package app.videoads;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybtel.app.R;

import admodel.AdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.ads.AdApi;
import app.ads.TopValuedAdsCallback;
import network.ResponseCallback;

public class TopValuedFragment extends Fragment {

    // UI Variables //
    public ProgressBar progressBar;

    /**
     * Set in the success callback before the watcher that uses it is attached.
     */
    public TopValuedAdapter adapter;
    public EditText searchBar;

    // Arrays //
    public ArrayList<AdItem> videos = new ArrayList<>();

    // Constructor //
    public TopValuedFragment() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_top_valued, container, false);
       
        RecyclerView recyclerView = view.findViewById(R.id.rvVideoList);
        progressBar = view.findViewById(R.id.progressBar);

        searchBar = view.findViewById(R.id.videoSearchBar);

        ResponseCallback adResponse = new ResponseCallback() {
            @Override
            public void onSuccess(String results) {
                Timber.i("onSuccess: " +results);
                // Cleared so a repeated response replaces, rather than extends, the earlier list.
                videos.clear();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(results);

                    // A missing TOP_VALUED key throws, so the list below is bound empty.
                    JSONArray m_jArray = obj.getJSONArray("TOP_VALUED");
                    if(m_jArray.length() > 0) {
                        Timber.i("secondResponse " + m_jArray.length());

                        for (int i = 0; i < m_jArray.length(); i++) {
                            JSONObject jo_inside = m_jArray.getJSONObject(i);

                            AdItem adItem = new AdItem();
                            adItem.id = jo_inside.getInt("adID");
                            // Every backslash is removed from the thumbnail address before it is
                            // stored.
                            adItem.thumbnail = jo_inside.getString("adThumbnail").replace("\\","");
                            adItem.title = jo_inside.getString("adTitle");
                            adItem.description = jo_inside.getString("adDescription");
                            // The values are discarded, but getInt still throws when either
                            // percentage is missing or not numeric, which stops parsing at that
                            // entry.
                            jo_inside.getInt("adMinViewPercentage");
                            adItem.minCredit = jo_inside.getString("adMinCredit");
                            jo_inside.getInt("adMaxViewPercentage");
                            adItem.maxCredit = jo_inside.getString("adMaxCredit");

                            videos.add(adItem);
                        }
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing one remain in videos and are still bound
                    // below; e.g. a bad fourth entry leaves three rows.
                    e.printStackTrace();
                    Timber.i("secondResponse caught " + e.toString());
                }

                // TopValued Recycler View
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter holds videos itself, so it starts with the whole parsed result.
                adapter = new TopValuedAdapter(getActivity(),videos);
                recyclerView.setAdapter(adapter);
                // Hides the spinner; the watcher is added only after adapter is assigned, since
                // afterTextChanged writes to adapter.items.
                progressBar.setVisibility(View.GONE);


                //TopValued Search functionality
                searchBar.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String userInput = s.toString();

                        ArrayList<AdItem> filteredVideosAdItem = new ArrayList<>();

                        // Case-insensitive substring match on title or maxCredit, e.g. "top" keeps
                        // a title "Top Deals"; an empty query keeps every video because
                        // contains("") is true.
                        for (AdItem eachAdItem : videos){
                            // check if the entered record matched
                            if (eachAdItem.title.toLowerCase().contains(userInput.toLowerCase())
                                    || eachAdItem.maxCredit.toLowerCase().contains(userInput.toLowerCase())){
                                // if the item is matched we are
                                // adding it to our filtered list.
                                filteredVideosAdItem.add(eachAdItem);
                            }
                        }

                        // A fresh list is assigned so that videos keeps every parsed ad for the
                        // next query.
                        adapter.items = filteredVideosAdItem;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailed(String errorMessage) {
                // Logs, hides the spinner and shows a message. No adapter is set.
                Timber.d("onFailed: "+errorMessage);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Could not load ads", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Only starts the request; the list, the spinner and the search watcher are all set up
        // from adResponse.
        AdApi.requestAds(new TopValuedAdsCallback(adResponse));
        return view;
    }

    /**
     * Shows one row per AdItem with its title, a credit label and a thumbnail; the search watcher
     * replaces its items.
     */
    public class TopValuedAdapter extends RecyclerView.Adapter<TopValuedAdapter.TopValuedViewHolder> {

        // Owning fragment, used by the click listeners //
        public final TopValuedFragment fragment = TopValuedFragment.this;

        // Array for TopValuedAdapter //
        public ArrayList<AdItem> items = new ArrayList<>();

        // Context //
        public Context context;

        public TopValuedAdapter(Context context,ArrayList<AdItem> items) {
            // Keeps the caller's list itself, not a copy.
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public TopValuedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_link_layout, parent, false);
            return new TopValuedViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final TopValuedViewHolder holder, final int position) {

            holder.description.setText(items.get(position).title);
            String[] split = items.get(position).minCredit.split(" ");
            // Only the text before the first space of maxCredit is shown, e.g. "30 credits"
            // displays as "30 BDT".
            String[] split1 = items.get(position).maxCredit.split(" ");
            holder.rate.setText(split1[0] + " BDT");


            // Glide loads the thumbnail address as a bitmap into the row's logo image, outside
            // this call.
            Glide.with(context)
                    .asBitmap()
                    .load(items.get(position).thumbnail)
                    .into(holder.logo);

            // A new listener on every bind carries the position this row shows now, including
            // after a search.
            holder.playButtonLayout.setOnClickListener(new TopValuedClickListener(this,position));
            // The spinner is also hidden once the list is set up, so an empty result does not leave it visible.
            progressBar.setVisibility(View.GONE);
        }

        // GETTING THE COUNT OF ITEMS //
        @Override
        public int getItemCount() {
            // Counts items, which after a search is the filtered list, not videos.
            return items.size();
        }

        // TopValued VIEW HOLDER //
        public class TopValuedViewHolder extends RecyclerView.ViewHolder{


            // View Holder for TopValued Adapter //
            public TopValuedViewHolder (@NonNull View videoItemView) {
                super(videoItemView);

                // Initialization //

                // TextViews //
                description = videoItemView.findViewById(R.id.ad_description);

                // Video/Image Views //
                ImageView playButton = videoItemView.findViewById(R.id.play_button);
                logo = videoItemView.findViewById(R.id.ad_logo);

                // Texts //
                rate = videoItemView.findViewById(R.id.rate_text);

                // Layouts //
                playButtonLayout = videoItemView.findViewById(R.id.play_button_layout);
            }

            // TextViews //
            public TextView description;
            public TextView rate;

            // Image View //
            public ImageView logo;

            // Layouts //
            public LinearLayout playButtonLayout;


        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
