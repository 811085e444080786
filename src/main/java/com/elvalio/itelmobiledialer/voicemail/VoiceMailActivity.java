/*
 * Hosts the voicemail screen. When the callback passed in onCreate reports a grant, it adds the
 * voicemail list fragment, binds the email-forwarding switch and asks VoiceMailApi for the current
 * status; a rejection closes the screen. The switch is set from two places: handleVoiceMailStatus
 * applies the server's reply, and onEmailSwitchClick stores the user's new choice in UserSession
 * and re-sends the no-answer voicemail settings, reverting both if that fails. emailSwitch stays
 * null until showVoiceMailList runs, so every method that touches it relies on that path having
 * happened first.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.dialog.DialogFactory;
import app.permissions.PermissionCallback;
import app.account2.UserSession;

import timber.log.Timber;

public class VoiceMailActivity extends AppCompatActivity  {
    /**
     * Assigned only in showVoiceMailList, so it is null before the granted callback runs;
     * handleVoiceMailToEmail, handleVoiceMailStatus and onEmailSwitchClick must not be reached
     * earlier.
     */
    public SwitchCompat emailSwitch;

    private static final String TAG = "VoiceMailActivity";

    public static void start(Context myContext) {
            d_2.d(myContext, VoiceMailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicemail);
        ToolbarHelper.setupToolbar(this,getBaseContext().getResources().getString(R.string.voicemail_title) ,true);

        // Only the granted branch builds the screen content; the rejected branch finishes the
        // activity, so nothing below the toolbar is set up in that case.
        h_2.d(VoiceMailActivity.this).b(VoiceMailActivity.this, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                showVoiceMailList();
            }

            @Override
            public void onPermissionRejected() {
                finish();
            }
        });

    }

    /**
     * Shows a dialog with one OK button. Any exception while building or showing it is printed and
     * swallowed, so callers get no signal that the dialog did not appear.
     */
    private void alert(String message){
        try {
            AlertDialog.Builder  builder = DialogFactory.createDialog(this);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void changeVoiceMailSettings(boolean enable){

        Timber.i("changeVoiceMailSettings enable "+enable);
        // storeVoiceMailEnabled is passed as the result callback, so a true result is persisted
        // locally and a false result changes nothing stored.
        RoamingPackAPI.getInstance().callApiForVoiceMail(RoamingPackAPI.EVOiceMailApi.VoiceMailSet, enable , VoiceMailActivity::storeVoiceMailEnabled);
    }

    private void handleVoiceMailToEmail(boolean enabled){

        Timber.i("handleVoiceMailToEmail");
        // Only the turn-on case is checked. With no valid account email, the user is told why and
        // the switch is put back to the stored preference, so it cannot show forwarding on without
        // an address. Turning forwarding off passes through with no action.
        if (enabled){

            String email = UserSession.getEmail();
            if (!PhoneNumberFormatter.isValidEmail(email)){

                String message = getString(R.string.alert_voicemail_to_email);
                alert(message);
                emailSwitch.setChecked(UserSession.isVoiceMailToEmailEnabled());
            }
        }
    }

    public static void storeVoiceMailEnabled(boolean enabled){
        Timber.i("voicemail getSettingStatus isEnabled " +enabled);
        // Only true is written; a false result leaves any earlier voicemail_enabled value in place
        // rather than clearing it.
        if (enabled){
            UserSession.putBoolean("voicemail_enabled",enabled);

        }
    }

    public void handleVoiceMailStatus(boolean success , boolean enabled , boolean emailForwarding){

        // The progress indicator is hidden on every outcome, failure included.
        findViewById(R.id.emailVoiceMailProgress).setVisibility(View.GONE);

        // There are three outcomes. A failed request only shows a toast and leaves the switch as
        // it was. Voicemail off, or on but with no valid email, unchecks and dims the switch,
        // disables it and shows the forwarding error. Voicemail on with a valid email mirrors the
        // server's forwarding flag and makes the switch usable; for example success=true,
        // enabled=true, emailForwarding=false leaves it unchecked but enabled.
        if (success){

            if (enabled){

                String email = UserSession.getEmail();
                if (PhoneNumberFormatter.isValidEmail(email)){

                    emailSwitch.setChecked(emailForwarding);
                    emailSwitch.setAlpha(1f);
                    emailSwitch.setEnabled(true);
                    findViewById(R.id.emailForwardingError).setVisibility(View.GONE);
                }else {
                    emailSwitch.setChecked(false);
                    emailSwitch.setAlpha(0.6f);
                    emailSwitch.setEnabled(false);
                    findViewById(R.id.emailForwardingError).setVisibility(View.VISIBLE);
                }

            }else {
                emailSwitch.setChecked(false);
                emailSwitch.setAlpha(0.6f);
                emailSwitch.setEnabled(false);
                findViewById(R.id.emailForwardingError).setVisibility(View.VISIBLE);
            }

        }else {
            Toast.makeText(this,R.string.failed_to_get_voicemail_status,Toast.LENGTH_LONG).show();

        }
    }

    /** The form the status listener (BackupVoiceMailListener) calls. */
    public static void onVoiceMailStatus(VoiceMailActivity activity, boolean success, boolean enabled, boolean emailForwarding) {
        activity.handleVoiceMailStatus(success, enabled, emailForwarding);
    }

    /** The form the switch's click listener (DashboardNavigationClickListener) calls. */
    public static void onEmailClick(VoiceMailActivity activity, View v) {
        activity.onEmailSwitchClick(v);
    }

    public void onEmailSwitchClick(View v){

        // The switch is disabled and dimmed while the request is in flight, so a second tap cannot
        // start an overlapping change; the response callback enables it again in both outcomes.
        emailSwitch.setAlpha(0.6f);
        emailSwitch.setEnabled(false);
        findViewById(R.id.emailVoiceMailProgress).setVisibility(View.VISIBLE);

        // A SwitchCompat toggles itself before its click listener runs, so this is the state the
        // user just chose, not the previous one.
        final boolean checked = emailSwitch.isChecked();
        // This is written before the request because sendRequestToChangeVoiceMailSettings reads it
        // to decide whether to send the email. It is rolled back on failure.
        UserSession.putBoolean("voicemail_to_email_enabled", checked);

        // The same no-answer settings request is sent whether forwarding is being turned on or
        // off. What differs is the voiceEmail value that VoiceMailApi builds from the preference
        // stored just above: the account email when checked, an empty string when not.
        VoiceMailApi.getInstance().setVoiceMailNoAnswer(success -> {
            emailSwitch.setAlpha(1f);
            emailSwitch.setEnabled(true);

            findViewById(R.id.emailVoiceMailProgress).setVisibility(View.GONE);
            if (success){
                // Re-applies the state captured before the request was sent.
                emailSwitch.setChecked(checked);

            }else {
                // On failure the switch and the stored preference are both reverted.
                UserSession.putBoolean("voicemail_to_email_enabled", !checked);
                emailSwitch.setChecked(!checked);
                Toast.makeText(this,R.string.sorry_status_changed_failed,Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only the toolbar home button
        // has an effect, closing the screen.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    private void showVoiceMailList(){
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment voiceMailFragment = VoiceMailFragment.newInstance();
        // Added into containerOne under the tag voicemail_frag; commit schedules the transaction
        // rather than running it immediately.
        fragmentTransaction.add(R.id.containerOne, voiceMailFragment, "voicemail_frag");
        fragmentTransaction.commit();

        emailSwitch = findViewById(R.id.emailSwitch);
        // Shows the locally stored choice first; the status reply below can overwrite it once the
        // server answers.
        emailSwitch.setChecked(UserSession.isVoiceMailToEmailEnabled());
        // Runs after emailSwitch is assigned, so the status callback finds it set. VoiceMailApi
        // also stores the server's forwarding flag in UserSession before calling back.
        VoiceMailApi.getInstance().getCurrentVoiceMailStatus(

                this::handleVoiceMailStatus);

        // A click listener rather than a checked-change listener, so the setChecked calls made
        // elsewhere in this class do not start a request.
        emailSwitch.setOnClickListener(this::onEmailSwitchClick);
    }

}
