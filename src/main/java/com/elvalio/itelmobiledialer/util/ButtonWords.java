package com.elvalio.itelmobiledialer.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * A button whose art is a placeholder shape carries its word in a TextView beside it that is
 * labelFor the button. The code shows and hides the buttons alone, so each word follows its button.
 */
public final class ButtonWords {

    private ButtonWords() {
    }

    /** Gives each word under this view its button's visibility; false when one changed. */
    public static boolean follow(View view) {
        boolean same = true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                same &= follow(group.getChildAt(i));
            }
        } else if (view.getLabelFor() != View.NO_ID && view.getParent() instanceof View) {
            View button = ((View) view.getParent()).findViewById(view.getLabelFor());
            if (button != null && button.getVisibility() != view.getVisibility()) {
                view.setVisibility(button.getVisibility());
                same = false;
            }
        }
        return same;
    }

    /** Keeps the words under this view in step with their buttons: checked before each frame is drawn. */
    public static void keep(View view) {
        // A changed word cancels the frame, which is drawn again once laid out anew
        view.getViewTreeObserver().addOnPreDrawListener(() -> follow(view));
    }
}
