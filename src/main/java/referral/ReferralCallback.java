/*
 * Success or failure callback for the invite-confirm and sign-up tasks.
 */
package referral;

public interface ReferralCallback {
    void onSuccess();

    void onFail();
}
