/*
 * Handles the confirm button of an account dialog in one of two ways, fixed at construction: reset
 * the password or log out. A reset shows a progress dialog, builds a six-digit password and sends
 * a changePassword request to the password API, handing the new password and an
 * AccountUpdateCallback to PasswordNonceCallback for the reply. A logout clears the
 * notification-ready preference and runs LogoutTask on the shared thread pool.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.os.AsyncTask;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import app.account.CredentialHolder;
import app.account.PasswordNonceCallback;
import app.logout.LogoutTask;
import app.upload.HttpClient;
import app.account2.PrefsStore;
import app.account2.UserSession;

import timber.log.Timber;

public final class PasswordResetDialogListener implements DialogInterface.OnClickListener {
    public final EditMyAccountActivity activity;
    /**
     * The dialog closed at the end of every click, held apart from the one that onClick receives.
     */
    public final DialogInterface dialog;
    public final boolean resetPassword;

    public PasswordResetDialogListener(EditMyAccountActivity editMyAccountActivity, boolean resetPassword, DialogInterface dialogInterface) {
        this.activity = editMyAccountActivity;
        this.resetPassword = resetPassword;
        this.dialog = dialogInterface;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditMyAccountActivity editMyAccountActivity = this.activity;
        boolean resetPassword = this.resetPassword;
        DialogInterface dialogToDismiss = this.dialog;
        Objects.requireNonNull(editMyAccountActivity);
        if (resetPassword) {
            editMyAccountActivity.showProgressDialog();
            // Creates the shared CredentialHolder on first use; the second null check under the
            // class lock keeps two racing clicks from both creating one.
            if (CredentialHolder.instance == null) {
                synchronized (CredentialHolder.class) {
                    if (CredentialHolder.instance == null) {
                        CredentialHolder.instance = new CredentialHolder();
                    }
                }
            }
            CredentialHolder credentialHolder = CredentialHolder.instance;
            // six random digits for the new password
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder(6);
            // Each digit comes from nextInt(10), so leading zeros are kept, as in "047193", and
            // there are 1,000,000 possible values.
            for (int i3 = 0; i3 < 6; i3++) {
                builder.append("0123456789".charAt(random.nextInt(10)));
            }
            String newPassword = builder.toString();
            AccountUpdateCallback accountUpdateCallback = new AccountUpdateCallback(editMyAccountActivity);
            Objects.requireNonNull(credentialHolder);
            Timber.i("changePassword called");
            HttpClient httpClient = HttpClient.getInstance();
            // The request map starts with type set to changePassword; username and nonce are added
            // before it is sent.
            HashMap map = androidx.camera.camera2.internal.s2_2.d("type", "changePassword");
            map.put("username", UserSession.getUsername());
            map.put("nonce", "");
            httpClient.sendRequest("api/v2/passwordApi.jsp?", map, new PasswordNonceCallback(credentialHolder, newPassword, accountUpdateCallback));
        } else {
            // The flag is cleared on the calling thread before the logout task starts, so it
            // already reads false while the task runs.
            PrefsStore.putBoolean2("USER_READY_FOR_NOTIFICATION", false);
            new LogoutTask(editMyAccountActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        // Runs in both branches right after the request or task is started, not after it finishes.
        dialogToDismiss.dismiss();
    }
}
