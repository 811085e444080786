package letters;

import android.view.View;
import android.widget.Adapter;

import com.alphabetik.Alphabetik;
import com.elvalio.itelmobiledialer.rates.RateListFragment;
import com.elvalio.itelmobiledialer.util.Country;

/**
 * Side index of the rates country list: a tapped letter scrolls the list to the first country
 * whose name starts with it, and marks the letter.
 */
public final class RateLetterListener implements Alphabetik.b_2 {
    public final RateListFragment fragment;

    public RateLetterListener(RateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(View view, int position, String letter) {
        Adapter adapter = fragment.listView.getAdapter();
        if (adapter == null || letter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Country && ((Country) item).name.regionMatches(true, 0, letter, 0, letter.length())) {
                fragment.listView.setSelection(i);
                break;
            }
        }
        fragment.sideIndex.setLetterToBold(letter);
    }
}
