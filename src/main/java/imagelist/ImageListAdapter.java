/*
 * Builds rows for a list of ImageListItem, each with an icon, a title and a divider, and reuses
 * row views through an ImageListHolder kept in the view's tag. Only one of the two icon views is
 * shown, chosen by showRightImage for the whole adapter. Items that are not highlighted and whose
 * title matches the free call or video call string are shown grayed. The divider is hidden on the
 * last row and otherwise follows showDivider.
 */
package imagelist;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import androidx.core.content.ContextCompat;

import com.cybtel.app.R;

import java.util.List;

public class ImageListAdapter extends ArrayAdapter<ImageListItem> {
    public LayoutInflater inflater;
    public boolean showDivider = false;
    public boolean showRightImage;

    public ImageListAdapter(Context context, List<ImageListItem> items, boolean showDivider) {
        super(context, 0, items);
        // The context must be an Activity, since it is cast to get the layout inflater; any other
        // context throws ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.showDivider = showDivider;
        // This constructor sets showRightImage to true, so its rows hide the right icon.
        showRightImage = true;
    }

    public ImageListAdapter(Context context, List<ImageListItem> items, boolean showDivider, int id, boolean showRightImage) {
        super(context, 0, items);
        this.inflater = ((Activity) context).getLayoutInflater();
        this.showDivider = showDivider;
        ContextCompat.getColor(context, id);
        this.showRightImage = showRightImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_list_dialog_single_item, parent, false);
            holder = new ImageListHolder();

            holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv);
            holder.rightIcon = (ImageView) (convertView.findViewById(R.id.ivC));

            // When showRightImage is true the right icon is the one hidden and the left icon
            // shows; when false the left icon is hidden.
            if (showRightImage)
                holder.rightIcon.setVisibility(View.GONE);
            else
                holder.leftIcon.setVisibility(View.GONE);

            holder.title = (TextView) convertView.findViewById(R.id.tv);
            // The colors and tint of the freshly inflated row are saved so each bind can reset
            // them; without this, a recycled row grayed for one item would stay gray for the next.
            holder.titleColors = holder.title.getTextColors();
            holder.leftIconTint = ImageViewCompat.getImageTintList(holder.leftIcon);

            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (ImageListHolder) convertView.getTag();
        }

        // A null item leaves the row as it was last bound.
        final ImageListItem item = getItem(position);
        if (item != null) {
            holder.leftIcon.setImageResource(item.imageRes);
            // Both icons get the same image, and visibility decides which one is seen.
            holder.rightIcon.setImageResource(item.imageRes);

            if (showRightImage)
                holder.rightIcon.setVisibility(View.GONE);
            else
                holder.leftIcon.setVisibility(View.GONE);

            holder.title.setText(item.title);
            holder.title.setTextColor(holder.titleColors);
            ImageViewCompat.setImageTintList(holder.leftIcon, holder.leftIconTint);

            // Non-highlighted items whose title equals the free_call string, ignoring case, get a
            // gray title and a gray left icon tint; the title must be non-null for this check.
            if (false == item.highlighted) {
                if (item.title.equalsIgnoreCase(getContext().getString(R.string.free_call))) {
                    holder.title.setTextColor(getContext().getResources().getColor(R.color.gray));
                    ImageViewCompat.setImageTintList(holder.leftIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray)));
                }
            }
            // The same graying applies to the video_call title.
            if (false == item.highlighted) {
                if (item.title.equalsIgnoreCase(getContext().getString(R.string.video_call))) {
                    holder.title.setTextColor(getContext().getResources().getColor(R.color.gray));
                    ImageViewCompat.setImageTintList(holder.leftIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.gray)));
                }
            }

            // Example: with 3 items, rows 0 and 1 show a divider only if showDivider is true, and
            // row 2 never does.
            if (position == getCount() -1 )    // no boundary for the last item
                holder.divider.setVisibility(View.GONE);
            else if (showDivider)
                holder.divider.setVisibility(View.VISIBLE);
            else
                holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ImageListHolder {
        public ImageView leftIcon, rightIcon;
        public TextView title;
        public View divider;
        /**
         * Title colors and left icon tint captured at inflation, used to undo graying on rebind.
         */
        public ColorStateList titleColors, leftIconTint;
    }
}
