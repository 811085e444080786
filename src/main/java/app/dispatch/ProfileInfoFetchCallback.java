package app.dispatch;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;

import app.account.ExceptionCallback;
import app.account2.UserSession;

/**
 * The profile fetch of the ID-card screen: closes its progress dialog and, when the fetch
 * succeeded (no exception), fills the name and ID fields the scanned card left empty.
 */
public final class ProfileInfoFetchCallback implements ExceptionCallback {
    public final ProfileInfoUpdateWithNidActivity activity;

    public ProfileInfoFetchCallback(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (e != null) {
            return;
        }
        if (TextUtils.isEmpty(activity.binding.nameInput.getText())) {
            activity.binding.nameInput.setText(UserSession.getFullName());
        }
        if (TextUtils.isEmpty(activity.binding.nidInput.getText())) {
            activity.binding.nidInput.setText(UserSession.getNationalityId());
        }
    }
}
