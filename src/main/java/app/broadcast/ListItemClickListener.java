/*
 * Click handler for a list row that keeps the row position and the adapter the row belongs to.
 * Mode 0 removes a contact from the broadcast creation list and rebuilds the adapter. Any other
 * mode opens settings for an active DID, or starts a file upload task for one that is not active.
 */
package app.broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumberSettingsActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DidFileUploadTask;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;

public final class ListItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int mode;

    public ListItemClickListener(BaseAdapter baseAdapter, int i, int i2) {
        this.mode = i2;
        this.target = baseAdapter;
        // Fixed when the listener is built, so it must still be a valid index into the list at
        // click time; otherwise the lookup or removal fails.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BroadCastChatCreationActivity.ContactAdapter contactAdapter = (BroadCastChatCreationActivity.ContactAdapter) this.target;
                int i = this.position;
                BroadCastChatCreationActivity broadCastChatCreationActivity = contactAdapter.activity;
                broadCastChatCreationActivity.contacts.remove(i);
                // Builds a new ContactAdapter over the shortened list and sets it on the view,
                // instead of notifying the old adapter.
                broadCastChatCreationActivity.contactAdapter = broadCastChatCreationActivity.new ContactAdapter(broadCastChatCreationActivity, 0, broadCastChatCreationActivity.contacts);
                broadCastChatCreationActivity.binding.contactList.setAdapter(broadCastChatCreationActivity.contactAdapter);
                return;
            default:
                ForwardDidNumbersFragment.DidListAdapter didListAdapter = (ForwardDidNumbersFragment.DidListAdapter) this.target;
                int i2 = this.position;
                // Status matches Active in any letter case, for example ACTIVE or active.
                if (didListAdapter.dids.get(i2).getVerificationStatus().equalsIgnoreCase("Active")) {
                    Intent intent = new Intent(didListAdapter.fragment.getActivity(), DIDNumberSettingsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("did", didListAdapter.dids.get(i2));
                    intent.putExtras(bundle);
                    ForwardDidNumbersFragment forwardDidNumbersFragment = didListAdapter.fragment;
                    // Request code 259385 identifies this launch when the fragment receives the
                    // result.
                    forwardDidNumbersFragment.startActivityForResult(intent, 259385);
                    return;
                }
                // Shows progress, then hands a DidFileUploadTask in mode 0 for this row to
                // n1_2.runOnCachedPool.
                didListAdapter.fragment.showProgress();
                n1_2.runOnCachedPool(new DidFileUploadTask(didListAdapter, i2, 0));
                return;
        }
    }
}
