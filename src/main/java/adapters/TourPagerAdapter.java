package adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cybtel.app.R;

/**
 * The product tour's pages: one picture each, from R.array.tour_images.
 */
public final class TourPagerAdapter extends PagerAdapter {
    public final Context context;
    public final TypedArray images;

    public TourPagerAdapter(Context context) {
        this.context = context;
        this.images = context.getResources().obtainTypedArray(R.array.tour_images);
    }

    @Override
    public int getCount() {
        return images.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(images.getDrawable(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
