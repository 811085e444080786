/*
 * Opens the video play screen for a tapped row in the latest list. It passes the ad's description,
 * its id as a decimal string and its title, with FragmentID "4" and no CategoryID extra.
 */
package app.videoads;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.AdvertisementVideoPlayActivity;

public class LatestClickListener implements View.OnClickListener{
    public final LatestFragment.LatestAdapter adapter;
    public final int position;

    public LatestClickListener(LatestFragment.LatestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), AdvertisementVideoPlayActivity.class);
        intent.putExtra("FragmentID","4");
        // position indexes adapter.items as last bound, which may be a filtered list.
        intent.putExtra("Description",adapter.items.get(position).description);
        intent.putExtra("Video",Integer.toString(adapter.items.get(position).id));
        intent.putExtra("Title",adapter.items.get(position).title);
        adapter.fragment.startActivity(intent);
    }
}
