/*
 * Opens the video play screen for a tapped row in the category video list. It passes the selected
 * category id from the fragment, the ad's description, its id as a decimal string and its title,
 * plus the FragmentID "5".
 */
package app.videoads;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.AdvertisementVideoPlayActivity;

public class CategoryVideoClickListener implements View.OnClickListener{
    public final CategoriesFragment.VideoAdapter adapter;
    public final int position;

    public CategoryVideoClickListener(CategoriesFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), AdvertisementVideoPlayActivity.class);
        intent.putExtra("FragmentID","5");
        intent.putExtra("CategoryID",adapter.fragment.selectedCategoryId);
        // items is read at click time, so position must index the list the row was last bound
        // from, including a filtered one.
        intent.putExtra("Description",adapter.items.get(position).description);
        intent.putExtra("Video",Integer.toString(adapter.items.get(position).id));
        intent.putExtra("Title",adapter.items.get(position).title);
        adapter.fragment.startActivity(intent);
    }
}
