package com.elvalio.itelmobiledialer.chat.chatWindow.interfaces;

/**
 * A screen that the chat window's parts ask to change what it shows. The call types also name
 * the call requests IntentUtil.IntentBroadcaster sends (see BaseApplication).
 */
public interface Controllable {
    enum RequestType {
        AUDIO_CALL, VIDEO_CALL, PAID_CALL,
        HideBottomFragments, ShowEmojiKeyboard, ShowGif, ShowStickers, ShowStaticStickers, ExitQuoteMode
    }

    void handleRequest(RequestType requestType);
}
