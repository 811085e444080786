// Stand-in for the alphabet index view al.jamil.suvo.alphabetindex (not served by any registry
// here): a strip of letters beside a list; touching it scrolls the target list to the letter's
// position (through the app's app.support.AlphabetTouchListener) and shows the letter in a bubble.
// Field names are the ones the app's code reads.
package al.jamil.suvo.alphabetindex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.AlphabetTouchListener;

public class AlphabetIndexView extends FrameLayout {
    /** The view's parts: n the bubble, o the letter strip, p the bubble's pointer, q the bubble text. */
    public static class Views {
        public View n;
        public LinearLayout o;
        public View p;
        public TextView q;
    }

    public static int d;

    public final Views a_4 = new Views();
    /** Letter to list position. */
    public Map<String, Integer> b_4 = new HashMap<>();
    /** Letters shown, top to bottom. */
    public List<String> c = new ArrayList<>();

    public AlphabetIndexView(Context context) {
        this(context, null);
    }

    public AlphabetIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a_4.o = new LinearLayout(context);
        a_4.o.setOrientation(LinearLayout.VERTICAL);
        addView(a_4.o, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        a_4.q = new TextView(context);
        a_4.q.setGravity(Gravity.CENTER);
        a_4.n = a_4.q;
        a_4.n.setVisibility(GONE);
        addView(a_4.n, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        a_4.p = new View(context);
        a_4.p.setVisibility(GONE);
        addView(a_4.p, new LayoutParams(0, 0));
    }

    public void setTarget(RecyclerView recyclerView) {
        a_4.o.setOnTouchListener(new AlphabetTouchListener(this, recyclerView));
    }

    /**
     * Takes the list's names in list order and indexes each name's first letter at the position
     * where it first appears; names that start with no letter are indexed under "#".
     */
    public void updateAlphabetStartIndex(List<String> names) {
        Map<String, Integer> letterIndexes = new HashMap<>();
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            String letter = name != null && !name.isEmpty() && Character.isLetter(name.charAt(0))
                    ? name.substring(0, 1).toUpperCase() : "#";
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i);
                letters.add(letter);
            }
        }
        a(letterIndexes, letters);
    }

    /** Sets the letters and where each one starts in the list. */
    public void a(Map<String, Integer> letterIndexes, List<String> letters) {
        b_4 = letterIndexes;
        c = letters;
        a_4.o.removeAllViews();
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setGravity(Gravity.CENTER);
            a_4.o.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }
}
