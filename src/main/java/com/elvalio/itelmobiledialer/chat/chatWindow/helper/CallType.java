package com.elvalio.itelmobiledialer.chat.chatWindow.helper;

/** The kind of call a missed-call message in a chat tells of. */
public enum CallType {
    AUDIO,
    VIDEO
}
