package app.ui.handlers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

import emoji.picker.EmojiKeyboardView;
import com.elvalio.emoji.Helper.EmojiconRecentsManager;

/**
 * The emoji keyboard of a text input: a popup over the bottom of the window, as tall as the soft
 * keyboard (KeyboardHeightListener measures it). Picked emoji go into the input at the cursor
 * (MultiCallbackHandler); backspace deletes before it.
 */
public class EmojiconPopupController {
    public final Context context;
    public final View rootView;
    public final View anchorView;
    public final EditText input;
    public final EditText inputField;
    public final EditText editText;
    public ImageView emojiButton;
    public View emojiPanel;
    public View inputBar;
    public View overlayView;
    public final FrameLayout popupContainer;
    public final PopupWindow popup;
    public EmojiKeyboardView keyboard;
    public EmoticonKeyboardLayout layoutType = EmoticonKeyboardLayout.Emoticon;
    public List gifItems = new ArrayList();
    public String pendingText;
    public int baseHeight = -1;
    public int keyboardHeight;
    public boolean popupShowing;
    public boolean showing;
    public boolean isShowing;
    public boolean isEmojiPanelShowing;
    public boolean isKeyboardHidden;
    public boolean switchingInput;

    public EmojiconPopupController(View rootView, Context context, EditText input, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.anchorView = rootView;
        this.input = input;
        this.inputField = input;
        this.editText = input;
        this.emojiButton = emojiButton;
        this.emojiPanel = new View(context);
        this.popupContainer = new FrameLayout(context);
        this.popup = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.popup.setOnDismissListener(() -> setShowing(false));
        this.keyboardHeight = EmojiconRecentsManager.getPreferences(context).getInt("keyboard_height", 0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
    }

    private void setShowing(boolean value) {
        showing = value;
        isShowing = value;
        popupShowing = value;
        isEmojiPanelShowing = value;
    }

    /** Hides the soft keyboard and shows the emoji keyboard in its place. */
    public void show() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        isKeyboardHidden = true;
        refreshPopup();
        int height = keyboardHeight > 200 ? keyboardHeight : (int) (260 * context.getResources().getDisplayMetrics().density);
        popup.setHeight(height);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setShowing(true);
        if (emojiButton != null) {
            emojiButton.setSelected(true);
        }
    }

    /** Builds the keyboard view again (for example after the page type changed). */
    public void refreshPopup() {
        popupContainer.removeAllViews();
        keyboard = new EmojiKeyboardView(this, rootView, context, true, keyboardHeight, layoutType);
        keyboard.setOnEmojiconClickedListener(new MultiCallbackHandler(this));
        keyboard.setOnEmojiconBackspaceClickedListener(new androidx.camera.core.h1_2(this));
        // The keyboard view already holds its inflated root
        popupContainer.addView(keyboard);
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
        setShowing(false);
        if (emojiButton != null) {
            emojiButton.setSelected(false);
        }
    }
}
