/*
 * Watches the broadcast name field and lights up the confirm icon at full opacity while the typed
 * text is non-empty and differs from the activity's editedName. Otherwise it dims the icon to 0.4
 * alpha and disables it.
 */
package app.broadcast;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.viewids.ViewIds;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;

public final class BroadcastNameWatcher implements TextWatcher {

    /**
     * Supplies the current name and the confirm icon view that each text change updates.
     */
    public final BroadcastChatDetailsActivity activity;

    public BroadcastNameWatcher(BroadcastChatDetailsActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // String.valueOf turns a null sequence into the text "null", so a null here counts as
        // non-empty.
        boolean hasValue = String.valueOf(s).length() > 0;

        // The confirm button is only enabled for a non-empty name that differs from the current one
        if (hasValue && !Intrinsics.areEqual(String.valueOf(s), this.activity.editedName)) {
            ((ImageView) this.activity.findViewById(ViewIds.ivConfirmGroupName)).setAlpha(1f);
            ((ImageView) this.activity.findViewById(ViewIds.ivConfirmGroupName)).setEnabled(true);
        }
        else {
            ((ImageView) this.activity.findViewById(ViewIds.ivConfirmGroupName)).setAlpha(0.4f);
            ((ImageView) this.activity.findViewById(ViewIds.ivConfirmGroupName)).setEnabled(false);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

}
