/*
 * Handles selection of an entry among the fragment's selected levels by cutting the trail back to
 * that entry and reloading. selectedLevels and levelPath are trimmed at the same indices, so they
 * must stay aligned, and levelPath must be at least as long.
 */
package app.advancedsearch;

import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

import java.util.Objects;

public final class SelectedLevelListener implements LevelSelectionListener {
    public final AdvancedSearchFragment fragment;

    @Override
    public final void onLevelSelected(Level level) {
        AdvancedSearchFragment fragment = this.fragment;
        // Drop every level after the selected one.
        int p2 = fragment.selectedLevels.size() - 1;
        if (0 <= p2) {
            // A match needs both an equal id and an equal value, compared null-safely by
            // Objects.equals; for [A, B, C] with B chosen, C is removed and B stays, and with no
            // match both lists are emptied.
            while (!Objects.equals(fragment.selectedLevels.get(p2).getId(), level.getId()) || !Objects.equals(fragment.selectedLevels.get(p2).getValue(), level.getValue())) {
                fragment.selectedLevels.remove(p2);
                fragment.levelPath.remove(p2);
                if (0 > --p2) {
                    break;
                }
            }
        }
        fragment.selectedLevelAdapter.swapData(fragment.selectedLevels);
        fragment.loadData();
    }

    public SelectedLevelListener(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }
}
