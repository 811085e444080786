/*
 * Estimates the soft keyboard height on each global layout of the owner's anchor view. It stores
 * the height in preferences when it is large, and clears the emoji popup that is showing when the
 * keyboard opens.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.elvalio.emoji.Helper.EmojiconRecentsManager;

import emoji.picker.EmojiKeyboardView;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmojiconPopupController owner;

    public KeyboardHeightListener(EmojiconPopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        EmojiconPopupController controller = owner;
        // Root height minus anchor height: a 1920 px root over an 1800 px anchor gives 120.
        int height = controller.anchorView.getRootView().getHeight() - controller.anchorView.getHeight();
        EmojiconPopupController controller2 = owner;
        // The first measurement becomes the baseline, so keyboardHeight reads 0 on that pass.
        if (controller2.baseHeight == -1) {
            controller2.baseHeight = height;
        }

        controller2.keyboardHeight = height - controller2.baseHeight;
        // Only gaps above 200 px count; with baseline 120 and a later 900, 780 is saved as
        // "keyboard_height".
        if (controller2.keyboardHeight > 200) {
            Log.d("app.emoji.log", " Keybord height calculated : " + controller2.keyboardHeight);
            EmojiconRecentsManager.getPreferences(owner.context).edit().putInt("keyboard_height", owner.keyboardHeight).apply();
        }

        EmojiconPopupController controller3 = owner;
        if (controller3.keyboardHeight > 200 && controller3.popupShowing) {
            Log.d("app.emoji.log", "keyboard opening removing popup");
            controller3.popupContainer.removeAllViews();
            EmojiKeyboardView view3 = controller3.keyboard;
            if (view3 != null) {
                view3.onDismiss();
            }
        }
    }
}
