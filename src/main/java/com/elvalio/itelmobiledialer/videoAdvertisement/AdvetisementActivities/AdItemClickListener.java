/*
 * Opens a fresh AdvertisementVideoPlayActivity for one related-video card when it is tapped. It
 * passes that ad's description, id and title as string extras, read from the adapter's list at the
 * stored position.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.content.Intent;
import android.view.View;

public class AdItemClickListener implements View.OnClickListener
{
    public final AdvertisementVideoPlayActivity.RelatedVideosAdapter adapter;
    /**
     * Index into adapter.items, fixed when the listener is made; onClick reads the item at that
     * index at click time.
     */
    public final int position;

    public AdItemClickListener(AdvertisementVideoPlayActivity.RelatedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, AdvertisementVideoPlayActivity.class);
        intent.putExtra("FragmentID", "1");

        intent.putExtra("Description", adapter.items.get(position).description);
        intent.putExtra("Video", Integer.toString(adapter.items.get(position).id));
        intent.putExtra("Title", adapter.items.get(position).title);

        adapter.activity.startActivity(intent);
    }
}
