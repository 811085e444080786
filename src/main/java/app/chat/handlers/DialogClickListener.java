/*
 * Handles choices from two list dialogs, chosen by actionType. Action 0 treats target as a file
 * path and data as the Context: item 0 sends the file now, item 1 opens the schedule picker for
 * it, and item 2 only closes the dialog. Any other action ends the current call and then either
 * opens the chat with the caller or sends the chosen canned text to them.
 */
package app.chat.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.chatui.MultiCallback;
import app.chatwindow.MessageSender;
import app.schedule.SchedulePickers;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;

    public final Object data;

    public final int actionType;

    public DialogClickListener(Object target, Object data, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(actionType){
            case 0:
                String filePath_ = (String) target;
                final Context context = (Context) data;
                switch (which) {
                    case 0:
                        MessageSender.getInstance().sendFile(filePath_);
                        break;
                    case 1:
                        // The context must be an AppCompatActivity here; MultiCallback receives
                        // the path and 1.
                        SchedulePickers.showScheduleDialog((androidx.appcompat.app.AppCompatActivity) context, new MultiCallback(filePath_, 1));
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
                // Runs for every item, including values outside 0 to 2, so the dialog always
                // closes.
                dialog.dismiss();
                break;
            default:
                CallFrameGUIActivityAppRTC owner = (CallFrameGUIActivityAppRTC) target;
                String[] pasteItems = (String[]) data;
                // The call is ended before either follow-up, whichever item was picked.
                owner.endCall();

                // The last item opens the chat window instead of sending a text
                if (which == (pasteItems.length - 1)) {
                    ChatWindowActivity.start(owner, owner.callInfo.number, null, false, false, false, null);
                } else {
                    String chatMsg = pasteItems[which];
                    MessageSender sender		= MessageSender.getInstance();
                    // Config2 is an inner instance of the singleton sender. apply() must run
                    // before sendTextMessage so the text goes to the caller's number as a plain,
                    // non-group, non-confidential chat.
                    MessageSender.Config2 cfg		= sender.new Config2();
                    cfg.peerId					= owner.callInfo.number;
                    cfg.isGroup					= false;
                    cfg.group					= null;
                    cfg.enabled					= false;
                    cfg.confidential			= false;
                    cfg.apply();
                    MessageSender.getInstance().sendTextMessage(chatMsg);
                }
        }
    }
}
