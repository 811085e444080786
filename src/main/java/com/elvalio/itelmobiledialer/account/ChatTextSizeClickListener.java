/*
 * Stores the index of the tapped chat text size option, shows that option's label from
 * chat_text_size_option, and closes the dialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.widget.TextView;

import com.cybtel.app.R;

import app.account2.PrefsStore;

public final class ChatTextSizeClickListener implements DialogInterface.OnClickListener
{
    public final ChatSettingsActivity activity;

    public ChatTextSizeClickListener(ChatSettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {

        PrefsStore.putInt("chatTextSize", i);
        // The index is read back with default 2 and used as the label array index; for example,
        // tapping the first item stores 0 and shows entry 0.
        int user = PrefsStore.getInt("chatTextSize", 2);
        ((TextView)activity.findViewById(R.id.tvTextSize)).
                setText(activity.getResources().
                        getStringArray(R.array.chat_text_size_option)[user]);
        alertDialog.dismiss();
    }
}
