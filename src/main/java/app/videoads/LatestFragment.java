/*
 * Loads the latest ads when its view is created and shows them in a searchable list. onCreateView
 * sends the request. The success callback parses the "LATEST" array into videos, binds a
 * LatestAdapter on that list, hides the spinner, and then attaches a search watcher to the bar. On
 * each edit the watcher builds a filtered list from videos and assigns it to adapter.items,
 * leaving videos whole. A tap on a row runs LatestClickListener, which reads the clicked AdItem
 * from adapter.items.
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
import app.ads.LatestAdsCallback;
import network.ResponseCallback;

public class LatestFragment extends Fragment {

    // UI Variables //
    public ProgressBar progressBar;

    /**
     * Assigned in the success callback before the search watcher is attached, so the watcher
     * always finds it set.
     */
    public LatestAdapter adapter;
    public EditText searchBar;

    // Arrays //
    public ArrayList<AdItem> videos = new ArrayList<>();

    // Constructor //
    public LatestFragment() {};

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
        View view = inflater.inflate(R.layout.fragment_latest, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.rvVideoList);
        progressBar = view.findViewById(R.id.progressBar);
        searchBar = view.findViewById(R.id.videoSearchBar);
        // Starts the field empty; no watcher is attached to this view yet, so no filtering runs.
        searchBar.setText("");

        ResponseCallback adResponse = new ResponseCallback() {
            @Override
            public void onSuccess(String results) {
                Timber.i("onSuccess: " +results);
                // Cleared so a repeated response replaces the earlier list.
                videos.clear();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(results);

                    // A missing LATEST key throws, so the list below is bound empty.
                    JSONArray m_jArray = obj.getJSONArray("LATEST");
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
                            // percentage is missing or not numeric, which ends parsing at that
                            // entry.
                            jo_inside.getInt("adMinViewPercentage");
                            adItem.minCredit = jo_inside.getString("adMinCredit");
                            jo_inside.getInt("adMaxViewPercentage");
                            adItem.maxCredit = jo_inside.getString("adMaxCredit");

                            videos.add(adItem);
                        }
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing one stay in videos and are still shown
                    // below.
                    e.printStackTrace();
                    Timber.i("secondResponse caught " + e.toString());
                }

                // Latest Recycler View
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter holds videos itself, so its first items are the whole result.
                adapter = new LatestAdapter(getActivity(),videos);
                recyclerView.setAdapter(adapter);
                // Hides the spinner; the watcher is attached after adapter is set because
                // afterTextChanged dereferences it.
                progressBar.setVisibility(View.GONE);


                //Latest Search functionality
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

                        // Matches case-insensitively on title or maxCredit, e.g. "ne" keeps a
                        // title "News"; an empty query keeps every video because contains("") is
                        // true.
                        for (AdItem eachAdItem : videos){
                            // check if the entered record matched
                            if (eachAdItem.title.toLowerCase().contains(userInput.toLowerCase())
                                    || eachAdItem.maxCredit.toLowerCase().contains(userInput.toLowerCase())){
                                // if the item is matched we are
                                // adding it to our filtered list.
                                filteredVideosAdItem.add(eachAdItem);
                            }
                        }

                        // A new list is assigned so that videos keeps every parsed ad for the next
                        // query.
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
        AdApi.requestAds(new LatestAdsCallback(adResponse));
        return view;
    }

    /**
     * Shows one row per AdItem with its title, a credit label and a thumbnail; the search watcher
     * replaces its items.
     */
    public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.LatestViewHolder> {

        // Owning fragment, used by the click listeners //
        public final LatestFragment fragment = LatestFragment.this;

        // Array for LatestAdapter //
        public ArrayList<AdItem> items = new ArrayList<>();

        // Context //
        public Context context;

        public LatestAdapter(Context context,ArrayList<AdItem> items) {
            // Keeps the caller's list itself, not a copy.
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public LatestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_link_layout, parent, false);
            return new LatestViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final LatestViewHolder holder, final int position) {

            holder.description.setText(items.get(position).title);
            String[] split = items.get(position).minCredit.split(" ");
            // Only the text before the first space of maxCredit is shown, e.g. "15 credits"
            // displays as "15 BDT".
            String[] split1 = items.get(position).maxCredit.split(" ");
            holder.rate.setText(split1[0] + " BDT");


            // Glide loads the thumbnail address as a bitmap into the row's logo image, outside
            // this call.
            Glide.with(context)
                    .asBitmap()
                    .load(items.get(position).thumbnail)
                    .into(holder.logo);

            // The listener reads items at click time with this position, so it matches the
            // filtered row the user sees.
            holder.playButtonLayout.setOnClickListener(new LatestClickListener(this,position));
            // The spinner is also hidden once the list is set up, so an empty result does not leave it visible.
            progressBar.setVisibility(View.GONE);
        }

        // GETTING THE COUNT OF ITEMS //
        @Override
        public int getItemCount() {
            // Counts items, which after a search is the filtered list.
            return items.size();
        }

        // Latest VIEW HOLDER //
        public class LatestViewHolder extends RecyclerView.ViewHolder{


            // View Holder for Latest Adapter //
            public LatestViewHolder (@NonNull View videoItemView) {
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
