/*
 * Turns the CATEGORY_WISE array of a server reply into AdItem objects and adds them to the play
 * screen's relatedVideos list. It then fits the screen's related-videos RecyclerView with a
 * horizontal layout and a new RelatedVideosAdapter over that list. The entry whose id equals adId
 * is left out. Parse errors are logged, and the view is still wired afterwards with whatever was
 * added.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import androidx.recyclerview.widget.LinearLayoutManager;

import admodel.AdItem;
import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CategoryAdsListener implements ResponseCallback
{
    public final AdvertisementVideoPlayActivity activity;
    public final String adId;

    public CategoryAdsListener(AdvertisementVideoPlayActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    /**
     * Only logs; neither the list nor the RecyclerView is touched.
     */
    @Override
    public void onFailed(final String message) {
        Timber.d("onFailed: %s", message);
    }

    @Override
    public void onSuccess(final String result) {
        Timber.i("onSuccess: %s", result);

        try
        {
            final JSONObject resultJsonObject = new JSONObject(result);

            // Throws if the key is absent, so the catch runs and nothing is added.
            final JSONArray secondResponseArray = resultJsonObject.getJSONArray("CATEGORY_WISE");
            if (secondResponseArray.length() > 0)
            {
                Timber.i("secondResponse " + secondResponseArray.length());
                for (int i = 0; i < secondResponseArray.length(); i++)
                {

                    final JSONObject secondJsonObject = secondResponseArray.getJSONObject(i);

                    // Built for each entry but filled and kept only when its id differs from adId:
                    // adID 12 gives "12", which matches adId "12", so that entry is dropped.
                    AdItem item = new AdItem();

                    // skip the ad that is currently playing
                    if (!Integer.toString(secondJsonObject.getInt("adID")).trim().equals(adId))
                    {
                        item.id = secondJsonObject.getInt("adID");
                        // Each backslash is removed, so a\/b.jpg becomes a/b.jpg.
                        item.thumbnail = secondJsonObject.getString("adThumbnail").replace("\\", "");
                        item.title = secondJsonObject.getString("adTitle");
                        item.description = secondJsonObject.getString("adDescription");
                        secondJsonObject.getInt("adMinViewPercentage");
                        item.minCredit = secondJsonObject.getString("adMinCredit");
                        secondJsonObject.getInt("adMaxViewPercentage");
                        item.maxCredit = secondJsonObject.getString("adMaxCredit");

                        // Adds to the existing list rather than replacing it, so earlier items
                        // stay.
                        activity.relatedVideos.add(item);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            Timber.i("secondResponse caught " + e.toString());
        }


        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        activity.relatedVideosView.setLayoutManager(horizontalLayoutManager);
        activity.relatedVideosAdapter = activity.new RelatedVideosAdapter(activity, activity.relatedVideos);
        activity.relatedVideosView.setAdapter(activity.relatedVideosAdapter);
    }
}
