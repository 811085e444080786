package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The rows of a choice dialog (such as the status durations): one text row per item in the given
 * colour, with a check mark when checkable; rows answer clicks only when enabled.
 */
public class CheckableListAdapter extends ArrayAdapter<String> {
    public final boolean enabled;
    public final int textColor;

    public CheckableListAdapter(Context context, List<String> items, boolean enabled, int textColorRes, boolean checkable) {
        super(context, checkable ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items);
        this.enabled = enabled;
        this.textColor = ContextCompat.getColor(context, textColorRes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTextColor(textColor);
        return row;
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled;
    }
}
