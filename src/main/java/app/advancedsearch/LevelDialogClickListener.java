/*
 * Handles a click on a dialog that names a new level beneath a chosen Level. An empty name shows
 * an invalid-name message and closes the dialog without creating anything. Otherwise it builds a
 * Level from the typed name, the fragment's current search result and the chosen level, closes the
 * dialog, and passes the new level to the fragment's selectLevel.
 */
package app.advancedsearch;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvanceSearchResult;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

public final class LevelDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final AdvancedSearchFragment fragment;
    public final Level level;

    @Override
    public final void onClick(DialogInterface dialogInterface, int a) {
        EditText editText = nameInput;
        AdvancedSearchFragment fragment = this.fragment;
        Level selectedLevel = level;

        String name = editText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            fragment.showMessage(fragment.getString(R.string.invalid_name));
            dialogInterface.dismiss();
            return;
        }
        Level newLevel = new Level();
        // The id stays null when the fragment has no search result yet or its levelID is null; a
        // numeric levelID such as "12" becomes 12.
        Long l = null;
        AdvanceSearchResult searchResult = fragment.searchResult;
        if (searchResult != null) {
            String levelID = searchResult.getLevelID();
            if (levelID != null) {
                l = Long.parseLong(levelID);
            }
        }
        newLevel.setId(l);
        newLevel.setValue(String.valueOf(selectedLevel.getId()));
        newLevel.setName(name);
        dialogInterface.dismiss();
        fragment.selectLevel(newLevel);
    }

    public LevelDialogClickListener(EditText newLevelEditText, AdvancedSearchFragment fragment, Level level) {
        this.nameInput = newLevelEditText;
        this.fragment = fragment;
        this.level = level;
    }
}
