package app.videoads;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.AdvertisementVideoPlayActivity;

/**
 * Plays the tapped top-valued ad. FragmentID "2" makes the player list the other top-valued ads
 * below the video.
 */
public class TopValuedClickListener implements View.OnClickListener {
    public final TopValuedFragment.TopValuedAdapter adapter;
    public final int position;

    public TopValuedClickListener(TopValuedFragment.TopValuedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position indexes the adapter's current, possibly filtered, items.
        Intent intent = new Intent(adapter.fragment.getActivity(), AdvertisementVideoPlayActivity.class);
        intent.putExtra("FragmentID", "2");
        intent.putExtra("Description", adapter.items.get(position).description);
        intent.putExtra("Video", Integer.toString(adapter.items.get(position).id));
        intent.putExtra("Title", adapter.items.get(position).title);
        adapter.fragment.startActivity(intent);
    }
}
