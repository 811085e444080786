/*
 * Runs the referral screen: it loads a referral report, asks for a referral link on demand, and
 * adds the right link to a chosen share intent before relaunching it. Links sit in referralLinks,
 * each with a code field that onActivityResult matches against the chosen app's package. The
 * matched link id and an invite-type label are then confirmed through ReferralApi. Result code
 * 1001 carries the chosen target and 1002 marks the finished share; a confirmed invite and a 1002
 * result both reload the report. The nested listener classes hold the activity and switch its
 * waiting, reward and generating views.
 */
package com.elvalio.itelmobiledialer.referral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.Objects;

import app.databinding.ReferBindingBase;

import referral.LoadListener;
import referral.ReferLink;
import referral.ReferUrlListener;
import referral.ReferralApi;
import referral.ReferralCallback;

import timber.log.Timber;

public class ReferralActivity extends AppCompatActivity {

    public ReferBindingBase binding;
    public ArrayList<ReferLink> referralLinks;
    public Toolbar toolbar;
    /**
     * Static and empty until onCreate stores the platform's default SMS package, which the
     * platform gives as null when none is set; a null value then matches no package in
     * onActivityResult.
     */
    public static String defaultSmsPackage = "";

    /**
     * The LoadListenerImpl shows the reward layout or an error toast once the report request ends.
     * retryCount is a static field on ReferralApi, so every request here sets it to 5 right before
     * starting.
     */
    public final void loadReferralLinks() {
        new ReferralApi();
        LoadListener loadListener = new LoadListenerImpl(this);
        ReferralApi.retryCount = 5;
        new ReferralApi.DetailedReportTask(loadListener).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, 1001 or 1002, first puts the generate card back, undoing what
        // shareReferUrl hid.
        binding.generateCard.setVisibility(View.VISIBLE);
        binding.generatingUrlLayout.setVisibility(View.GONE);
        if (requestCode == 1001) {
            if (intent != null) {
                // An intent with no component gives an empty package, which falls into the default
                // branch.
                String packageName = intent.getComponent() == null ? "" : intent.getComponent().getPackageName();
                boolean shouldShare = false;
                String inviteType = null;
                String refUrl = null;
                String linkId = null;
                // link found for the target app; the SMS lookup below falls back to it
                ReferLink matchedLink;

                // Each branch takes the first link whose code matches its target, ignoring case:
                // "2" for the gm package and any package not listed, then "3", "4" and "5" for the
                // other three. A miss shows a toast and leaves refUrl null. referralLinks must
                // already be filled when a 1001 result arrives, since the loops read it directly.
                switch (packageName) {
                    case "com.google.android.gm":
                    default:
                        ReferLink referralLink = null;
                        for (int i = 0; i < referralLinks.size(); i++) {
                            if (referralLinks.get(i).link.equalsIgnoreCase("2")) {
                                referralLink = referralLinks.get(i);
                                break;
                            }
                        }
                        matchedLink = referralLink;

                        if (referralLink != null) {
                            refUrl = referralLink.branchLink;
                            linkId = referralLink.referralId;
                            shouldShare = true;
                            // The gm package shares the default branch and is told apart only by
                            // this label and by the error toast.
                            if (packageName.equals("com.google.android.gm"))
                                inviteType = "Email:Share";
                            else
                                inviteType = "Unknown:Share";
                        } else {
                            Toast.makeText(this, "Error getting " + (packageName.equals("com.google.android.gm") ? "Email" : "default") + " url", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "com.twitter.android":
                        ReferLink referralLink_twitter = null;
                        for (int i = 0; i < referralLinks.size(); i++) {
                            if (referralLinks.get(i).link.equalsIgnoreCase("3")) {
                                referralLink_twitter = referralLinks.get(i);
                                break;
                            }
                        }
                        matchedLink = referralLink_twitter;

                        if (referralLink_twitter != null) {
                            refUrl = referralLink_twitter.branchLink;
                            linkId = referralLink_twitter.referralId;
                            shouldShare = true;
                            inviteType = "Twitter:Share";
                        } else {
                            Toast.makeText(this, "Error getting Twitter url", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case "com.facebook.katana":
                        ReferLink referralLink_facebook = null;
                        for (int i = 0; i < referralLinks.size(); i++) {
                            if (referralLinks.get(i).link.equalsIgnoreCase("4")) {
                                referralLink_facebook = referralLinks.get(i);
                                break;
                            }
                        }
                        matchedLink = referralLink_facebook;

                        if (referralLink_facebook != null) {
                            refUrl = referralLink_facebook.branchLink;
                            linkId = referralLink_facebook.referralId;
                            shouldShare = true;
                            inviteType = "FB:Share";
                        } else {
                            Toast.makeText(this, "Error getting facebook url", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case "com.linkedin.android":
                        ReferLink referralLink_linkedIn = null;
                        for (int i = 0; i < referralLinks.size(); i++) {
                            if (referralLinks.get(i).link.equalsIgnoreCase("5")) {
                                referralLink_linkedIn = referralLinks.get(i);
                                break;
                            }
                        }
                        matchedLink = referralLink_linkedIn;

                        if (referralLink_linkedIn != null) {
                            refUrl = referralLink_linkedIn.branchLink;
                            linkId = referralLink_linkedIn.referralId;
                            shouldShare = true;
                            inviteType = "LinkedIn:Share";
                        } else {
                            Toast.makeText(this, "Error getting Email url", Toast.LENGTH_LONG).show();
                        }
                        break;
                }

                // Runs after the switch, so the default SMS app keeps the switch's link unless a
                // code-"6" link exists. Example: an SMS app not listed in the switch gets the
                // code-"2" link from the default branch; with no code-"6" link that one is used
                // and the type still becomes "SMS:Share". The toast shows only when both are
                // missing.
                if (packageName.equals(defaultSmsPackage)) {
                    ReferLink referralLink_sms = matchedLink;
                    for (int i = 0; i < referralLinks.size(); i++) {
                        if (referralLinks.get(i).link.equalsIgnoreCase("6")) {
                            referralLink_sms = referralLinks.get(i);
                            break;
                        }
                    }

                    if (referralLink_sms != null) {
                        refUrl = referralLink_sms.branchLink;
                        linkId = referralLink_sms.referralId;
                        shouldShare = true;
                        inviteType = "SMS:Share";
                    } else {
                        Toast.makeText(this, "Error getting SMS url", Toast.LENGTH_LONG).show();
                    }
                }

                Timber.i("url " + refUrl);

                // A link whose branchLink is null also ends in the else branch, so nothing is
                // shared or confirmed.
                if (refUrl != null) {
                    // The same intent goes out again with the URL appended to the invitation text,
                    // e.g. text "Join me: " and URL "u1" give "Join me: u1"; request 1002 reloads
                    // the report when the share returns.
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referInvitationText) + refUrl);
                    startActivityForResult(intent, 1002);

                    final String finalInviteType = inviteType;
                    if (shouldShare) {
                        new ReferralApi();
                        ReferralCallback callback = new ReferralCallback() {
                            @Override
                            public void onSuccess() {
                                loadReferralLinks();
                            }

                            @Override
                            public void onFail() {
                            }
                        };
                        ReferralApi.retryCount = 5;
                        // Sends the matched link id and invite type. On success the report is
                        // reloaded; a failure changes nothing.
                        new ReferralApi.ConfirmInviteTask(linkId, finalInviteType, callback).execute();
                    }

                } else {
                    Toast.makeText(this, getString(R.string.referral_can_not_generate), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 1002) {
            Objects.toString(intent);
            // Reloads after the relaunched share returns, whatever its result code.
            loadReferralLinks();
        }
    }

    @SuppressLint("")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The binding must exist before loadReferralLinks, because the listeners write to its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refer_friend);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getBaseContext().getResources().getString(R.string.list_of_referred_friends));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getBaseContext().getResources().getString(R.string.list_of_referred_friends));
        }

        binding.totalCommissionText.setText(getBaseContext().getResources().getString(R.string.totalCommission));
        binding.referFriendText.setText(getBaseContext().getResources().getString(R.string.refer_a_friend));
        binding.referAmountText.setText("");
        loadReferralLinks();

        // The reward stays hidden behind the waiting view until LoadListenerImpl swaps them.
        binding.rewardLayout.setVisibility(View.GONE);
        binding.waitingView.setVisibility(View.VISIBLE);
        // onActivityResult compares each chosen package with this value.
        defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow acts like back; other items go to the superclass.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Swaps the generate card for the generating layout while the link request runs.
     * onActivityResult or ReferUrlListenerImpl.onError restores it. The empty string is the task's
     * first argument, passed as is.
     */
    public void shareReferUrl(View v) {
        binding.generateCard.setVisibility(View.GONE);
        binding.generatingUrlLayout.setVisibility(View.VISIBLE);
        new ReferralApi();
        ReferUrlListener referUrlListener = new ReferUrlListenerImpl(this);
        ReferralApi.retryCount = 5;
        new ReferralApi.ReferUrlTask("", referUrlListener).execute();
    }

    /**
     * Hands ReferralApi's share steps the screen they work on; ReferUrlListenerImpl is the
     * listener the link request gets.
     */
    public static class LinkCallback {
        /**
         * Subclasses change this activity's views and show toasts through it.
         */
        public final ReferralActivity activity;

        public LinkCallback(ReferralActivity activity) {
            this.activity = activity;
        }
    }

    /** The referral report request: shows the reward once loaded, a message if it cannot load. */
    public static final class LoadListenerImpl implements LoadListener {
        public final ReferralActivity activity;

        public LoadListenerImpl(ReferralActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoaded() {
            // The report loaded, so the reward layout replaces the waiting view.
            activity.binding.waitingView.setVisibility(View.GONE);
            activity.binding.rewardLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Only the waiting view is hidden here. The reward layout stays gone and a toast reports
         * the error.
         */
        public void onFailure() {
            activity.binding.waitingView.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /** The referral link request: back to the generate card when no link can be made. */
    public static final class ReferUrlListenerImpl extends LinkCallback implements ReferUrlListener {

        public ReferUrlListenerImpl(ReferralActivity activity) {
            super(activity);
        }

        @Override
        public void onError() {
            // Puts the generate card back so the user can retry, and shows why no link was made.
            activity.binding.generateCard.setVisibility(View.VISIBLE);
            activity.binding.generatingUrlLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.referral_can_not_generate), Toast.LENGTH_LONG).show();
        }

        public void onFailure() {
            // A failure takes the same path as an error.
            onError();
        }
    }
}
