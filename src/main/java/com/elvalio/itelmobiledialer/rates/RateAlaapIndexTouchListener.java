/*
 * Turns a touch on the letter index of RateListAlaapFragment into a scroll of its country list.
 * The touch height divided by the section height picks a letter slot. A slot that differs from the
 * shared last index bolds that letter, is stored as the new last index, and selects the first row
 * for the letter.
 */
package com.elvalio.itelmobiledialer.rates;

import android.view.MotionEvent;
import android.view.View;

public final class RateAlaapIndexTouchListener implements View.OnTouchListener {
    public final String[] letters;
    public final int sectionHeight;
    public final RateListAlaapFragment owner;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Truncating division, e.g. y 130 with height 40 gives slot 3, letter D; slots outside 0
        // to 25 do nothing.
        int touchedSectionIndex = (int) (event.getY() / sectionHeight);
        if (touchedSectionIndex < 26 && touchedSectionIndex >= 0) {
            if (touchedSectionIndex != RateListAlaapFragment.lastLetterIndex) {
                String letter = letters[touchedSectionIndex];
                owner.sideIndex.setLetterToBold(letter);
                RateListAlaapFragment.lastLetterIndex = touchedSectionIndex;
                owner.listView.setSelection(owner.getPositionForLetter(letter));
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets it.
        return false;
    }

    public RateAlaapIndexTouchListener(RateListAlaapFragment owner, int sectionHeight, String[] letters) {
        this.owner = owner;
        this.sectionHeight = sectionHeight;
        this.letters = letters;
    }
}
