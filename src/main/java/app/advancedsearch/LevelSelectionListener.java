/*
 * Callback receiving the level whose LevelAdapter row was tapped.
 */
package app.advancedsearch;

import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

public interface LevelSelectionListener {
    void onLevelSelected(Level level);
}
