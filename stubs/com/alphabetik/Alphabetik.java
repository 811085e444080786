// Stand-in for the side index view com.alphabetik (not served by any registry here): a column of
// letters; a tap reports the letter to the listener the app puts in W0.d, and setLetterToBold
// marks one letter.
package com.alphabetik;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alphabetik extends LinearLayout {
    /** Told which letter was tapped. */
    public interface b_2 {
        void c(View view, int position, String letter);
    }

    /** Holds the letter listener, as the app sets it. */
    public static class Letters {
        public b_2 d;
    }

    public final Letters W0 = new Letters();
    private String[] alphabet = new String[0];

    public Alphabetik(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Alphabetik(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAlphabet(String[] letters) {
        alphabet = letters;
        removeAllViews();
        for (int i = 0; i < letters.length; i++) {
            final int position = i;
            final String letter = letters[i];
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (W0.d != null) {
                    W0.d.c(v, position, letter);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setLetterToBold(String letter) {
        for (int i = 0; i < getChildCount() && i < alphabet.length; i++) {
            ((TextView) getChildAt(i)).setTypeface(null, alphabet[i].equals(letter) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
