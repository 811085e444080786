/*
 * Runs the fragment's directory search when the user submits from the keyboard's search action.
 */
package app.contact2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final DirectorySearchFragment fragment;

    public SearchEditorActionListener(DirectorySearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent)
    {
        DirectorySearchFragment fragment = this.fragment;

        // 3 is the IME search action
        if (i == 3) {
            fragment.performSearch();
        }
        // Returning true marks every editor action as handled, including actions other than
        // search, which do nothing here.
        return true;
    }
}
