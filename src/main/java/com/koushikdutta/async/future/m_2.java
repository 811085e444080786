package com.koushikdutta.async.future;

import java.util.Date;

import app.callbacks.DateListener;
import app.chatwindow.MessageSender;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

/**
 * Sends the chat window's typed text at the date picked in the send-in-future dialog. With the
 * timestamp box ticked the message carries the time it was written, else the time it goes out.
 */
public final class m_2 implements DateListener {
    public final ChatWindowActivity activity;
    public final String text;

    public m_2(ChatWindowActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onDateSelected(Date date, boolean sendOriginalTimestamp) {
        MessageSender sender = MessageSender.getInstance();
        // Burn one-to-one chats use the group event name, as in sendTextMessage; the future
        // names match the edit of a scheduled message ("editoutgoingfuture...").
        String uiEvent = sender.isGroup || sender.burn ? "outgoingfuturegroupmessage" : "outgoingfuturemessage";
        sender.broadcastChatMessage(uiEvent, text, date.getTime(), sendOriginalTimestamp);
        activity.messageInput.setText("");
    }
}
