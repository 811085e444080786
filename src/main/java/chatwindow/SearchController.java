package chatwindow;

import android.view.View;
import android.widget.EditText;

/** The chat window's message search: its views and the hit now selected (-1 for none). */
public class SearchController {
    public static SearchController instance;

    public SearchViewHolder view;
    public int selectedIndex = -1;

    public static SearchController getInstance() {
        if (instance == null) {
            instance = new SearchController();
        }
        return instance;
    }

    /** The search bar: its container and the text field. */
    public static class SearchViewHolder {
        public View container;
        public EditText searchField;
    }
}
