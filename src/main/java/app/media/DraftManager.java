/*
 * Keeps an unsent chat message for each chat in PrefsStore. Callers set chatKey, editTextRef and
 * imageViewRef before calling saveDraft or restoreDraft, and both methods build the same key from
 * chatKey. draftSaved records whether a draft is stored, so an empty input overwrites it only
 * once.
 */
package app.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.account2.PrefsStore;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.internal.Symbol;

import timber.log.Timber;

public class DraftManager {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");
    public static WeakReference editTextRef, imageViewRef;
    public static String chatKey;
    public static boolean draftSaved;

    public static void saveDraft() {
        // The typed text is kept under the chat's key; an emptied input (after a send) clears a
        // kept draft.
        EditText input = editTextRef == null ? null : (EditText) editTextRef.get();
        String text = input == null ? "" : input.getText().toString();
        String key = "DRAFT" + chatKey + androidx.camera.core.d_2.d;
        // Whitespace-only text counts as empty and is not saved.
        if (!TextUtils.isEmpty(text.trim())) {
            PrefsStore.putEncryptedText(key, text);
            draftSaved = true;
        } else if (draftSaved) {
            PrefsStore.putEncryptedText(key, "");
            draftSaved = false;
        }
    }

    public static void restoreDraft() {
        String key = "DRAFT" + chatKey + androidx.camera.core.d_2.d;//dynamic key
        String msg = PrefsStore.getString(key, "");//"" - default val
        if (!TextUtils.isEmpty(msg)) {
            // A cleared weak reference or an unset field makes these calls throw; the exception is
            // logged and the remaining steps are skipped. draftSaved is set before the image view
            // is hidden, so a failure on that view still marks the draft as present. INVISIBLE
            // keeps the view's space in the layout.
            try {

                ((EditText) editTextRef.get())
                        .setText(msg);
                ((EditText) editTextRef.get())
                        .setSelection(msg.length());
                draftSaved = true;
                ((ImageView) imageViewRef.get())
                        .setVisibility(View.INVISIBLE);

            }
            catch (Exception e) {
                Timber.w(e);
            }
        }
    }
}
