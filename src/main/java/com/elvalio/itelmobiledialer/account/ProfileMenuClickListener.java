/*
 * Click handler for eight target types, picked by the action code given at construction, which
 * casts the stored target to the type each code expects. Most codes open another screen. Code 1
 * stops audio and closes the player, code 2 asks the host activity to leave quote mode, and code 5
 * hands the clicked view to the forwarding fragment.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.AudioVisualizationPlayerActivity;
import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidFragment;
import com.elvalio.itelmobiledialer.login.EntranceMethodSelectionActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;

import app.contacts.list.ChatViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.quote.QuoteModeFragment;

import java.util.Objects;

public final class ProfileMenuClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    /**
     * The target must match the action: 0 BaseSettingsFragment, 1
     * AudioVisualizationPlayerActivity, 2 QuoteModeFragment, 3 ChatViewHolder, 4
     * AddaDashboardActivity, 5 ForwardDidFragment, 6 EntranceMethodSelectionActivity, and any
     * other value ProfileInfoUpdateActivity.
     */
    public ProfileMenuClickListener(Object target, int action){
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View v){
        switch(action){
            case 0:
                BaseSettingsFragment baseSettingsFragment = (BaseSettingsFragment)target;
                BaseSettingsFragment.Companion companion = BaseSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(baseSettingsFragment, "this$0");
                baseSettingsFragment.launchActivity(AboutActivity.class);
                return;
            case 1:
                AudioVisualizationPlayerActivity audioVisualizationPlayerActivity = (AudioVisualizationPlayerActivity)target;
                // Unlike code 2 in LoginPageClickListener, this closes the player without sending
                // the recorded file.
                if(audioVisualizationPlayerActivity.isPlaying){
                    audioVisualizationPlayerActivity.player.stop();
                }
                audioVisualizationPlayerActivity.finish();
                return;
            case 2:
                Fragment quoteModeFragment = (QuoteModeFragment) target;
                // Nothing happens when the fragment is detached (getActivity is null) or when its
                // activity does not implement Controllable.
                if (quoteModeFragment.getActivity() != null && quoteModeFragment.getActivity() instanceof Controllable) {
                    ((Controllable) quoteModeFragment.getActivity()).handleRequest(Controllable.RequestType.ExitQuoteMode);
                }
                return;
            case 3:
                ChatViewHolder chatViewHolder = (ChatViewHolder)target;
                Objects.requireNonNull(chatViewHolder);
                Intent intent = new Intent(chatViewHolder.getContext(), DirectorySearchActivity.class);
                // DirectorySearchActivity is started through the holder's own context and
                // startActivity, carrying queryText under the key query_text.
                intent.putExtra("query_text", chatViewHolder.queryText);
                chatViewHolder.startActivity(intent);
                return;
            case 4:
                Activity addaDashboardActivity = (AddaDashboardActivity)target;
                Intrinsics.checkNotNullParameter(addaDashboardActivity, "this$0");

                // Starts HelpAndSupportActivity directly from the dashboard with an explicit
                // intent.
                addaDashboardActivity.startActivity(new Intent(addaDashboardActivity, HelpAndSupportActivity.class));
                return;
            case 5:
                ForwardDidFragment forwardDidFragment = (ForwardDidFragment)target;
                // The clicked view itself is passed on, not the fragment's root view.
                forwardDidFragment.requestForwardingNumber(v);
                return;
            case 6:
                EntranceMethodSelectionActivity entranceMethodSelectionActivity = (EntranceMethodSelectionActivity)target;
                Intrinsics.checkNotNullParameter(entranceMethodSelectionActivity, "this$0");

                // SignUpActivity.start receives the entrance activity as its starting context.
                SignUpActivity.start(entranceMethodSelectionActivity);
                return;
            default:
                ProfileInfoUpdateActivity profileInfoUpdateActivity = (ProfileInfoUpdateActivity)target;
                // requireNonNull turns a null target into a NullPointerException before launch is
                // called.
                Objects.requireNonNull(profileInfoUpdateActivity);
                AdvancedSearchAndUpdateDesignationActivity.launch(profileInfoUpdateActivity, true);
                return;
        }

    }
}
