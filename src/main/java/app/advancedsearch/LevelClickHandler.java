/*
 * Click listener that captures one level and its callback, so a tap reports that exact level. A
 * null listener throws when the row is clicked.
 */
package app.advancedsearch;

import android.view.View;

import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

public final class LevelClickHandler implements View.OnClickListener {
    public final LevelSelectionListener clickListener;
    public final Level level;

    @Override
    public final void onClick(View view) {
        LevelSelectionListener listener = this.clickListener;
        Level item = this.level;
        listener.onLevelSelected(item);
    }

    public LevelClickHandler(LevelSelectionListener clickListener, Level level) {
        this.clickListener = clickListener;
        this.level = level;
    }
}
