/*
 * Shows ad categories from the server in a list and, after one is tapped, that category's videos
 * in a second list with a search bar. onCreateView requests the categories, and its callback
 * parses the "CATEGORIES" array into categories and binds a CategoryAdapter. A tap on a category
 * runs CategoryClickListener, which fills videos, stores the selected name and id here, and binds
 * a VideoAdapter. A tap on a video row runs CategoryVideoClickListener, which reads
 * selectedCategoryId. These classes share state through the public view and list fields, so
 * onCreateView must have set the views before any callback or click uses them.
 */
package app.videoads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import admodel.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.ads.AdApi;
import app.ads.CategoriesAdCallback;
import network.ResponseCallback;

public class CategoriesFragment extends Fragment {

    // Static Variables //
    public static final int DEFAULT_INDEX = 0;

    // UI Variables //
    public RecyclerView categoryRecycler;
    public RecyclerView videoRecycler;
    public TextView categoryNameView;
    public ProgressBar progressBar;
    /**
     * Shown by a category tap, which hides categoryRecycler at the same time.
     */
    public LinearLayout categoryVideosLayout;

    /**
     * Rebuilt on every successful category response and bound to the categories list.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Rebuilt on each category load by CategoryClickListener; a search swaps its items list, not
     * the adapter.
     */
    public VideoAdapter videoAdapter;
    public EditText searchBar;
    /** The search bar's watcher for the open category, replaced on each category load. */
    public TextWatcher searchWatcher;

    // Arrays //
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Videos of the selected category as parsed from the server; the search filter reads this full
     * list, and VideoAdapter starts out sharing it.
     */
    public ArrayList<AdItem> videos = new ArrayList<>();

    //Strings of Selected Category//
    public String selectedCategoryName;
    /**
     * Decimal string of the tapped category's id, e.g. id 12 gives "12";
     * CategoryVideoClickListener passes it on as the CategoryID extra.
     */
    public String selectedCategoryId;

    // Constructor //
    public CategoriesFragment() {};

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
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        categoryRecycler = view.findViewById(R.id.rvCategories);
        categoryNameView = view.findViewById(R.id.categoryName);
        // Placeholder until a category tap sets the chosen name.
        categoryNameView.setText("Select Category");

        videoRecycler = view.findViewById(R.id.rvVideoList);
        progressBar = view.findViewById(R.id.progressBar);
        categoryVideosLayout = view.findViewById(R.id.categoryVideosLayout);
        searchBar = view.findViewById(R.id.videoSearchBar);

        ResponseCallback adResponse = new ResponseCallback() {
            @Override
            public void onSuccess(String results) {
                Timber.i("onSuccess: " +results);
                // Cleared first so a repeated response replaces the earlier categories instead of
                // adding to them.
                categories.clear();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(results);
                    // A missing or non-array CATEGORIES key throws here, so the list below is
                    // bound empty.
                    JSONArray m_jArray = obj.getJSONArray("CATEGORIES");

                    if(m_jArray.length() > 0) {
                        Timber.i("secondResponse " + m_jArray.length());

                        for (int i = 0; i < m_jArray.length(); i++) {
                            JSONObject jo_inside = m_jArray.getJSONObject(i);

                            Category adItem = new Category();
                            adItem.name = jo_inside.getString("name");
                            Timber.e("listCat" + adItem.name);
                            // A missing or non-numeric id throws and ends parsing at this entry.
                            adItem.id = jo_inside.getInt("id");

                            categories.add(adItem);
                        }
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing one stay in categories, and the code below
                    // still shows them; e.g. a bad third entry leaves two rows.
                    e.printStackTrace();
                    Timber.i("secondResponse caught " + e.toString());
                }

                // Category Recycler View
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                // The adapter is built only after parsing and holds the categories list itself, so
                // its rows are exactly what was just read.
                categoryRecycler.setLayoutManager(layoutManager1);
                categoryAdapter = new CategoryAdapter(getActivity(),categories);
                categoryRecycler.setAdapter(categoryAdapter);
                progressBar.setVisibility(View.GONE);
            }


            // Logs, hides the progress bar and shows a message. No category list is shown.
            @Override
            public void onFailed(String errorMessage) {
                Timber.d("onFailed: "+errorMessage);
                progressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Could not load ads", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Only starts the request; every list and spinner update comes from adResponse.
        AdApi.requestAds(new CategoriesAdCallback(adResponse));

        return view;
    }

    /**
     * Binds each Category name into a row and gives the row a click listener that opens that
     * category.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        // Owning fragment, used by the click listeners //
        public final CategoriesFragment fragment = CategoriesFragment.this;

        // Array for Categories //
        public ArrayList<Category> categories = new ArrayList<>();

        // Constructor for CategoryAdapter //
        public CategoryAdapter(Context context,ArrayList<Category> categories) {
            // Keeps the caller's list itself rather than a copy, so it sees the fragment's later
            // clear and refill.
            this.categories = categories;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_single_item, parent, false);
            return new CategoryViewHolder(categoryView);
        }


        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

            holder.title.setText(categories.get(position).name);
            String listSize = null;
            Timber.e("onSuccess" + listSize);
            // A new listener is made on every bind, so a recycled row carries the position it now
            // shows.
            holder.categoryInfoHolder.setOnClickListener(new CategoryClickListener(this,position));
           
            // The spinner is also hidden once the list is set up, so an empty list does not leave it showing.
            progressBar.setVisibility(View.GONE);
        }

        // GETTING THE COUNT OF ITEMS //
        @Override
        public int getItemCount() {
            return categories.size();
        }

        // CATEGORY VIEW HOLDER //
        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            // Linear Layouts //
            public LinearLayout categoryInfoHolder;

            // Category View Holder //
            public CategoryViewHolder (@NonNull View catItemView) {
                super(catItemView);

                // TextViews //
                title = catItemView.findViewById(R.id.tvCategoryName);

                // Buttons //
                Button rightArrowButton = catItemView.findViewById(R.id.rightArrowButton);

                // Linear Layouts //
                categoryInfoHolder = catItemView.findViewById(R.id.categoryInfoHolder);

            }

            // TextViews //
            public TextView title;


        }
    }

    /**
     * Shows one row per AdItem with its title, a credit label and a thumbnail; the search watcher
     * and showVideos in CategoryClickListener both swap its items list.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        // Owning fragment, used by the click listeners //
        public final CategoriesFragment fragment = CategoriesFragment.this;

        // Array for VideoAdapter //
        public ArrayList<AdItem> items = new ArrayList<>();

        // Context //
        public Context context;

        public VideoAdapter(Context context,ArrayList<AdItem> items) {
            this.items = items;
            // Kept for Glide, which loads each thumbnail with this context.
            this.context = context;
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_link_layout, parent, false);
            return new VideoViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {

            holder.description.setText(items.get(position).title);
            String[] split = items.get(position).minCredit.split(" ");
            // Only the text before the first space of maxCredit is shown, e.g. "20 credits"
            // displays as "20 BDT".
            String[] split1 = items.get(position).maxCredit.split(" ");
            holder.rate.setText(split1[0] + " BDT");


            // Glide loads the thumbnail address as a bitmap into the row's logo image, outside
            // this call.
            Glide.with(context)
                    .asBitmap()
                    .load(items.get(position).thumbnail)
                    .into(holder.logo);

            // The listener reads items when clicked, using this position, so after a search it
            // opens the filtered row the user sees.
            holder.playButtonLayout.setOnClickListener(new CategoryVideoClickListener(this,position));

            // Hides the spinner that a category tap showed, once any video row binds.
            progressBar.setVisibility(View.GONE);
        }

        // GETTING THE COUNT OF ITEMS //
        @Override
        public int getItemCount() {
            // Counts items, which after a search is the filtered list, not videos.
            return items.size();
        }

        // Video VIEW HOLDER //
        public class VideoViewHolder extends RecyclerView.ViewHolder{


            // View Holder for Video Adapter //
            public VideoViewHolder (@NonNull View videoItemView) {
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
