/*
 * Turns a cursor sorted by date into a list that has a header row before the first row of each new
 * calendar day. The constructor walks the cursor once and fills three structures keyed by list
 * position. getItemViewType and getItem read them, and subclasses supply getView.
 */
package app.topup.net;

import android.database.Cursor;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public abstract class DateGroupedCursorAdapter extends BaseAdapter {
    public Cursor cursor;
    /**
     * Header text keyed by list position: Today, Yesterday, or the formatted day.
     */
    public HashMap<Integer, String> headerLabels;
    /**
     * For each list position, the number of header rows before it; getItem subtracts this to reach
     * the cursor row.
     */
    public ArrayList<Integer> positions;
    public ArrayList<Boolean> isHeader;

    /**
     * Days are compared as formatted day strings, so a header starts whenever the day changes
     * between consecutive rows, and non-adjacent rows of one day get separate headers. Example:
     * rows today, today, yesterday give header, row 0, row 1, header, row 2, with headers at list
     * positions 0 and 3. A null or empty cursor leaves every list empty and getCount returns 0.
     */
    public DateGroupedCursorAdapter(Cursor cursor, String dateColumn) {
        this.cursor = cursor;
        this.headerLabels = new HashMap<>();
        this.positions = new ArrayList<>();
        this.isHeader = new ArrayList<>();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd, MMM yyyy");
        if (this.cursor != null && this.cursor.moveToFirst()) {
            int i = 0;
            String prev = "";
            int row = 0;
            while (true) {
                String view = dateformat.format(new Date(this.cursor.getLong(this.cursor.getColumnIndex(dateColumn))));
                if (!prev.equals(view)) {
                    if (view.equals(dateformat.format(new Date()))) {
                        this.headerLabels.put(Integer.valueOf(i), "Today");
                    } else if (view.equals(dateformat.format(new Date(System.currentTimeMillis() - 86400000L)))) {
                        this.headerLabels.put(Integer.valueOf(i), "Yesterday");
                    } else {
                        this.headerLabels.put(Integer.valueOf(i), view);
                    }

                    this.positions.add(Integer.valueOf(row));
                    this.isHeader.add(Boolean.valueOf(true));
                    ++i;
                    ++row;
                    prev = view;
                }

                this.positions.add(Integer.valueOf(row));
                this.isHeader.add(Boolean.valueOf(false));
                ++i;
                if (!this.cursor.moveToNext()) {
                    break;
                }
            }
        }

    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        return this.isHeader.get(position).booleanValue() ? 1 : 0;
    }

    public int getCount() {
        return this.positions.size();
    }

    /**
     * Always returns null; the call only moves the cursor, so callers read the row from cursor
     * afterwards. A header position lands on the first row of its day: in the example above,
     * position 3 gives 3 - 1 = 2.
     */
    public Object getItem(int position) {
        if (this.cursor != null) {
            this.cursor.moveToPosition(position - this.positions.get(position).intValue());
        }

        return null;
    }

    public long getItemId(int position) {
        return (long)position;
    }
}
