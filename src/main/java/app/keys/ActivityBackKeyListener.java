/*
 * Key listener for the directory search fragment that turns a released back key into the host
 * activity's onBackPressed.
 */
package app.keys;

import android.view.KeyEvent;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;

import java.util.Objects;

public final class ActivityBackKeyListener implements View.OnKeyListener {
    public final DirectorySearchContactSelectionFragment fragment;

    public ActivityBackKeyListener(DirectorySearchContactSelectionFragment directorySearchContactSelectionFragment) {
        this.fragment = directorySearchContactSelectionFragment;

    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        DirectorySearchContactSelectionFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        boolean isBackPressed = false;
        // Only the up event is handled and consumed; the back key's down event returns false and
        // passes on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.getActivity().onBackPressed();
            isBackPressed = true;
        }
        return isBackPressed;
    }
}
