/*
 * Opens the user's draft-message preference file.
 */
package app.ui.helpers;

import android.content.Context;
import android.text.TextUtils;

import app.account2.UserSession;

public class DraftMessageHelper {
    public static void openDraftPreferences(Context context) {
        String userId = UserSession.getUserId();

        // This passes only when the user id has at least one non-whitespace character. A blank id
        // opens no file.
        if (!TextUtils.isEmpty(userId) && userId.trim().length() >= 1) {
            // The file name is the fixed prefix followed by the user id.
            context.getSharedPreferences("DRAFT_MESSAGE_PREFERENCE_KEY" + userId, Context.MODE_PRIVATE);
        }
    }
}
