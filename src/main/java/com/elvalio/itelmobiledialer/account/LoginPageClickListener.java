/*
 * One click handler serves six target types, picked by the action code given at construction, and
 * casts the target to the type each code expects. Codes 0 to 4 open a screen, close an input
 * dialog or send a recorded audio file, and every other code runs the login submit on a
 * LoginActivity. Login validates the phone number and then the password, showing a short snackbar
 * for the first failure. On success it locks the button, shows progress and starts an HTTP GET
 * whose response goes to NonceCallback with the credentials and activity callbacks.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.block.BlockedContactActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.AudioVisualizationPlayerActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.login.LoginActivity;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.Objects;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import app.auth.NonceCallback;
import app.auth.SessionHolder;
import app.chatwindow.MessageSender;
import app.dialogs.TextInputDialog;
import app.glue.ActivityCallbacks;
import app.viewids.ViewIds;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LoginPageClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    /**
     * The target must match the action: 0 BaseSettingsFragment, 1 TextInputDialog, 2
     * AudioVisualizationPlayerActivity, 3 AddaDashboardActivity, 4 SaluteCybTelDashboardActivity,
     * and any other value, negatives included, LoginActivity; a mismatch throws ClassCastException
     * in onClick.
     */
    public LoginPageClickListener(Object target, int action){
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick( View v) {
        switch(action){
            case 0:
                BaseSettingsFragment baseSettingsFragment = (BaseSettingsFragment)target;
                BaseSettingsFragment.Companion companion = BaseSettingsFragment.Companion;
                // checkNotNullParameter throws NullPointerException when the target is null,
                // before any screen is launched.
                Intrinsics.checkNotNullParameter(baseSettingsFragment, "this$0");
                baseSettingsFragment.launchActivity(BlockedContactActivity.class);
                return;
            case 1:
                Dialog textInputDialog = (TextInputDialog)target;
                // The keyboard is hidden through the clicked view before the dialog goes away.
                KeyboardUtil.hideKeyBoard(v);
                textInputDialog.dismiss();
                return;
            case 2:
                AudioVisualizationPlayerActivity audioVisualizationPlayerActivity = (AudioVisualizationPlayerActivity)target;
                // Playback is stopped before the file is sent and the screen is finished, so the
                // player is not left playing when the screen closes.
                if(audioVisualizationPlayerActivity.isPlaying){
                    audioVisualizationPlayerActivity.player.stop();
                }
                MessageSender messageSender = MessageSender.getInstance();
                messageSender.sendFile(audioVisualizationPlayerActivity.audioFile);
                audioVisualizationPlayerActivity.finish();
                return;
            case 3:
                Activity addaDashboardActivity = (AddaDashboardActivity)target;
                Intrinsics.checkNotNullParameter(addaDashboardActivity, "this$0");

                addaDashboardActivity.startActivity(new Intent(addaDashboardActivity, AboutActivity.class));
                return;
            case 4:
                Activity saluteCybTelDashboardActivity = (SaluteCybTelDashboardActivity)target;
                Intrinsics.checkNotNullParameter(saluteCybTelDashboardActivity, "this$0");

                saluteCybTelDashboardActivity.startActivity(new Intent(saluteCybTelDashboardActivity, RechargeOptionsActivity.class));
                return;
            default:
                LoginActivity loginActivity = (LoginActivity)target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");

                KeyboardUtil.hideKeyBoard(v);
                // The phone number is checked before the password, so when both are invalid only
                // the invalid user name snackbar appears.
                if(!loginActivity.isPhoneNumberValid()){
                    FrameLayout frameLayout1 = (FrameLayout)loginActivity.findViewById(ViewIds.container);
                    String invalidUserName = loginActivity.getString(R.string.invalidUserName);
                    int length = -1;
                    // A duration of -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(frameLayout1, invalidUserName, length).show();
                }else if(!loginActivity.isPasswordValid()){
                    FrameLayout frameLayout1 = (FrameLayout)loginActivity.findViewById(ViewIds.container);
                    String passwordLengthInvalid = loginActivity.getString(R.string.passwordLengthInvalid);
                    int length = -1;
                    Snackbar.make(frameLayout1, passwordLengthInvalid, length).show();
                }else {
                    Button bLogin = loginActivity.loginButton;
                    if(bLogin != null){
                        // Once disabled here, the button ignores further taps, and this method
                        // never enables it again.
                        bLogin.setEnabled(false);
                        ((ProgressBar)loginActivity.findViewById(ViewIds.progress)).setVisibility(View.VISIBLE);
                        // Double-checked lazy creation of the shared SessionHolder: the unlocked
                        // check skips the lock once an instance exists, and the check inside the
                        // lock stops two threads from both creating one.
                        if (SessionHolder.instance == null) {
                            synchronized (SessionHolder.class) {
                                if (SessionHolder.instance == null) {
                                    SessionHolder.instance = new SessionHolder();
                                }
                            }
                        }
                        SessionHolder sessionHolder = SessionHolder.instance;
                        EditText editText = (EditText)loginActivity.findViewById(ViewIds.etPhoneNumber);
                        Editable editable = editText.getText();
                        String userName;
                        // An empty field still yields an empty string; null is passed on only when
                        // getText itself returns null.
                        if(editable == null){
                            userName = null;
                        }else {
                            userName = editable.toString();
                        }
                        EditText editText2 = (EditText)loginActivity.findViewById(ViewIds.etPassword);
                        Editable editable2 = editText2.getText();
                        String password;
                        if(editable2 == null){
                            password = null;
                        }else {
                            password = editable2.toString();
                        }
                        ActivityCallbacks activityCallbacks = new ActivityCallbacks(loginActivity);
                        Objects.requireNonNull(sessionHolder);
                        Timber.i("login called with user : " + userName);
                        AppContext appContext = AppContext.getInstance();
                        String url = SIPProvider.getInstance().billingUrl.toString() + "/api/v2/updateDeviceInfo.jsp";
                        // The user name is sent as the user query parameter of a GET on this path;
                        // the password is not part of the request and only reaches NonceCallback.
                        Future<Response<String>> future = Ion.with(appContext.context)
                                .load("GET", url)
                                .addQuery("user", userName)
                                .asString()
                                .withResponse();
                        // NonceCallback receives the session, both credentials and the activity
                        // callbacks, and Ion invokes it when the request completes.
                        NonceCallback nonceCallback = new NonceCallback(sessionHolder, userName, password, activityCallbacks);
                        future.setCallback(nonceCallback);
                    } else {
                        // Reached only when loginButton is null; the call throws, so the throw
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("bLogin");
                        throw null;
                    }
                }
                return;
        }
    }
}
