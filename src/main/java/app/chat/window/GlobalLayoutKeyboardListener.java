/*
 * Estimates soft-keyboard height on each layout pass: the first pass hides the keyboard and
 * records the root-view-to-layout gap as a baseline, and later passes subtract that baseline.
 */
package app.chat.window;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import timber.log.Timber;

public final class GlobalLayoutKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChatWindowActivity activity;

    public GlobalLayoutKeyboardListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ChatWindowActivity act = this.activity;

        if (!act.layoutMeasured) {
            Timber.i("hideKeyBoard from getViewTreeObserver");
            act.hideKeyboard();
            act.baseHeightDiff = act.rootLayout.getRootView().getHeight() - act.rootLayout.getHeight();
            act.layoutMeasured = true;
        } else {
            // Example: root 2000 and layout 1900 first give a baseline of 100; a later layout of
            // 1200 gives 2000 - 1200 - 100 = 700, over 100, so the panel hides. Exactly 100
            // triggers neither branch.
            act.keyboardHeight = act.rootLayout.getRootView().getHeight() - act.rootLayout.getHeight() - act.baseHeightDiff;

            if (act.keyboardHeight > 100) {
                act.attachmentPanel.setVisibility(View.GONE);
            }

            if (act.popupOpen && act.keyboardHeight < 100) {
                PopupWindow popup = act.popupWindow;
                if (popup != null) {
                    popup.dismiss();
                }
                act.onKeyboardHidden();
            }
        }
    }
}
