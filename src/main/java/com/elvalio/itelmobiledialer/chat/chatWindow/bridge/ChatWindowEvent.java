package com.elvalio.itelmobiledialer.chat.chatWindow.bridge;

/** What other parts of the app ask the open chat window to do (UiHost.postEvent). */
public enum ChatWindowEvent {
    AskStoragePermission,
    BackgroundChanged,
    ChatTargetAccountChanged,
    ContactShowingCheckingPermission,
    EnterSearchMode,
    ExitChatWindow,
    ExitQuoteMode,
    GrantedStoragePermission,
    GroupImageUpdated,
    HideBottomFragment,
    HideFileSending,
    Highlight,
    LocationRequestWithCheckingPermission,
    MakeCallWithCheckingPermission,
    MakeUnreadStart,
    QuickMessageSelectionAndQuote,
    ScrollToBottomAsFileMessageSend,
    ScrollToPosition,
    Search,
    SmoothScrollPosition,
    UnHighlight
}
