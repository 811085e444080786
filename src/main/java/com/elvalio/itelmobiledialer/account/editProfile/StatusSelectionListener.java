/*
 * Records the status the user taps in a list dialog by writing it into slot 0 of the shared array.
 * The tapped position is mapped back to an index into the status array through indexMap, because
 * the list positions need not match the array positions; for example, if the map holds 0→2,
 * tapping the first item stores the third status string.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.HashMap;

public final class StatusSelectionListener implements DialogInterface.OnClickListener {
    public final String[] currentStatus;
    public final HashMap indexMap;

    public StatusSelectionListener(String[] currentStatus, HashMap indexMap) {
        this.currentStatus = currentStatus;
        this.indexMap = indexMap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] curr = this.currentStatus;
        HashMap dialogIndexMapWithOriginalIndex = this.indexMap;
        String[] onlineStatusArray = AppContext.getAccess().context.getResources().getStringArray(R.array.online_status_array);
        Object originalIndex = dialogIndexMapWithOriginalIndex.get(which);
        curr[0] = onlineStatusArray[((Number) originalIndex).intValue()];
    }
}
