/*
 * Builds and shows the call-options dialog for one call log entry. It appends an icon row to items
 * for each option CallMenuSettings enables and records that row's position. It then sets an
 * ImageListAdapter with a CallOptionsListener on the builder. The recorded positions must follow
 * the order rows are added, because the listener maps a tapped position back to its action through
 * them.
 */
package calllog;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

import imagelist.ImageListAdapter;
import settings.CallMenuSettings;

import java.util.ArrayList;

public final class ShowCallMenuTask implements Runnable {
    public final CallLogAdapter holder;
    public final ArrayList items;
    public final boolean isContact;
    public final boolean isBlocked;
    public final AlertDialog.Builder menuBuilder;
    public final CallLogItem entry;

    @Override
    public final void run() {
        // Each enabled option takes the next position in the list; a disabled one keeps the index -1
        int dialIndex;
        // count is the number of rows added so far, which is the next row's position if items
        // starts empty. Example: with call off and video and paid call on, dialIndex is -1,
        // videoIndex 0 and paidCallIndex 1.
        int count;
        if (CallMenuSettings.showCall) {
            c_2.e("Call", R.drawable.ic_call, items);
            dialIndex = 0;
            count = 1;
        } else {
            dialIndex = -1;
            count = 0;
        }
        int videoIndex = -1;
        if (CallMenuSettings.showVideoCall) {
            videoIndex = count;
            count = b_2.b("Video Call", R.drawable.ic_video_call, items, count, 1);
        }
        int freeCallIndex = -1;
        if (CallMenuSettings.showFreeCall) {
            freeCallIndex = count;
            count = b_2.b("Free Call", R.drawable.ic_call, items, count, 1);
        }
        int paidCallIndex = -1;
        if (CallMenuSettings.showPaidCall) {
            paidCallIndex = count;
            count = b_2.b("Paid Call", R.drawable.ic_out_call, items, count, 1);
        }
        int addContactIndex = -1;
        // Add Contact appears only for callers who are not already contacts.
        if (CallMenuSettings.showAddContact && !isContact) {
            addContactIndex = count;
            count = b_2.b("Add Contact", R.drawable.ic_add_contact, items, count, 1);
        }
        int deleteIndex = -1;
        if (CallMenuSettings.showDelete) {
            deleteIndex = count;
            count = b_2.b("Delete", R.drawable.ic_delete_callloglist, items, count, 1);
        }
        int blockIndex = -1;
        // Block is the last row, so count is not advanced after it. Its label and icon switch to
        // Unblock when the number is blocked.
        if (CallMenuSettings.showBlock) {
            blockIndex = count;
            if (isBlocked) {
                c_2.e("Unblock", R.drawable.ic_unblock, items);
            } else {
                c_2.e("Block", R.drawable.ic_block, items);
            }
        }
        // Arguments go by position, so the free call, paid call, delete, block and add-contact
        // positions land in the listener's callIndex, copyIndex, sendIndex, blockIndex and
        // deleteIndex.
        menuBuilder.setAdapter(new ImageListAdapter(holder.context, items, false),
                new CallOptionsListener(holder, dialIndex, entry, videoIndex, freeCallIndex, paidCallIndex, deleteIndex, blockIndex, addContactIndex));
        menuBuilder.create().show();
    }

    public ShowCallMenuTask(CallLogAdapter callLogAdapter, ArrayList arrayList, boolean isContact, boolean isBlocked, AlertDialog.Builder menuBuilder, CallLogItem callLogItem) {
        this.holder = callLogAdapter;
        this.items = arrayList;
        this.isContact = isContact;
        this.isBlocked = isBlocked;
        this.menuBuilder = menuBuilder;
        this.entry = callLogItem;
    }
}
