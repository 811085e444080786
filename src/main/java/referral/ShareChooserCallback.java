/*
 * Receives each Branch link-creation result for one referral target and appends it to a list
 * shared across these callbacks. Each call stores the created URL, or channels[1] when none came
 * back, on its ReferLink. The callback whose index is the last target swaps the progress view for
 * the generate card. It then starts a system activity picker over a plain-text send intent with
 * request code 1001 and gives the list to the activity.
 */
package referral;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.referral.ReferralActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

public final class ShareChooserCallback implements Branch.BranchLinkCreateListener {

    public final ReferralApi.ReferUrlTask owner;
    public final String[] channels;
    public final ReferLink linkData;
    public final ArrayList collected;
    public final int index;
    public final String[] targets;

    public ShareChooserCallback(ReferralApi.ReferUrlTask referUrlTask, String[] channels, ReferLink referLink, ArrayList collected, int index, String[] targets) {
        this.owner = referUrlTask;
        this.channels = channels;
        this.linkData = referLink;
        this.collected = collected;
        this.index = index;
        this.targets = targets;
    }

    public final void onLinkCreate(String url, BranchError error) {
        ReferralApi.ReferUrlTask referUrlTask = this.owner;
        String[] channels = this.channels;
        ReferLink referLink = this.linkData;
        ArrayList generatedLinks = this.collected;
        int index = this.index;
        String[] targets = this.targets;
        // channels needs at least two entries: index 0 is read here and index 1 is used as the
        // fallback link.
        String firstChannel = channels[0];
        // With no Branch session (this build starts none) the server's own link is shared.
        referLink.branchLink = url != null ? url : channels[1];
        generatedLinks.add(referLink);
        // Once the last link is created, open the share chooser.
        if (index == targets.length - 1) {
            // The cast requires the task's callback to be a ReferralActivity.LinkCallback.
            ReferralActivity.LinkCallback linkCallback = (ReferralActivity.LinkCallback) referUrlTask.callback;
            // The generate card replaces the progress view.
            linkCallback.activity.binding.generateCard.setVisibility(View.VISIBLE);
            linkCallback.activity.binding.generatingUrlLayout.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            Intent intent2 = new Intent();
            // PICK_ACTIVITY wraps the send intent so the system lists matching apps under "Share
            // using"; the result returns to the activity with request code 1001.
            intent2.setAction("android.intent.action.PICK_ACTIVITY");
            intent2.putExtra("android.intent.extra.TITLE", "Share using");
            intent2.putExtra("android.intent.extra.INTENT", intent);
            linkCallback.activity.startActivityForResult(intent2, 1001);
            // The activity keeps a reference to the same list object, not a copy.
            linkCallback.activity.referralLinks = generatedLinks;
            generatedLinks.size();
        }
    }
}
