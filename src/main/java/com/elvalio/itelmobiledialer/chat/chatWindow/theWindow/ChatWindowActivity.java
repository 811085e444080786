package com.elvalio.itelmobiledialer.chat.chatWindow.theWindow;

import app.filepath.UriPathResolver;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.SwitchRunnable;
import androidx.camera.camera2.internal.n1_2;
import app.chat.handlers.VoiceRecorder;
import app.database.dao.GroupDaoImpl;
import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.chat.window.ChatInputWatcher;
import app.chat.window.ChatScrollListener;
import app.chat.window.ChatWindowInitializer;
import app.chat.window.GlobalLayoutKeyboardListener;
import app.chat2.MessageSelection;
import app.chatwindow.MessageSender;
import app.media.DraftManager;
import soltaro.CallerIdViewModel;
import soltaro.MessagesViewModel;
import soltaro.MessagesViewModelFactory;
import ui.bridge.ActivityHolder;
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import ui.bridge.UiHost;

/**
 * The chat window of one number, group or broadcast list. It is started with the extras
 * KEY_NUMBER or KEY_GROUP_ID (see start); the live queries and observers are set up by
 * ChatWindowInitializer once the contact state is known, and typed text goes out through
 * MessageSender.
 */
public class ChatWindowActivity extends BaseActivity implements ActivityHolder, Controllable, app.callbacks.Refreshable {
    public static final String KEY_NUMBER = "KEY_NUMBER";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_IS_BROADCAST = "KEY_IS_BROADCAST";
    public static final String KEY_IS_SMS_CHAT = "KEY_IS_SMS_CHAT";
    public static final String KEY_IS_ENCRYPTED = "KEY_IS_ENCRYPTED";
    public static final String KEY_HIGHLIGHT_ID = "KEY_HIGHLIGHT_ID";
    public static final String KEY_INIT_MESSAGE = "key_chat_init_message";

    // Dialog builders of the open window; the listeners read them through the class
    public static AlertDialog.Builder Companion;
    public static AlertDialog.Builder alertBuilder;
    public static AlertDialog.Builder dialogBuilder;
    public static AlertDialog.Builder compatDelegate;
    /** Id and row of the group whose window is open, null for one-to-one chats. */
    public static String activeGroupId;
    public static Group currentGroup;
    public static Group groupInfo;

    // What this window shows
    public String chatId;
    public String peerId;
    public String number;
    public String contactNumber;
    public String remoteNumber;
    public String groupId;
    public String conversationId;
    public String chatTarget;
    public ChatMessage chatInfo;
    public boolean isGroupChat;
    public boolean isGroup;
    public boolean isBroadcast;
    public boolean isBroadcastChat;
    public boolean isSmsMode;
    public boolean smsOnly;
    public boolean isEncrypted;
    public boolean isSupportChat;
    public boolean isSystemChat;
    public boolean isReadOnly;
    public boolean isBlocked;
    public boolean isHidden;
    public boolean isStranger;
    public boolean isSelfRemoved;
    public boolean hasBroadcast;
    public boolean hasSubscriber;
    public boolean canSendMessages = true;
    public boolean showBlockOption = true;
    public String lastOcid;

    // State
    public boolean isEditing;
    public ChatMessage editingMessage;
    public boolean isRefreshing;
    public boolean refreshPending;
    public boolean ignoreScroll;
    public boolean scrollToBottomPending;
    public boolean openedFromShare;
    public boolean fileMessageSent;
    public boolean smsPending;
    public boolean callbackMode;
    public Object callback;
    public boolean locationDenied;
    public boolean keyboardShown;
    public boolean layoutMeasured;
    public boolean popupOpen;
    public boolean isAttachmentPopupShowing;
    public int baseHeightDiff;
    public int keyboardHeight;
    public long callStartTime;
    public String pendingActionId;
    public String pendingHighlightId;
    public String pendingText;
    public List pendingList = new ArrayList();
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    public PagedList currentPagedList;

    // Models and adapters
    public MessagesViewModel messagesViewModel;
    public CallerIdViewModel callerIdViewModel;
    /** What MessageSender addresses for this window. */
    public MessageSender.Config2 senderConfig;
    public JetPackChatAdapter chatAdapter;
    public JetPackChatAdapter messageAdapter;
    public RecyclerView.Adapter secondaryAdapter;
    public RecyclerView.Adapter selectionAdapter;
    public RecyclerView.Adapter chatsAdapter;
    public RecyclerView.Adapter chatsListAdapter;
    public VoiceRecorder voiceRecorder;
    public BroadcastReceiver messageReceiver = new MessageReceiver();
    public final ErrorLogger errorLogger = new ErrorLogger();
    public final ErrorLogger exceptionHandler = errorLogger;

    // Views
    public View rootView;
    public View rootLayout;
    public View headerView;
    public View footerView;
    public ImageView backgroundView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView presenceText;
    public TextView presenceStatusText;
    public View presenceIcon;
    public RecyclerView chatList;
    public RecyclerView messageList;
    public RecyclerView chatRecyclerView;
    public RecyclerView chatsRecyclerView;
    public SwipeRefreshLayoutBottom swipeRefreshLayout;
    public View scrollDownButton;
    public View futureMessageView;
    public View messageCountLayout;
    public TextView messageCountText;
    public View bottomBar;
    public View inputPanel;
    public View inputContainer;
    public View inputLayout;
    public EditText messageInput;
    public Composer composer;
    public app.chat.window.DidDao2 mentionTracker;
    public Composer messageComposer;
    public ImageView sendButton;
    public ImageView micButton;
    public ImageView voiceButton;
    public ImageView cameraButton;
    public ImageView attachButton;
    public ImageView attachmentButton;
    public ImageView emojiButton;
    public ImageView emoticonsButton;
    public ImageView extraButton;
    public View attachmentPanel;
    public app.ui.handlers.EmojiconPopupController emojiPopup;
    public PopupWindow attachmentPopup;
    public PopupWindow popupWindow;
    public Dialog optionsDialog;
    public View replyLayout;
    public TextView replyText;
    public TextView quotedText;
    public ImageView extraSendButton;
    public boolean hideExtraSendButton;
    public boolean isSearchMode;
    /** The chat's wallpaper and, for a group chat, its group (ImageInfo holds both). */
    public app.chat.window.ImageInfo backgroundHandler;
    public app.chat.window.ImageInfo groupController;
    public View editModeLayout;
    public TextView editPreview;
    public View burnTimerView;
    public Switch burnSwitch;
    public TextView burnTimeText;
    public CheckBox confidentialCheckBox;
    public CheckBox disappearCheckBox;
    public View scheduleInfoLayout;
    public ImageView scheduleIcon;
    public TextView scheduleDateText;
    public TextView scheduleTimeText;
    public TextView dateView;
    public TextView timeText;
    public TextView dateInput;
    public TextView timeInput;
    public TextView smsRateText;
    public View slideToCancelView;
    public View recordTimerView;
    /** The same view: the recording's elapsed time is written into it (CountdownTickTask). */
    public TextView tvRecordTime;
    /** The voice-note touch and animation manager of the mic button, once one is set up. */
    public VoiceMessageTouchAndAnimationManager voiceAnimationManager;
    public RecordBinding recordBinding;

    /**
     * Opens the chat with number, or with the group when groupId is set; the flags are the ones
     * AmberContactDetailsActivity.openChat passes as extras. highlightId is the callerid of a
     * message to highlight once the list is loaded.
     */
    public static void start(Context context, String number, String groupId, boolean isBroadcast,
                             boolean isSms, boolean isEncrypted, String highlightId) {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        intent.putExtra(KEY_NUMBER, number == null ? "" : number);
        intent.putExtra(KEY_GROUP_ID, groupId == null ? "" : groupId);
        intent.putExtra(KEY_IS_BROADCAST, isBroadcast);
        intent.putExtra(KEY_IS_SMS_CHAT, isSms);
        intent.putExtra(KEY_IS_ENCRYPTED, isEncrypted);
        intent.putExtra(KEY_HIGHLIGHT_ID, highlightId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startChat(Context context, String number, String groupId, boolean isBroadcast,
                                 boolean isSms, boolean isEncrypted, String highlightId) {
        start(context, number, groupId, isBroadcast, isSms, isEncrypted, highlightId);
    }

    public static void openChat(Context context, String number, String groupId, boolean isBroadcast,
                                boolean isSms, boolean isEncrypted, String highlightId) {
        start(context, number, groupId, isBroadcast, isSms, isEncrypted, highlightId);
    }

    /** Picks contacts to share into the open chat: each goes out as a vCard file. */
    public static void openContactPicker(ChatWindowActivity activity) {
        com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity.start(activity,
                com.elvalio.itelmobiledialer.contact.list.ContactType.ALL, null, 10, false, false,
                new app.chat.window.VCardExportContactPicker(activity));
    }

    public static void openAttachmentPicker(ChatWindowActivity activity) {
        openContactPicker(activity);
    }

    /** Opens the system picker for a document to send. */
    public static void openDocumentPicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ATTACHMENT);
    }

    public static final int REQUEST_ATTACHMENT = 7001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window);
        readIntent(getIntent());
        // Selecting messages refreshes this window
        MessageSelection.adapter = this;

        Companion = new AlertDialog.Builder(this);
        alertBuilder = Companion;
        dialogBuilder = Companion;
        compatDelegate = Companion;

        messagesViewModel = new ViewModelProvider(this, new MessagesViewModelFactory(JetPackChatAdapter.MessageType.REGULAR,
                chatId, isGroupChat, false, isEncrypted)).get(MessagesViewModel.class);
        callerIdViewModel = new ViewModelProvider(this).get(CallerIdViewModel.class);

        // Outgoing messages of this window are addressed by MessageSender
        MessageSender.Config2 config = MessageSender.getInstance().new Config2();
        config.peerId = chatId;
        config.isGroup = isGroupChat;
        config.confidential = isEncrypted;
        n1_2.runOnCachedPool(config::apply);
        senderConfig = config;

        // Looks up the contact state off the main thread; then ChatWindowInitializer sets up the
        // views and the live queries.
        n1_2.runOnCachedPool(new SwitchRunnable(this, new ChatWindowInitializer(this), 4));
    }

    public void readIntent(Intent intent) {
        String numberExtra = intent.getStringExtra(KEY_NUMBER);
        String groupExtra = intent.getStringExtra(KEY_GROUP_ID);
        isGroupChat = !TextUtils.isEmpty(groupExtra);
        isGroup = isGroupChat;
        isBroadcast = intent.getBooleanExtra(KEY_IS_BROADCAST, false);
        isBroadcastChat = isBroadcast;
        isSmsMode = intent.getBooleanExtra(KEY_IS_SMS_CHAT, false);
        smsOnly = isSmsMode;
        isEncrypted = intent.getBooleanExtra(KEY_IS_ENCRYPTED, false);
        // The window opens at the newest message
        scrollToBottomPending = true;
        pendingHighlightId = intent.getStringExtra(KEY_HIGHLIGHT_ID);
        pendingText = intent.getStringExtra(KEY_INIT_MESSAGE);

        groupId = isGroupChat ? groupExtra : null;
        number = isGroupChat ? null : numberExtra;
        chatId = isGroupChat ? groupExtra : numberExtra;
        peerId = chatId;
        contactNumber = number;
        remoteNumber = number;
        conversationId = chatId;
        chatTarget = chatId;
        activeGroupId = groupId;
        Object support = SIPProvider.getInstance().SUPPORT_EXTENSION;
        isSupportChat = !isGroupChat && support != null && support.toString().split(";")[0].equals(number);
        // The chat's menus, drafts and queries read the open chat from these
        androidx.camera.core.d_2.d = chatId;
        com.koushikdutta.async.f0_2.d = isGroupChat;
        com.koushikdutta.async.f0_2.h = app.account2.PrefsStore.getInt("chatTextSize", 2);
        androidx.camera.core.f0_2.e = isEncrypted;
        chatInfo = new ChatMessage();
        chatInfo.number = number;
        chatInfo.groupId = groupId;
        chatInfo.chatId = chatId;
        chatInfo.conversationId = chatId;
    }

    public void initViews() {
        rootView = findViewById(R.id.chatWindowRoot);
        rootLayout = rootView;
        headerView = findViewById(R.id.chatHeader);
        footerView = findViewById(R.id.chatFooter);
        backgroundView = findViewById(R.id.chatBackground);
        titleView = findViewById(R.id.tvChatTitle);
        subtitleView = findViewById(R.id.tvChatSubtitle);
        presenceText = subtitleView;
        presenceStatusText = subtitleView;
        presenceIcon = findViewById(R.id.ivPresence);
        chatList = findViewById(R.id.rvChat);
        messageList = chatList;
        chatRecyclerView = chatList;
        chatsRecyclerView = chatList;
        swipeRefreshLayout = findViewById(R.id.chatSwipeRefresh);
        scrollDownButton = findViewById(R.id.scrollDownButton);
        futureMessageView = findViewById(R.id.futureMessageView);
        messageCountLayout = findViewById(R.id.futureMessageCountLayout);
        messageCountText = findViewById(R.id.tvFutureMessageCount);
        bottomBar = findViewById(R.id.chatBottomBar);
        inputPanel = findViewById(R.id.chatInputPanel);
        inputContainer = inputPanel;
        inputLayout = findViewById(R.id.chatInputLayout);
        messageInput = findViewById(R.id.etMessage);
        // In a group chat a lone '@' opens the member picker; picked names go out as "@(number)"
        mentionTracker = new app.chat.window.DidDao2(this, messageInput, isGroupChat);
        composer = new Composer(messageInput, mentionTracker);
        messageComposer = composer;
        sendButton = findViewById(R.id.ivSend);
        micButton = findViewById(R.id.ivVoiceMessage);
        voiceButton = micButton;
        cameraButton = findViewById(R.id.ivCamera);
        attachButton = findViewById(R.id.ivAttachment);
        attachmentButton = attachButton;
        emojiButton = findViewById(R.id.ivEmoticons);
        emoticonsButton = emojiButton;
        extraButton = findViewById(R.id.ivExtra);
        attachmentPanel = findViewById(R.id.attachmentPanel);
        replyLayout = findViewById(R.id.replyLayout);
        replyText = findViewById(R.id.tvReply);
        quotedText = replyText;
        extraSendButton = findViewById(R.id.ivExtraSend);
        if (extraSendButton != null) {
            extraSendButton.setOnClickListener(new com.elvalio.itelmobiledialer.account.MultiActionClickListener4(this, 2));
        }
        editModeLayout = findViewById(R.id.editModeLayout);
        editPreview = findViewById(R.id.tvEditPreview);
        burnTimerView = findViewById(R.id.burnTimerView);
        burnSwitch = findViewById(R.id.burnSwitch);
        burnTimeText = findViewById(R.id.tvBurnTime);
        confidentialCheckBox = findViewById(R.id.cbConfidential);
        disappearCheckBox = findViewById(R.id.cbDisappear);
        scheduleInfoLayout = findViewById(R.id.scheduleInfoLayout);
        scheduleIcon = findViewById(R.id.ivSendInFuture);
        if (scheduleIcon != null) {
            // Send the typed text later: the date and time dialog, then the send-in-future request
            scheduleIcon.setOnClickListener(new com.elvalio.itelmobiledialer.account.ActionClickListener2(this, 2));
        }
        scheduleDateText = findViewById(R.id.tvScheduleDate);
        scheduleTimeText = findViewById(R.id.tvScheduleTime);
        dateView = findViewById(R.id.tvPickDate);
        dateInput = dateView;
        timeText = findViewById(R.id.tvPickTime);
        timeInput = timeText;
        smsRateText = findViewById(R.id.tvSmsRate);
        slideToCancelView = findViewById(R.id.slideToCancel);
        recordTimerView = findViewById(R.id.recordTimer);
        tvRecordTime = (TextView) recordTimerView;
        recordBinding = new RecordBinding(findViewById(R.id.micIcon));
        // Holding the mic button records a voice note; the pulsing view is the record bar's mic icon
        VoiceMessageTouchAndAnimationManager.ViewBundle voiceViews = new VoiceMessageTouchAndAnimationManager.ViewBundle();
        voiceViews.micButton = micButton;
        voiceViews.jumpIcon = findViewById(R.id.jumpIcon);
        voiceViews.jumpFastIcon = findViewById(R.id.jumpFastIcon);
        voiceViews.slideText = findViewById(R.id.slideText);
        voiceViews.slideIcon = findViewById(R.id.slideIcon);
        voiceViews.cancelText = findViewById(R.id.cancelText);
        voiceViews.hintText = findViewById(R.id.hintText);
        voiceViews.lockIcon = findViewById(R.id.lockIcon);
        voiceViews.lockRingIcon = findViewById(R.id.lockRingIcon);
        voiceViews.lockArrowIcon = findViewById(R.id.lockArrowIcon);
        voiceViews.overlayView = findViewById(R.id.recordOverlay);
        voiceViews.waveIcon = findViewById(R.id.waveIcon);
        voiceViews.micCircle = findViewById(R.id.micCircle);
        voiceViews.unusedView = recordBinding.micIcon;
        voiceViews.host = new app.chat.window.VoiceMessageAnimationCallback(this);
        voiceAnimationManager = new VoiceMessageTouchAndAnimationManager(voiceViews);

        // The group itself arrives with the group row (GroupChangeObserver)
        backgroundHandler = new app.chat.window.ImageInfo(this, chatId, false, false, isGroupChat);
        groupController = backgroundHandler;
        if (backgroundView != null) {
            backgroundHandler.applyBackground(backgroundView);
        }

        String title = isGroupChat ? (currentGroup != null ? currentGroup.convertGroupModel().name : chatId) : app.account2.ContactNames.getDisplayName(chatId);
        titleView.setText(title);
        messageInput.addTextChangedListener(new ChatInputWatcher(this));
        sendButton.setOnClickListener(new com.elvalio.itelmobiledialer.account.MultiActionClickListener4(this, 2));
        // The media row (emoji, camera, gallery, attachments, voice, burn, contact, location)
        com.elvalio.itelmobiledialer.account.ViewActionClickListener2 mediaOptions = new com.elvalio.itelmobiledialer.account.ViewActionClickListener2(this, 3);
        for (int id : new int[]{R.id.ivEmoticons, R.id.ivBurnMessage, R.id.ivCamera, R.id.ivGallery, R.id.ivAttachment,
                R.id.ivVoiceMessage, R.id.ivContactShare, R.id.ivLocationShare, R.id.ivEditModeCancel}) {
            View option = findViewById(id);
            if (option != null) {
                option.setOnClickListener(mediaOptions);
            }
        }
        // The top bar (chat info, calls, menu, back, scheduled messages)
        emoji.picker.ChatClickListener topBar = new emoji.picker.ChatClickListener(this, 1);
        for (int id : new int[]{R.id.chatInfoHolder, R.id.cvJoinConferenceCall, R.id.ivAudioCall, R.id.ivVideoCall,
                R.id.ivMore, R.id.ivBack, R.id.futureMessageHandle}) {
            View item = findViewById(id);
            if (item != null) {
                item.setOnClickListener(topBar);
            }
        }
        // A one-to-one call has video only with video calling on (CallRtpSession's m=video); else the
        // button would place an audio call. A group's video conference goes over WebRTC.
        findViewById(R.id.ivVideoCall).setVisibility(isGroupChat || app.settings.FeatureFlags.videoCall ? View.VISIBLE : View.GONE);
        // The actions on the selected messages (copy, quote, forward, share, edit, delete, info, report)
        com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher selectionActions =
                new com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher(this, 2);
        for (int id : new int[]{R.id.ivCopy, R.id.ivQuote, R.id.ivForward, R.id.ivShare, R.id.ivEdit, R.id.ivDelete,
                R.id.ivMessageInfo, R.id.ivReport}) {
            findViewById(id).setOnClickListener(selectionActions);
        }
        // The top bar's and the input row's buttons show their words while they show
        com.elvalio.itelmobiledialer.util.ButtonWords.keep(findViewById(R.id.chatHeader));
        com.elvalio.itelmobiledialer.util.ButtonWords.keep(inputPanel);
        emojiPopup = new app.ui.handlers.EmojiconPopupController(rootView, this, messageInput, emojiButton);
        messageInput.setOnTouchListener(new app.chat.window.EmojiFocusTouchListener(this));
        scrollDownButton.setOnClickListener(v -> scrollToBottom());
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutKeyboardListener(this));
        swipeRefreshLayout.setEnabled(false);
        if (!TextUtils.isEmpty(pendingText)) {
            messageInput.setText(pendingText);
        }

        // The draft of this chat is kept under its id
        DraftManager.chatKey = chatId;
        DraftManager.editTextRef = new WeakReference(messageInput);
        DraftManager.imageViewRef = new WeakReference(micButton);
    }

    public void initAdapters() {
        chatAdapter = new JetPackChatAdapter(false, JetPackChatAdapter.MessageType.REGULAR);
        messageAdapter = new JetPackChatAdapter(false, JetPackChatAdapter.MessageType.FUTURE);
        secondaryAdapter = messageAdapter;
        selectionAdapter = chatAdapter;
        chatsAdapter = chatAdapter;
        chatsListAdapter = chatAdapter;
        // The newest message comes first in the list, so it is laid out from the bottom up
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.addOnScrollListener(new ChatScrollListener(this));
        RecyclerView futureList = findViewById(R.id.rvFutureMessages);
        futureList.setLayoutManager(new LinearLayoutManager(this));
        futureList.setAdapter(messageAdapter);
    }

    /** The paged messages are observed by ChatWindowInitializer; here the list starts at the bottom. */
    public void loadMessages() {
        scrollToBottom();
    }

    /** The selection changed: the bubbles show their selected state, the menu its actions. */
    @Override
    public void refresh() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        View selectionBar = findViewById(R.id.messageSelectionBar);
        if (selectionBar != null) {
            selectionBar.setVisibility(MessageSelection.hasSelection ? View.VISIBLE : View.GONE);
        }
        invalidateOptionsMenu();
    }

    public void reloadMessages() {
        chatAdapter.notifyDataSetChanged();
        isRefreshing = false;
    }

    public void refreshMessages() {
        reloadMessages();
    }

    public void refreshChatWindow() {
        reloadMessages();
        refreshHeader();
    }

    public void updateViews() {
        updateToolbar();
        updateInputArea();
        updateMenu();
    }

    /** Reads the group row again and shows its name. */
    public void loadGroupInfo() {
        n1_2.runOnCachedPool(() -> {
            Group group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(chatId);
            runOnUiThread(() -> {
                if (group != null) {
                    currentGroup = group;
                    groupInfo = group;
                }
                refreshHeader();
            });
        });
    }

    public void refreshHeader() {
        if (titleView == null) {
            return;
        }
        if (isGroupChat && currentGroup != null) {
            // the name alone, without the picture or broadcast marker stored after it
            titleView.setText(currentGroup.convertGroupModel().name);
        } else {
            titleView.setText(app.account2.ContactNames.getDisplayName(chatId));
        }
        androidx.camera.core.d_2.c = titleView.getText().toString();
    }

    public void updateToolbar() {
        refreshHeader();
        if (subtitleView != null && isGroupChat && isSelfRemoved) {
            subtitleView.setText(R.string.you_are_no_longer_a_member);
        }
    }

    public void updateGroupImage() {
        refreshHeader();
    }

    public void refreshGroupMembers() {
        updateToolbar();
    }

    /** A group member who was removed, or a blocked or read-only chat, can't send. */
    public void updateInputArea() {
        boolean canSend = canSendMessages && !isReadOnly && !isBlocked && !(isGroupChat && isSelfRemoved);
        if (inputPanel != null) {
            inputPanel.setVisibility(canSend ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshBottomBar() {
        updateInputArea();
    }

    public void updateMenu() {
        invalidateOptionsMenu();
    }

    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    public void refreshCallButtons() {
        invalidateOptionsMenu();
    }

    public void refreshContacts() {
        refreshHeader();
    }

    public void onHeaderClicked() {
        CallLauncher.openChatInfo(this, chatInfo, isGroupChat, isBroadcast);
    }

    /** Shows the jump button while the newest message is out of sight. */
    public void updateScrollButton() {
        boolean atBottom = !chatList.canScrollVertically(1);
        scrollDownButton.setVisibility(atBottom ? View.GONE : View.VISIBLE);
    }

    public void updateDateHeader() {
        LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
        if (manager == null || currentPagedList == null || dateView == null) {
            return;
        }
        int last = manager.findLastVisibleItemPosition();
        if (last >= 0 && last < currentPagedList.size()) {
            Object item = currentPagedList.get(last);
            if (item instanceof ChatMessage) {
                dateView.setText(app.chat.model.MessageTimeFormat.formatDate(((ChatMessage) item).timestamp));
            }
        }
    }

    public void scrollToBottom() {
        if (chatList != null) {
            chatList.scrollToPosition(0);
        }
    }

    /** Count of unread messages and the position of the first of them. */
    public Pair<Integer, Integer> getUnreadInfo() {
        int count = 0;
        if (currentPagedList != null) {
            for (int i = 0; i < currentPagedList.size(); i++) {
                Object item = currentPagedList.get(i);
                if (item instanceof ChatMessage && ((ChatMessage) item).unseen) {
                    count = i + 1;
                }
            }
        }
        return new Pair<>(count, Math.max(0, count - 1));
    }

    /** Selection of the message input. */
    public Pair<Integer, Integer> getSelectionRange() {
        return new Pair<>(messageInput.getSelectionStart(), messageInput.getSelectionEnd());
    }

    public void showQuoteView() {
        if (MessageSelection.selectedMessages.isEmpty()) {
            return;
        }
        ChatMessage quoted = MessageSelection.selectedMessages.get(0);
        // The next message sent quotes this one (its ocid goes out as the qcid)
        app.chat2.QuoteState.quoteActive = true;
        app.chat2.QuoteState.quotedQcid = quoted.ocid;
        replyText.setText(quoted.text);
        replyLayout.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
    }

    public void quoteSelectedMessage() {
        showQuoteView();
    }

    public void exitQuoteMode() {
        app.chat2.QuoteState.reset();
        replyLayout.setVisibility(View.GONE);
        replyText.setText("");
        // The quote was taken from the selection, which ends with it (a later long-press starts anew)
        if (!MessageSelection.selectedMessages.isEmpty()) {
            MessageSelection.clearSelection();
        }
    }

    public void cancelEdit() {
        isEditing = false;
        editingMessage = null;
        // The edit (ivEdit) locked the selection; the next send is a new message again
        app.chat2.MessageSelection.selectionLocked = false;
        editModeLayout.setVisibility(View.GONE);
        messageInput.setText("");
    }

    public void cancelEditMode() {
        cancelEdit();
    }

    /** After a send or an edit: empty input, no quote, no edit, no selection. */
    public void resetInputState() {
        cancelEdit();
        exitQuoteMode();
        MessageSelection.clearSelection();
        chatAdapter.notifyDataSetChanged();
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus() != null ? getCurrentFocus() : rootView;
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        keyboardShown = false;
    }

    public void hideKeyBoard() {
        hideKeyboard();
    }

    public void onKeyboardHidden() {
        popupOpen = false;
        keyboardShown = false;
    }

    public void hideAttachmentPopup() {
        if (attachmentPopup != null) {
            attachmentPopup.dismiss();
        }
        attachmentPanel.setVisibility(View.GONE);
        isAttachmentPopupShowing = false;
    }

    public void hideInputPanels() {
        hideAttachmentPopup();
        hideBottomFragment();
        hideKeyboard();
    }

    /** Closes the panels under the input (attachments, emoji, stickers). */
    public void collapseInputArea() {
        attachmentPanel.setVisibility(View.GONE);
        if (emojiPopup != null && emojiPopup.showing) {
            emojiPopup.dismiss();
        }
        hideBottomFragment();
    }

    public void prepareAttachment() {
        hideKeyboard();
        isAttachmentPopupShowing = true;
    }

    public void showAttachmentDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void showBottomSheet(DialogFragment fragment) {
        hideAttachmentPopup();
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    /** Shows a panel (emoji and stickers) in place of the keyboard. */
    public void showBottomFragment(Fragment fragment) {
        hideKeyboard();
        getSupportFragmentManager().beginTransaction().replace(R.id.bottomFragmentContainer, fragment).commitAllowingStateLoss();
        findViewById(R.id.bottomFragmentContainer).setVisibility(View.VISIBLE);
    }

    /** Requests of the window's parts: the panels under the input, quoting and calls. */
    @Override
    public void handleRequest(RequestType requestType) {
        switch (requestType) {
            case HideBottomFragments:
                hideBottomFragment();
                break;
            case ShowEmojiKeyboard:
                showEmojiPanel(EmoticonKeyboardLayout.Emoticon);
                break;
            case ShowStickers:
            case ShowStaticStickers:
                showEmojiPanel(EmoticonKeyboardLayout.Sticker);
                break;
            case ShowGif:
                showEmojiPanel(EmoticonKeyboardLayout.Gif);
                break;
            case ExitQuoteMode:
                exitQuoteMode();
                break;
            case AUDIO_CALL:
                startCall(1);
                break;
            case VIDEO_CALL:
                startCall(2);
                break;
            case PAID_CALL:
                CallHelper.makePaidCall(this, chatId);
                break;
        }
    }

    private void showEmojiPanel(EmoticonKeyboardLayout layout) {
        hideBottomFragment();
        emojiPopup.layoutType = layout;
        emojiPopup.show();
    }

    public void hideBottomFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.bottomFragmentContainer);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // and a sheet showBottomSheet opened (the place picker once its place is sent)
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.google.android.material.bottomsheet.BottomSheetDialogFragment) {
                ((DialogFragment) shown).dismissAllowingStateLoss();
            }
        }
        findViewById(R.id.bottomFragmentContainer).setVisibility(View.GONE);
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.chatFragmentContainer, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void showError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void shareLocation() {
        hideAttachmentPopup();
        new app.chat.window.LocationPermissionListener(this).onPermissionGranted();
    }

    /** Starts a call from the chat's call button: start(0) or start(1) a voice call, start(2) a video call. */
    public final class CallStarter {
        public void start(int callType) {
            makeCallWithCheckingPermission(callType == 2 ? 2 : 1);
        }
    }

    public final CallStarter startCallTask = new CallStarter();

    /** callType 1 is a voice call, 2 a video call. */
    public void startCall(int callType) {
        callStartTime = System.currentTimeMillis();
        if (isGroupChat) {
            CallHelper.startGroupCall(chatId, callType == 2 ? 1 : 0);
        } else if (callType == 2) {
            CallHelper.startVideoCall(this, chatId);
        } else {
            CallHelper.startCall(this, chatId);
        }
    }

    public void makeCallWithCheckingPermission(int callType) {
        startCall(callType);
    }

    public void goBack() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.bottomFragmentContainer);
        if (fragment != null) {
            hideBottomFragment();
            return;
        }
        if (!MessageSelection.selectedMessages.isEmpty()) {
            resetInputState();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = UriPathResolver.getPath(this, data.getData());
            if (path != null) {
                fileMessageSent = true;
                MessageSender.getInstance().sendFile(path);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chat window events (highlight, scroll, calls) are delivered to the open window
        UiHost.activity = this;
        com.koushikdutta.async.f0_2.g = this;
        MessageSelection.adapter = this;
        // A chat window opened over this one pointed the open chat, the sender and the draft at
        // its own chat; back in front, they point at this one again
        androidx.camera.core.d_2.d = chatId;
        com.koushikdutta.async.f0_2.d = isGroupChat;
        androidx.camera.core.f0_2.e = isEncrypted;
        if (senderConfig != null && !TextUtils.equals(MessageSender.getInstance().peerId, chatId)) {
            n1_2.runOnCachedPool(senderConfig::apply);
        }
        if (messageInput != null && (DraftManager.editTextRef == null || DraftManager.editTextRef.get() != messageInput)) {
            DraftManager.chatKey = chatId;
            DraftManager.editTextRef = new WeakReference(messageInput);
            DraftManager.imageViewRef = new WeakReference(micButton);
            // Whether this chat keeps a draft is not known here: an emptied input clears it
            DraftManager.draftSaved = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (UiHost.activity == this) {
            UiHost.activity = null;
        }
        if (com.koushikdutta.async.f0_2.g == this) {
            com.koushikdutta.async.f0_2.g = null;
        }
        DraftManager.saveDraft();
    }

    @Override
    protected void onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        if (chatId != null && chatId.equals(activeGroupId)) {
            activeGroupId = null;
        }
        super.onDestroy();
    }

    /** Incoming message events refresh the open list. */
    public final class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /** The text to send from the message input, with picked mentions in their "@(number)" form. */
    public static final class Composer {
        public final EditText input;
        public final app.chat.window.DidDao2 mentions;

        public Composer(EditText input, app.chat.window.DidDao2 mentions) {
            this.input = input;
            this.mentions = mentions;
        }

        public String getText() {
            return mentions != null ? mentions.applyReplacements() : input.getText().toString();
        }
    }

    /** Views of the voice recording bar. */
    public static final class RecordBinding {
        public final View micIcon;

        public RecordBinding(View micIcon) {
            this.micIcon = micIcon;
        }
    }

    /** Logs what went wrong in a handler of the window. */
    public static final class ErrorLogger {
        public void log(Exception e) {
            timber.log.Timber.e(e);
        }

        public void handle(Exception e) {
            log(e);
        }
    }
}
