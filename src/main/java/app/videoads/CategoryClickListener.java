/*
 * Handles a tap on a category row. It marks that category as selected on the fragment, swaps the
 * category list for the video area with a spinner, and requests that category's ads. The response
 * callback parses the "CATEGORY_WISE" array into the fragment's videos list, binds a new
 * VideoAdapter on it, and replaces the search bar watcher with one that filters those videos.
 * Empty or unparsable responses go through showVideos, which hides the spinner and refreshes
 * whichever VideoAdapter already exists.
 */
package app.videoads;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admodel.AdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.ads.AdApi;
import app.ads.CategoryAdsCallback;
import network.ResponseCallback;

public class CategoryClickListener implements View.OnClickListener{
    public final CategoriesFragment.CategoryAdapter adapter;
    /**
     * Index of the tapped row in adapter.categories, fixed when the row was bound.
     */
    public final int position;

    public CategoryClickListener(CategoriesFragment.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
     
        // The name and id come from adapter.categories, which is the fragment's own categories
        // list.
        adapter.fragment.selectedCategoryName = adapter.categories.get(position).name;
       
        adapter.fragment.categoryNameView.setText(adapter.fragment.selectedCategoryName);
        Timber.i(adapter.fragment.selectedCategoryName);
         
        // Swaps the category list for the video area and shows the spinner until the response is
        // handled.
        adapter.fragment.categoryRecycler.setVisibility(View.GONE);
        adapter.fragment.categoryVideosLayout.setVisibility(View.VISIBLE);
        adapter.fragment.progressBar.setVisibility(View.VISIBLE);

        // Stored so CategoryVideoClickListener can send it with a video; e.g. id 7 is stored as
        // "7".
        adapter.fragment.selectedCategoryId = Integer.toString(adapter.categories.get(position).id);
         
        String id = Integer.toString(adapter.categories.get(position).id);

        ResponseCallback adResponse = new ResponseCallback() {
            @Override
            public void onSuccess(String results) {
                Timber.i("onSuccess: " +results);
                // The previous category's videos are cleared before the new entries are read.
                adapter.fragment.videos.clear();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(results);
                    // A missing CATEGORY_WISE key throws, so the catch hides the spinner through
                    // showVideos.
                    JSONArray m_jArray = obj.getJSONArray("CATEGORY_WISE");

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

                            adapter.fragment.videos.add(adItem);
                        }

                        if(adapter.fragment.videos.size()==0){
                            adapter.fragment.progressBar.setVisibility(View.GONE);
                        }



                        // Video Recycler View
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(adapter.fragment.getActivity(), RecyclerView.VERTICAL, false);
                        adapter.fragment.videoRecycler.setLayoutManager(layoutManager1);
                        // The inner class is created through the fragment instance; its items
                        // start as the videos list itself.
                        adapter.fragment.videoAdapter = adapter.fragment.new VideoAdapter(adapter.fragment.getActivity(),adapter.fragment.videos);
                        adapter.fragment.videoRecycler.setAdapter(adapter.fragment.videoAdapter);

                        // The previous category's watcher is dropped so that a single watcher
                        // filters, and it filters this load's videos.
                        if (adapter.fragment.searchWatcher != null) {
                            adapter.fragment.searchBar.removeTextChangedListener(adapter.fragment.searchWatcher);
                        }
                        adapter.fragment.searchWatcher = new TextWatcher() {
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

                                // Matches case-insensitively on title or maxCredit, e.g. "ne"
                                // keeps a title "News"; an empty query keeps every video because
                                // contains("") is true.
                                for (AdItem eachAdItem : adapter.fragment.videos){
                                    // check if the entered record matched
                                    if (eachAdItem.title.toLowerCase().contains(userInput.toLowerCase())
                                            || eachAdItem.maxCredit.toLowerCase().contains(userInput.toLowerCase())){
                                        // if the item is matched we are
                                        // adding it to our filtered list.
                                        filteredVideosAdItem.add(eachAdItem);
                                    }
                                }

                                // A new list is assigned so that videos keeps the full set for the
                                // next query.
                                adapter.fragment.videoAdapter.items = filteredVideosAdItem;
                                adapter.fragment.videoAdapter.notifyDataSetChanged();

                            }
                        };
                        adapter.fragment.searchBar.addTextChangedListener(adapter.fragment.searchWatcher);
                    } else {
                        // An empty array leaves videos empty; showVideos then empties the previous
                        // category's adapter, if there is one, and hides the spinner.
                        showVideos();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Timber.i("secondResponse caught " + e.toString());
                    // Entries read before the bad one are kept.
                    showVideos();
                }
            }


            // Logs, hides the spinner shown by this click and shows a message.
            @Override
            public void onFailed(String errorMessage) {
                Timber.d("onFailed: "+errorMessage);
                adapter.fragment.progressBar.setVisibility(View.GONE);
                if (adapter.fragment.getContext() != null) {
                    Toast.makeText(adapter.fragment.getContext(), "Could not load ads", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request carries the tapped category's id as a decimal string.
        AdApi.requestAds(new CategoryAdsCallback(id,adResponse));
    }

    /**
     * Hands an existing VideoAdapter a copy of videos, so the next load's videos.clear() does not
     * empty the shown rows before that load finishes; with no adapter yet, only the spinner
     * changes.
     */
    private void showVideos() {
        adapter.fragment.progressBar.setVisibility(View.GONE);
        if (adapter.fragment.videoAdapter != null) {
            adapter.fragment.videoAdapter.items = new ArrayList<>(adapter.fragment.videos);
            adapter.fragment.videoAdapter.notifyDataSetChanged();
        }
    }
}
