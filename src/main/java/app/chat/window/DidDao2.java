/*
 * Adds @-mention support to a chat input. A text watcher opens the member picker fragment when a
 * lone '@' is typed between spaces in a group chat and closes it otherwise. The replacements map
 * lets the shown text be rewritten into the form to be sent. Selection is handed to a RetryDao
 * that holds this object, the field and the '@' position, so the picker and this class share the
 * replacements state.
 */
package app.chat.window;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.AppConfig;
import chat.mention.MemberListFragment;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.HashMap;

public class DidDao2 {
    public EditText inputField;
    public ChatWindowActivity activity;
    /**
     * Maps text shown in the field to the text it stands for; applyReplacements swaps every key
     * for its value.
     */
    public HashMap<String, String> replacements = new HashMap<>();
    /**
     * Reset to 1 whenever the field is emptied.
     */
    public int mentionIndex = 1;

    public DidDao2(final ChatWindowActivity activity, EditText editText, boolean isGroupChat) {
        this.inputField = editText;
        this.activity = activity;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the map and closes the picker, so mentions from an old
                // message cannot leak into the next one.
                if (s == null) {
                    return;
                }
                if (s.toString().length() == 0) {
                    mentionIndex = 1;
                    replacements.clear();
                    dismissMentionFragment();
                    return;
                }

                // The mention picker opens only for a single '@' typed in a group chat and surrounded by spaces
                boolean showFlag = false;
                // count == 1 limits this to a single inserted character; pasting text that
                // contains '@' does not open the picker.
                if (AppConfig.mentionEnabled && isGroupChat && start < s.toString().length() && s.toString().charAt(start) == '@' && count == 1) {
                    showFlag = true;
                }

                // Example: in "hi @", start is 3, so the char at 2 is ' ' and the flag stays true.
                // In "hi@", start is 2 and the char at 1 is 'i', so the picker closes.
                if (start > 0) {
                    if (showFlag) {
                        showFlag = s.toString().charAt(start - 1) == ' ';
                    }
                }

                // When the '@' is the last character there is nothing to its right, so no check is
                // made. A trailing '@' after a space is therefore enough to open the picker.
                if (start < s.toString().length() - 1) {
                    if (showFlag) {
                        showFlag = s.toString().charAt(start + 1) == ' ';
                    }
                }

                if (showFlag) {
                    // The listener is set before the fragment is shown, so a selection always
                    // reports the '@' position of the latest trigger.
                    MemberListFragment.instance.listener = new RetryDao(DidDao2.this, editText, start);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The tag is what dismissMentionFragment searches for, so both must use the
                    // same string.
                    fragmentTransaction.replace(R.id.floatingFragmentHolder, MemberListFragment.instance, "MentionFragment");
                    fragmentTransaction.commit();
                } else {
                    dismissMentionFragment();
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * HashMap iteration order is unspecified, so if one key contains another, the result can
     * depend on which key is replaced first.
     */
    public String applyReplacements() {
        String txt = inputField.getText().toString();
        for(String key: replacements.keySet()) {
            txt = txt.replace(key, replacements.get(key));
        }
        return txt;
    }

    /**
     * Safe to call when the picker is not shown: a missing tag makes this a no-op.
     */
    public void dismissMentionFragment() {
        Fragment mentionFragment = activity.getSupportFragmentManager().findFragmentByTag("MentionFragment");
        if (mentionFragment != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mentionFragment);
            fragmentTransaction.commit();
        }
    }
}
