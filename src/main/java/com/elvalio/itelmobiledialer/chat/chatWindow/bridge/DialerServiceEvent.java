package com.elvalio.itelmobiledialer.chat.chatWindow.bridge;

/**
 * What the dialer service tells the open screens about a group: its info changed, or someone
 * left or joined.
 */
public enum DialerServiceEvent {
    GroupInfoUpdate,
    GroupLeftOrJoined
}
