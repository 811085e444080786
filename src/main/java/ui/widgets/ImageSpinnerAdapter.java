/*
 * Spinner adapter whose items are drawable resource ids, each shown in the ImageView of the
 * single_image_background layout.
 */
package ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cybtel.app.R;

/**
 *
 * Simple adapter that shows one image resource per item.
 *
 */
public class ImageSpinnerAdapter extends ArrayAdapter<Integer> {

    public Context context;

    public ImageSpinnerAdapter(Context context, int textViewResourceId,
                               Integer[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they are and only new rows are inflated, with parent given
        // for layout params but not attached.
        if(convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.single_image_background, parent, false);
        }

        ImageView ivBg =(ImageView) convertView.findViewById(R.id.ivBg);

        // Items must not be null, because the Integer is unboxed when it is passed to
        // setImageResource.
        Integer icon = getItem(position);

        ivBg.setImageResource(icon);

        return convertView;
    }

}
