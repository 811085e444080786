/*
 * Key listener for the directory search fragment that makes the back key pop the activity's
 * support fragment back stack, consuming the key instead of passing it to the activity.
 */
package app.keys;

import android.view.KeyEvent;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;

import java.util.Objects;

public final class FragmentBackKeyListener implements View.OnKeyListener {
    public final DirectorySearchContactSelectionFragment fragment;

    public FragmentBackKeyListener(DirectorySearchContactSelectionFragment directorySearchContactSelectionFragment) {
        fragment = directorySearchContactSelectionFragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        DirectorySearchContactSelectionFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Any key other than back returns false and is left to the view.
        boolean isBackPressed = false;
        // Only the up event of a back press reaches popBackStack. Returning true consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // popBackStack is asynchronous, so the pop runs when the fragment manager next
                // executes its pending transactions.
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            }
            isBackPressed = true;
        }
        return isBackPressed;
    }
}
