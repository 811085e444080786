package app.shared;

import android.content.Context;
import android.text.TextUtils;

import app.account2.UserSession;
import io.branch.referral.Branch;

/**
 * Set-up of the Branch referral-link client, done once, when BaseApplication first builds it:
 * links opened by this install are credited to the signed-in user.
 */
public final class BranchSetup {
    public static volatile boolean applied;

    public static void apply(Branch branch, Context context) {
        applied = true;
        String user = UserSession.preferences != null ? UserSession.getUsername() : null;
        if (!TextUtils.isEmpty(user)) {
            branch.setIdentity(user);
        }
    }
}
