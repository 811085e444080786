/*
 * Handles the reply to a level search made for one Level of an AdvancedSearchFragment, and updates
 * that fragment's levelPath and selection. After hiding the progress bar it takes one of four
 * routes. A single returned level is recorded and loaded, and any other successful reply drops the
 * pending level. An error whose message contains "114" selects the level, and any other error is
 * shown and also drops it.
 */
package app.advancedsearch;

import android.view.View;

import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvanceSearchResult;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvancedSearchListener;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

import java.util.List;

import kotlin.text.StringsKt;

public final class AdvancedSearchResultListener implements AdvancedSearchListener {
    public final AdvancedSearchFragment fragment;
    public final Level level;

    @Override
    public final void onResultReceived(Exception exception, AdvanceSearchResult advanceSearchResult) {
        AdvancedSearchFragment fragment = this.fragment;
        Level level = this.level;
        // The progress bar is hidden on every outcome.
        fragment.getBinding().progress.setVisibility(View.GONE);
        boolean z = true;
        if (exception == null) {
            List<Level> level2;
            if (advanceSearchResult == null || (level2 = advanceSearchResult.getLevel()) == null || level2.size() != 1) {
                z = false;
            }
            if (z) {
                // The pending level is replaced by one whose id is the reply's levelID and whose
                // value is the lone child's id; a levelID of "3" and a child id of 7 give id 3 and
                // value "7". levelID must be numeric, or Long.parseLong throws out of this
                // callback.
                fragment.levelPath.remove(level);
                Level newLevel = new Level();
                String levelID = advanceSearchResult.getLevelID();
                newLevel.setId(levelID == null ? null : Long.valueOf(Long.parseLong(levelID)));
                newLevel.setValue(String.valueOf(advanceSearchResult.getLevel().get(0).getId()));
                fragment.levelPath.add(newLevel);
                Level level3 = advanceSearchResult.getLevel().get(0);
                fragment.addSelectedLevel(level3);
                fragment.loadData();
                return;
            }
        }

        if (exception == null) {
            // List.remove(Object) drops the first entry equal to level, so this relies on
            // Level.equals.
            fragment.levelPath.remove(level);
            return;
        }

        String localizedMessage = exception.getLocalizedMessage();
        // When StringsKt.contains accepts the message with "114", the level is selected and stays in
        // levelPath.
        if (StringsKt.contains(localizedMessage, "114", false)) {
            fragment.selectLevel(level);
            return;
        }

        String localizedMessage2 = exception.getLocalizedMessage();
        fragment.showMessage(localizedMessage2);
        fragment.levelPath.remove(level);
    }

    public AdvancedSearchResultListener(AdvancedSearchFragment fragment, Level level) {
        this.fragment = fragment;
        this.level = level;
    }
}
