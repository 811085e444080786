package com.elvalio.itelmobiledialer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonNumberChangeMessage;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.profile.logout.InvalidLoginActivity;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.service.pendingevents.MessageEvent;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingCallEvent;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEvents;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingImEvent;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.account2.UserSession;
import app.upload.UploadManager;
import app.call.data.CallEventData;
import app.call.event.CallEventHub;
import app.callback.DialerServiceCallback;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.dialer.tasks.ApiCallTask;
import app.dialer.tasks.CallNotificationTask;
import app.dialer.tasks.MessageSendTask;
import app.dialer.tasks.MessageSender;
import app.dialer.tasks.OutgoingCallNotifier;
import app.dialer.tasks.PresenceUpdateTask;
import app.contacts2.ContactSubscriber;
import app.dialer.tasks.RegistrationPauseTask;
import app.dialer.tasks.SendGroupInfoTask;
import app.dialer.tasks.SendMessageTask;
import app.dialer.tasks.SipKeepAliveTask;
import app.dialer.tasks.SipProviderCloser;
import app.message.Message2;
import app.message.MessageEntry;
import broadcast.LocalBroadcast;
import dialer.DeviceRegistry;
import keepalive.KeyPairHolder;
import listeners.FeatureListener;
import listeners.NotificationListener;
import listeners.SignUpListener;
import logging.DebugLogger;
import messaging.ImInfo;
import messaging2.RetryScheduler;
import timber.log.Timber;
import transfer.ServiceLifecycleListener;
import transfer.ServiceStateListener;

/**
 * The background service behind every screen. Screens talk to it with LocalBroadcast action
 * com.elvalio.itelmobiledialer.dialerguiintent (one extra names the request: startcall,
 * startpaidcall, startvideocall, transfercall, start_registration, ...); it drives the SIPProvider
 * and answers with com.elvalio.dialer.broadcastfromdialer (calls) and
 * com.elvalio.itelmobiledialer.dashboardintent (registration, balance).
 */
public class DialerService extends Service implements ServiceLifecycleListener, ServiceStateListener,
        app.filetransfer.FileDownloadListener, app.filetransfer.FileProgressListener {

    public static final String TAG = "DialerService";
    public static String tag = TAG;
    public static final String ACTION_GUI = "com.elvalio.itelmobiledialer.dialerguiintent";
    public static final String ACTION_FROM_DIALER = "com.elvalio.dialer.broadcastfromdialer";
    public static final String ACTION_DASHBOARD = "com.elvalio.itelmobiledialer.dashboardintent";
    public static final String ACTION_SIGNUP = "com.elvalio.itelmobiledialer.signupintent";

    public enum DialerVariant {
        CYBTEL,
        SALUTE,
        ADDA,
        RUSSIAN_CHAT,
        SALAM
    }

    public static volatile DialerService instance;
    public static volatile SIPProvider sipProvider;
    /** Base URL of the web API; it comes with the registration answer (SIPProvider.billingUrl). */
    public static volatile String apiBaseUrl = "";
    /** The number of the running (or last) call. */
    public static volatile String currentNumber = "";
    public static volatile WebSocketSignallingManager webSocketManager;
    public static volatile WebSocketSignallingManager webSocketClient;
    public static volatile WebSocketSignallingManager signallingManager;
    public static volatile DialerServiceConnection connection;
    public static volatile boolean contactSyncEnabled;
    public static volatile boolean callInProgress;
    public static volatile boolean bluetoothScoOn;
    public static final Set<String> pendingNumbers = ConcurrentHashMap.newKeySet();

    public final Set<String> pendingAckList = ConcurrentHashMap.newKeySet();
    public final DebugLogger e2eLogger = new DebugLogger("e2eLog");
    public final DebugLogger dsLogger = new DebugLogger("dialerServiceLog");
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MessageHandler messagingManager;
    public MessageHandler messagingService;
    public Runnable webSocketRunnable;
    public boolean accountDeleteInProgress;
    public boolean dialerOpen;

    public final CallEventListener callEventListener = new CallEventListener();
    public final BalanceListener balanceListener = new BalanceListener();
    public DialerServiceAccount account;
    public DialerServiceWrapper wrapper;
    public DialerServicePresence presence;
    public DialerServiceDeviceRegistry deviceRegistry;
    /** The dialer screen redrawn by UiActionTask's default action. */
    public app.callbacks.Refreshable dialer;

    public final BroadcastReceiver guiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                onGuiRequest(extras);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocalBroadcast.initialize(this);
        account = new DialerServiceAccount(this);
        connection = new DialerServiceConnection(this);
        wrapper = new DialerServiceWrapper(this);
        presence = new DialerServicePresence(this);
        deviceRegistry = new DialerServiceDeviceRegistry(this);
        startSipProvider();
        IntentFilter filter = new IntentFilter(ACTION_GUI);
        // NetworkChangeReceiver's signal (TYPE_NETWORK_STATE_CHANGED) comes on this action.
        filter.addAction("com.elvalio.itelmobiledialer.signal");
        // The data-usage switches, the held-back file's bubble and the preview's "Download anyway"
        filter.addAction("com.elvalio.itelmobiledialer.datausageintent");
        LocalBroadcast.getInstance(this).registerReceiver(guiReceiver, filter);
        app.events.EventBus.getInstance().addListener(accountEventListener);
        SIPProvider.serviceRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart during a call comes through startForegroundService, which needs the
        // foreground notification at once.
        if (callInProgress && !TextUtils.isEmpty(currentNumber)) {
            notifyCallState(currentNumber, "outgoing", Boolean.FALSE);
        }
        if (intent != null && intent.getExtras() != null) {
            onGuiRequest(intent.getExtras());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(registrationRefresh);
        // Killed during a call: the restarter brings the service (and the call notification) back.
        if (callInProgress) {
            sendBroadcast(new Intent(this, DialerServiceRestarter.class));
        }
        LocalBroadcast.getInstance(this).unregisterReceiver(guiReceiver);
        app.events.EventBus.getInstance().removeListener(accountEventListener);
        SIPProvider.serviceRunning = false;
        new SipProviderCloser(this).start();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Builds the signalling client, hooks this service in and registers with the stored account. */
    public void startSipProvider() {
        SIPProvider provider = new SIPProvider(this);
        sipProvider = provider;
        SIPProvider.config.account = account;
        SIPProvider.config.accountProvider = account;
        SIPProvider.config.messagingService = account;
        SIPProvider.config.myNumber = UserSession.getNumber();
        SIPProvider.ServiceLink link = SIPProvider.dialer;
        link.account = account;
        link.accountCallback = account;
        link.connection = connection;
        link.groupCallback = connection;
        link.serviceCallback = connection;
        link.serviceHolder = connection;
        link.presence = presence;
        link.wrapper = wrapper;
        if (!link.contains(wrapper)) {
            link.clear();
            link.add(wrapper);
        }
        provider.serviceAccount = account;
        provider.dialerListener = account;
        provider.serviceConnection = connection;
        provider.listeners.add(deviceRegistry);
        SignUpBridge bridge = new SignUpBridge(this);
        provider.signUpListeners.add(bridge);
        provider.featureListeners.add(bridge);
        provider.notificationListeners.add(bridge);
        MessageSender.getInstance().sipProvider = provider;
        // Chat files go to the billing server's file handler, signed with this account
        UploadManager.baseUrl = provider.billingUrl;
        UploadManager.username = UserSession.getUsername();
        UploadManager.password = UserSession.getPassword();
        messagingManager = MessageHandler.getInstance(this, provider);
        messagingManager.sipProvider = provider;
        messagingService = messagingManager;
        provider.messageHandler = messagingManager;
        // The sender thread also lets the queue worker run: without it no received packet is taken.
        messagingManager.wakeSender();
        // The socket is opened (and the server name resolved) off the main thread, so the
        // sign-up packets that use the provider's address have one.
        executor.execute(() -> {
            try {
                provider.open();
                // The sign-up screens may now send their requests.
                kn.l_2.e = true;
            } catch (Exception e) {
                Timber.e(e, "signalling socket");
            }
        });
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            executor.execute(() -> provider.register(UserSession.getUsername(), UserSession.getPassword()));
        }
        handler.removeCallbacks(registrationRefresh);
        handler.postDelayed(registrationRefresh, REFRESH_MS);
        connectWebSocket();
    }

    /** The registration is renewed well inside its expiry (60 s while the dialer is open). */
    public static final long REFRESH_MS = 45000;

    public final Runnable registrationRefresh = new Runnable() {
        @Override
        public void run() {
            SIPProvider provider = sipProvider;
            if (provider != null && SIPProvider.registered && !TextUtils.isEmpty(UserSession.getUsername())) {
                executor.execute(new SipKeepAliveTask(DialerService.this, false));
                executor.execute(() -> provider.register(UserSession.getUsername(), UserSession.getPassword()));
            }
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    /**
     * Messaging over the web socket (the flavour's transport): the address is a setting
     * (prefs "DialerPreference", key websocket_url); the manager signs in by itself once open.
     */
    public void connectWebSocket() {
        String url = getSharedPreferences(SIPProvider.PREFS, MODE_PRIVATE).getString(KEY_WEBSOCKET_URL, "");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(UserSession.getUsername())) {
            return;
        }
        WebSocketSignallingManager manager = WebSocketSignallingManager.getInstance(handler, webSocketListener,
                UserSession.getUsername(), UserSession.getPassword());
        WebSocketSignallingManager.imei = sipProvider != null ? sipProvider.imei : "";
        synchronized (manager.listeners) {
            manager.listeners.add(webSocketListener);
        }
        webSocketManager = manager;
        webSocketClient = manager;
        signallingManager = manager;
        manager.connect(url);
    }

    public static final String KEY_WEBSOCKET_URL = "websocket_url";

    public final WebSocketSignallingManager.WebSocketListener webSocketListener = new WebSocketSignallingManager.WebSocketListener() {
        @Override
        public void onOpen() {
            webSocketManager.register(UserSession.getUsername(), WebSocketSignallingManager.imei, UserSession.getPassword());
        }

        @Override
        public void onError(String error, Exception exc) {
            dsLogger.log("web socket: " + error);
        }

        @Override
        public void onMessage(JSONObject message) {
            processJson(message);
        }
    };

    public boolean isDialerOpen() {
        return dialerOpen;
    }

    /** One request from the screens; the extra's name says what to do. */
    public void onGuiRequest(Bundle extras) {
        final SIPProvider provider = sipProvider;
        if (extras.containsKey("startcall")) {
            startCall(extras.getString("startcall"), CallConstants.CallPaymentTypes.FREE_CALL, CallConstants.CallTypes.CALLTYPE_AUDIO);
        } else if (extras.containsKey("startpaidcall")) {
            startCall(extras.getString("startpaidcall"), CallConstants.CallPaymentTypes.PAID_CALL, CallConstants.CallTypes.CALLTYPE_AUDIO);
        } else if (extras.containsKey("startvideocall")) {
            startCall(extras.getString("startvideocall"), CallConstants.CallPaymentTypes.FREE_CALL, CallConstants.CallTypes.CALLTYPE_VIDEO);
        } else if (extras.containsKey("makevideoconferencecall")) {
            // A group's call (ChatWindowTask): the conference screen joins the group's room.
            Intent conference = new Intent(this, com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity.class);
            conference.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            conference.putExtra("KEY_GROUP_ID", extras.getString("makevideoconferencecall"));
            conference.putExtra("KEY_NUMBER", UserSession.getUsername());
            conference.putExtra("KEY_CALL_TYPE", extras.getInt("videoStatus"));
            startActivity(conference);
        } else if (extras.containsKey("transfercall")) {
            // The running call is ended and the same media goes on as a call to the new number.
            String old = currentNumber;
            if (provider != null && !TextUtils.isEmpty(old)) {
                executor.execute(() -> provider.endCall(old));
            }
            startCall(extras.getString("transfercall"), CallConstants.CallPaymentTypes.FREE_CALL, CallConstants.CallTypes.CALLTYPE_AUDIO);
        } else if (extras.containsKey("stop_rtp_for_call") || extras.containsKey("stop_local_rtp_for_call")) {
            String number = extras.containsKey("stop_rtp_for_call") ? extras.getString("stop_rtp_for_call") : extras.getString("stop_local_rtp_for_call");
            if (provider != null) {
                executor.execute(() -> provider.endCall(number));
            }
            callInProgress = false;
            stopForeground(true);
        } else if (extras.containsKey("from_call")) {
            String number = currentNumber;
            if (provider != null) {
                executor.execute(() -> provider.endCall(number));
            }
        } else if (extras.containsKey("start_registration") || extras.containsKey("SEND_REGISTRATION")
                || extras.containsKey("RESUME_REGISTER_UNREGISTER_DIALER")) {
            dialerOpen = true;
            if (provider != null) {
                executor.execute(() -> provider.register(UserSession.getUsername(), UserSession.getPassword()));
            }
            // A socket closed for a number change (PinChangeSocketTask) signs in again as the new number.
            if (WebSocketSignallingManager.state == WebSocketSignallingManager.WebSocketConnectionState.CLOSED) {
                connectWebSocket();
            }
        } else if (extras.containsKey("TYPE_NETWORK_STATE_CHANGED") || extras.containsKey("got_push")) {
            // On another network the server learns the new address from a fresh registration; a
            // push (or a notification's action) wants the account reachable now, and the events
            // it queued are taken once registered.
            if (provider != null && !TextUtils.isEmpty(UserSession.getUsername())) {
                executor.execute(() -> provider.register(UserSession.getUsername(), UserSession.getPassword()));
            }
        } else if (extras.containsKey("send_unregister")) {
            if (provider != null) {
                executor.execute(provider::sendUnregister);
            }
        } else if (extras.containsKey("pause_registration") || extras.containsKey("PAUSE_REGISTER_UNREGISTER_DIALER")) {
            dialerOpen = false;
            executor.execute(new RegistrationPauseTask(this));
        } else if (extras.containsKey("restart_sip_provider")) {
            // Uploads sign with the new account at once: the screen after the log-in may send
            // one before the old client has closed
            UploadManager.username = UserSession.getUsername();
            UploadManager.password = UserSession.getPassword();
            executor.execute(() -> {
                if (sipProvider != null) {
                    sipProvider.close(false);
                }
                startSipProvider();
            });
        } else if (extras.containsKey("exit")) {
            stopSelf();
        } else if (extras.containsKey("changestatus")) {
            if (provider != null) {
                String status = String.valueOf(UserSession.getPresenceStatus());
                executor.execute(() -> provider.sendPresence(status, UserSession.getSessionToken()));
            }
        } else if (extras.containsKey("QUERY_GROUP_INFO")) {
            String groupId = extras.getString("QUERY_GROUP_INFO");
            if (provider != null) {
                provider.requestGroupInfo(groupId, extras.getInt("e2e", SIPProvider.config.e2eSupport));
            }
        } else if (extras.containsKey("KEY_SEND_SUBSCRIBE_FOR_NUMBER")) {
            String number = extras.getString("KEY_SEND_SUBSCRIBE_FOR_NUMBER");
            if (provider != null && number != null) {
                executor.execute(() -> provider.sendSubscribe(number, 0, number.hashCode(), ""));
            }
        } else if (extras.containsKey("requesttype")) {
            String type = extras.getString("requesttype");
            if (provider != null) {
                if ("signup".equals(type)) {
                    executor.execute(() -> provider.signUpHandler.sendPacket(100, null));
                } else if ("pinverification".equals(type)) {
                    // The sign-up screen keeps the code the user typed as TEMP_PIN.
                    String pin = extras.getString("pin", app.account2.PrefsStore.getString("TEMP_PIN", ""));
                    executor.execute(() -> provider.signUpHandler.sendPacket(101, pin));
                }
            }
        } else if (extras.containsKey("apprtc.SEND_WS_MESSAGE")) {
            // A WebRTC offer, answer or candidate for the other side of the running call.
            String json = extras.getString("apprtc.SEND_WS_MESSAGE");
            if (json != null) {
                if (webSocketManager != null && WebSocketSignallingManager.state == WebSocketSignallingManager.WebSocketConnectionState.REGISTERED) {
                    try {
                        webSocketManager.send(new JSONObject(json));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else if (provider != null) {
                    String number = currentNumber;
                    executor.execute(() -> provider.sendCallUpdate(number, new ByteArray(json)));
                }
            }
        } else if (extras.containsKey("outgoingmessage")) {
            MessageBag bag = extras.getParcelable("outgoingmessage");
            if (bag != null) {
                executor.execute(() -> MessageSender.getInstance().sendMessageDirect(bag));
            }
        } else if (extras.containsKey("outgoinggroupmessage")) {
            MessageBag bag = extras.getParcelable("outgoinggroupmessage");
            // A burning one-to-one text comes this way too, named by senderName alone
            if (bag != null && TextUtils.isEmpty(bag.senderNumber)) {
                executor.execute(() -> MessageSender.getInstance().sendMessageDirect(bag));
            } else if (bag != null) {
                executor.execute(() -> MessageSender.getInstance().sendMessageFallback(bag));
            }
        } else if (extras.containsKey("outgoingfuturemessage") || extras.containsKey("outgoingfuturegroupmessage")) {
            MessageBag bag = extras.getParcelable(extras.containsKey("outgoingfuturemessage") ? "outgoingfuturemessage" : "outgoingfuturegroupmessage");
            if (bag != null && provider != null) {
                // A group is named by senderNumber, a one-to-one chat (burning or not) by senderName
                boolean group = !TextUtils.isEmpty(bag.senderNumber);
                provider.sendFutureMessage(group ? bag.senderNumber : bag.senderName, bag.recipient, bag.expiry, group,
                        (short) (bag.urgent ? 1 : 0), bag.timestamp);
            }
        } else if (extras.containsKey("typing")) {
            // The chat window's typing notice: an IM status update (X-Status: typing) to the peer or group
            String peer = extras.getString("typing");
            if (!TextUtils.isEmpty(peer)) {
                executor.execute(new app.dialer.tasks.SendStatusMessageTask(wrapper, peer, MessageHandler.generateCallId(peer),
                        extras.getBoolean("isGroup"), MessageType.IM_SEEN_SEND, MessageStatus.IM_TYPING));
            }
        } else if (sendQuoteOrEdit(extras)) {
            // sent
        } else if (extras.containsKey("fileupload")) {
            MessageBag bag = extras.getParcelable("fileupload");
            if (bag != null) {
                executor.execute(() -> MessageSender.getInstance().resendFileMessage(bag, this, this));
            }
        } else if (extras.containsKey("addgroupmember")) {
            // {group id, ';'-joined numbers} from IntentUtil.IntentBroadcaster.sendWithExtras
            MessageSender.getInstance().sendTextBatch(extras.getStringArray("addgroupmember"));
        } else if (extras.containsKey("removegroupmember")) {
            MessageSender.getInstance().sendLocationBatch(extras.getStringArray("removegroupmember"));
        } else if (extras.containsKey("changegroupname")) {
            MessageSender.getInstance().sendVoiceBatch(extras.getStringArray("changegroupname"));
        } else if (extras.containsKey("filedownloadretry")) {
            // A received file's retry (its bubble's retry icon): {peer, group, content, call id, content}
            MessageSender.getInstance().sendFile(extras.getStringArray("filedownloadretry"), this, this);
        } else if (extras.containsKey("loading_type")) {
            if (extras.get("loading_type") == com.elvalio.itelmobiledialer.account.extras.DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED) {
                String callerId = extras.getString("caller_id");
                executor.execute(() -> downloadReceivedFile(callerId, true));
            } else {
                executor.execute(this::downloadHeldBackFiles);
            }
        } else if (extras.containsKey("stop_sipprovider")) {
            new SipProviderCloser(this).start();
        } else if (extras.containsKey("call_forwarding_query_request")) {
            if (provider != null) {
                executor.execute(() -> provider.sendCallForwardRequest("query", null));
            }
        } else if (extras.containsKey("call_forwarding_add_or_change_request")) {
            String number = extras.getString("call_forwarding_add_or_change_request");
            if (provider != null) {
                executor.execute(() -> provider.sendCallForwardRequest("set", number));
            }
        } else if (extras.containsKey("call_forwarding_disable_request")) {
            if (provider != null) {
                executor.execute(() -> provider.sendCallForwardRequest("disable", null));
            }
        } else if (extras.containsKey("send_dtmf")) {
            String tone = extras.getString("send_dtmf");
            if (provider != null && tone != null) {
                String number = currentNumber;
                executor.execute(() -> provider.sendCallUpdate(number, new ByteArray("Signal=" + tone + "\r\nDuration=160")));
            }
        } else if (extras.containsKey("sendinterterminalmessage")) {
            String data = extras.getString("sendinterterminalmessage");
            if (provider != null && data != null) {
                executor.execute(() -> provider.sendPayload(currentNumber, new ByteArray(data)));
            }
        } else {
            Timber.d("DialerService: no handler for %s", extras.keySet());
        }
    }

    /**
     * A quoted text or an edit of a sent one (a delete for everyone is an edit with serial -1),
     * named by its extra, goes out through MessageSender's sender for it: one-to-one bags name the
     * peer by senderName, group bags by senderNumber. False when the extras hold neither.
     */
    private boolean sendQuoteOrEdit(Bundle extras) {
        MessageSender sender = MessageSender.getInstance();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!(value instanceof MessageBag)) {
                continue;
            }
            MessageBag bag = (MessageBag) value;
            Runnable send;
            switch (key) {
                case "KEY_SINGLE_QUOTED_OUTGOING_MESSAGE": send = () -> sender.sendGroupMessage(bag); break;
                case "KEY_GROUP_QUOTED_OUTGOING_MESSAGE": send = () -> sender.sendTextMessageToGroup(bag); break;
                case "editoutgoingmessage": send = () -> sender.sendMessageToContact(bag); break;
                case "editoutgoinggroupmessage": send = () -> sender.sendMessageWithOptions(bag); break;
                case "editoutgoingquotemessage": send = () -> sender.sendMediaMessageBytes(bag); break;
                case "editoutgoingquotegroupmessage": send = () -> sender.sendMediaMessage(bag); break;
                case "editoutgoingfuturemessage": send = () -> sender.sendMessageWithCaller(bag); break;
                case "editoutgoingfuturegroupmessage": send = () -> sender.sendMessageAsync(bag); break;
                default: continue;
            }
            executor.execute(send);
            return true;
        }
        return false;
    }

    /**
     * Takes the replies and call-backs that notifications queued (PendingEvents) once the account
     * is registered: a reply goes out as the chat window sends a text, a call-back is dialled.
     */
    public void takePendingEvents() {
        for (java.util.Iterator<Object> it = PendingEvents.queue.iterator(); it.hasNext(); ) {
            Object event = it.next();
            if (event instanceof MessageEvent) {
                MessageEvent reply = (MessageEvent) event;
                sendReply(reply.target, reply.message, reply.messageType, reply.isGroup);
            } else if (event instanceof PendingImEvent) {
                PendingImEvent reply = (PendingImEvent) event;
                sendReply(reply.number, reply.message, 0, false);
            } else if (event instanceof PendingCallEvent) {
                PendingCallEvent call = (PendingCallEvent) event;
                startCall(call.number, CallConstants.CallPaymentTypes.FREE_CALL, call.callType);
            } else {
                continue;
            }
            it.remove();
        }
    }

    private void sendReply(String target, String text, int messageType, boolean isGroup) {
        MessageBag bag = isGroup
                ? MessageBag.builder().sendStatus(0).body(text).senderNumber(target).messageType(messageType).build()
                : MessageBag.builder().sendStatus(0).body(text).senderName(target).messageType(messageType).build();
        bag.recipient = text;
        Bundle request = new Bundle();
        request.putParcelable(isGroup ? "outgoinggroupmessage" : "outgoingmessage", bag);
        onGuiRequest(request);
    }

    private void startCall(String number, CallConstants.CallPaymentTypes paymentType, CallConstants.CallTypes callType) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        currentNumber = number;
        callInProgress = true;
        pendingNumbers.add(number);
        executor.execute(new OutgoingCallTask(this, number, number, paymentType, callType,
                callType == CallConstants.CallTypes.CALLTYPE_VIDEO));
    }

    /** After an outgoing call is placed: the call screen and the running-call notification. */
    public void startAudioCall(String direction, String number, String name, boolean paid) {
        openCallScreen(direction, number, name, false);
    }

    /** Video calls come here (the last argument is the video packet size). */
    public void onPresenceUpdated(String direction, String number, String name, String packetSize) {
        openCallScreen(direction, number, name, true);
    }

    private void openCallScreen(String direction, String number, String name, boolean video) {
        currentNumber = number;
        Intent intent = new Intent(this, CallFrameGUIActivityAppRTC.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        intent.putExtra("name", name);
        intent.putExtra("direction", direction);
        intent.putExtra("video", video);
        startActivity(intent);
        handler.post(new OutgoingCallNotifier(this, true, number));
    }

    public void updateCallState(String number, String direction, Boolean video) {
        currentNumber = number;
        callInProgress = true;
        sendBroadcastValue("call_state", direction);
        notifyCallState(number, direction, video);
    }

    public void notifyCallState(String number, String direction, Boolean video) {
        createChannels();
        // The notification reads the contact and group tables, which Room keeps off the main thread.
        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new CallNotificationTask(this, number, direction, video));
    }

    // ---- broadcasts to the screens ----------------------------------------------------------

    public void broadcastFromDialer(String key, String value) {
        LocalBroadcast.getInstance(this).sendBroadcast(new Intent(ACTION_FROM_DIALER).putExtra(key, value));
    }

    public void sendBroadcastValue(String key, String value) {
        broadcastFromDialer(key, value);
    }

    public void broadcastWithArray(String key, String[] values) {
        LocalBroadcast.getInstance(this).sendBroadcast(new Intent(ACTION_FROM_DIALER).putExtra(key, values));
    }

    public void sendBroadcastValues(String key, String[] values) {
        broadcastWithArray(key, values);
    }

    public void broadcastMessage(String key, String value) {
        LocalBroadcast.getInstance(this).sendBroadcast(new Intent(ACTION_DASHBOARD).putExtra(key, value));
    }

    /**
     * A chat file finished uploading: on success the message that carries it
     * ("sendFILE:{{{name:::::caption}}}") goes out; on failure the message is marked failed. A
     * group's new picture goes out as the group's info instead ("name_:::*:::_picture").
     */
    @Override
    public void onFileUploaded(String toUser, String toGroup, String fileName, String localPath, String from, String msgCode,
                               boolean success, int msgType, ImInfo imInfo) {
        if (!success || TextUtils.isEmpty(fileName)) {
            // Room refuses the main thread, where a failed upload is reported
            executor.execute(() -> MessageRepository.instance.updateMessageDeliveryStatus(msgCode, 404));
            return;
        }
        if (msgCode != null && msgCode.startsWith("GROUP_PROFILE_PICTURE_INDICATOR")) {
            executor.execute(() -> MessageSender.getInstance().sendVoiceBatch(
                    new String[]{toGroup, app.groupcreate.GroupLookup.findGroup(toGroup).name + "_:::*:::_" + fileName}));
            return;
        }
        boolean isGroup = !TextUtils.isEmpty(toGroup);
        String content = "sendFILE:{{{" + fileName + ":::::" + (from == null ? "" : from) + "}}}";
        long burnAfter = imInfo != null ? imInfo.burnAfter : 0;
        short multicast = imInfo != null ? imInfo.multicast : 0;
        executor.execute(() -> messagingManager.sendMessage(isGroup ? toGroup : toUser, content, msgCode, 0, isGroup,
                localPath, msgType, 0, null, null, null, null, null, burnAfter, multicast));
    }

    @Override
    public void reportUploadProgress(String callId, String progress) {
        broadcastWithArray("upload_progress", new String[]{callId, progress});
    }

    /**
     * A received chat file finished downloading (MessageProcessor): a long message's part is read
     * out of its file (LongMessageDownloadTask); any other file's message leaves the downloading
     * state (2) as delivered (200), so that its bubble and the preview show it, or is marked failed.
     */
    @Override
    public void onDownloadResult(String id, boolean success, boolean isGroup) {
        if (id.contains("::longMessage")) {
            if (success) {
                executor.execute(new app.dialer.tasks.LongMessageDownloadTask(id, isGroup));
            }
        } else {
            // Reported on the main thread, where Room refuses
            executor.execute(() -> {
                MessageRepository.instance.updateMessageDeliveryStatus(id, success ? 200 : 404);
                app.chat2.ChatSyncHelper.sync();
            });
        }
    }

    /**
     * A received file message's file is fetched (MessageSender.sendFile: kept under the received
     * folder, the row at 2 until onDownloadResult) where the data-usage settings allow media on the
     * network in use, or when the user asked for it (forced); else it is held back (7347) for the
     * bubble's and the preview's "Download anyway".
     */
    public void downloadReceivedFile(String callerId, boolean forced) {
        com.elvalio.itelmobiledialer.appDatabase.entities.Message row = MessageRepository.instance.getMessage(callerId);
        if (row == null || row.messageType != 1 || !androidx.lifecycle.n0_2.h(row.content)) {
            return;
        }
        boolean onWifi = com.elvalio.itelmobiledialer.util.PhoneNumberFormatter.isOnWifi(this);
        if (!forced && !app.core.AppPrefs.getBoolean(onWifi ? "MEDIA_ON_WIFI_DATA" : "MEDIA_ON_MOBILE_DATA")) {
            MessageRepository.instance.updateDeliveryStatus(callerId, 7347);
            return;
        }
        MessageSender.getInstance().sendFile(new String[]{row.number, row.groupId == null ? "" : row.groupId, row.content, callerId, row.content}, this, this);
    }

    /** The data-usage settings changed: the received files held back are fetched where they now allow it. */
    public void downloadHeldBackFiles() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select callerid from messages where messagetype=? and deliverystatus=?", 2);
        query.bindLong(1, 1);
        query.bindLong(2, 7347);
        java.util.List<String> heldBack = new java.util.ArrayList<>();
        Cursor cursor = DBUtil.query(AppDatabase.getInstance(), query, false, null);
        try {
            while (cursor.moveToNext()) {
                heldBack.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        for (String callerId : heldBack) {
            downloadReceivedFile(callerId, false);
        }
    }

    @Override
    public void onProgress(String id, String progress) {
        broadcastWithArray("download_progress", new String[]{id, progress});
    }

    public void sendContactUpdate(String json) {
        if (webSocketManager != null) {
            try {
                webSocketManager.send(new JSONObject(json));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /** Conference end: the other side is told through the running call's channel. */
    public void sendConferenceExit() {
        if (sipProvider != null && !TextUtils.isEmpty(currentNumber)) {
            String number = currentNumber;
            executor.execute(() -> sipProvider.endCall(number));
        }
    }

    /** The web socket request that deletes the user's account (its answer has the same rType). */
    public static final int WS_DELETE_ACCOUNT = 48;
    /** The web socket request that moves the user to a new number (PinChangeSocketTask; same rType). */
    public static final int WS_CHANGE_NUMBER = 47;

    /** The delete-account screen asks (DeleteAccountDialogListener); the request goes out on the web socket. */
    public final app.events.EventListener accountEventListener = (event, data) -> {
        if (event == com.elvalio.itelmobiledialer.eventlistener.DialerEvent.SendDeleteMyAccountWsMessage) {
            java.util.HashMap<String, Object> request = new java.util.HashMap<>();
            request.put("type", WS_DELETE_ACCOUNT);
            request.put("uid", UserSession.getUsername());
            request.put("imei", WebSocketSignallingManager.imei);
            request.put("ts", System.currentTimeMillis());
            androidx.camera.camera2.internal.n1_2.runOnCachedPool(new androidx.camera.core.z1_2(this, new JSONObject(request), 5));
        } else if (event == com.elvalio.itelmobiledialer.eventlistener.DialerEvent.WsRequestToChangeNumber) {
            // The change-number screen moved the account: the socket tells the server (type 47).
            new PinChangeTask(this, data).run();
        } else if (event == com.elvalio.itelmobiledialer.eventlistener.DialerEvent.SendRequestToUpdateGroupAdmin) {
            // The group details' admin options: the numbers become admins (flag) or stop being
            // admins; the group's whole new admin list goes out as a group update.
            app.events.GroupAdminChange change = (app.events.GroupAdminChange) data;
            androidx.camera.camera2.internal.n1_2.runOnCachedPool(() -> {
                com.elvalio.itelmobiledialer.appDatabase.entities.Group group = GroupRepository.getGroup(change.groupId);
                java.util.Set<String> admins = new java.util.LinkedHashSet<>();
                if (group != null && !TextUtils.isEmpty(group.groupAdmins)) {
                    admins.addAll(java.util.Arrays.asList(group.groupAdmins.split(";")));
                }
                if (change.flag) {
                    admins.addAll(change.newAdminList);
                } else {
                    admins.removeAll(change.newAdminList);
                }
                androidx.camera.core.p0_2.sendGroupUpdate(MessageSender.getInstance(), new String[]{change.groupId, TextUtils.join(";", admins)},
                        MessageStatus.IM_GROUP_UPDATE_ADMIN);
            });
        } else if (event == com.elvalio.itelmobiledialer.eventlistener.DialerEvent.BroadCastGroupNameChangeRequest) {
            // The broadcast list details' rename: the new name (with the list's marker) goes out as a subject change.
            app.events.GroupRenamed renamed = (app.events.GroupRenamed) data;
            MessageSender.getInstance().sendVoiceBatch(new String[]{renamed.groupId, renamed.newName});
        }
        return false;
    };

    /** A JSON event from the web socket (balance transfer result etc.) goes on to the dashboard. */
    public void processJson(JSONObject json) {
        if (accountDeleteInProgress && json.optInt("rType", -1) == WS_DELETE_ACCOUNT) {
            // DeleteMyAccountActivity logs out on success.
            accountDeleteInProgress = false;
            LocalBroadcast.getInstance(this).sendBroadcast(new Intent("com.elvalio.itelmobiledialer.deleteaccount")
                    .putExtra(json.optInt("sts") == 200 ? "success" : "failed", ""));
        } else if (json.optInt("rType", -1) == WS_CHANGE_NUMBER) {
            // ChangeNumberActivityKt waits for this answer.
            app.events.EventBus.getInstance().dispatchEvent(com.elvalio.itelmobiledialer.eventlistener.DialerEvent.WsResponseOfChangeNumberRequest,
                    new app.events.FlagEvent(json.optInt("sts") == 200));
        } else if (json.has("balance")) {
            balanceListener.updateBalance(json.optString("balance"), SIPProvider.BalanceSource.OTHERS);
        } else {
            broadcastMessage("json", json.toString());
        }
    }

    public static void resetBalance(DialerService service) {
        service.balanceListener.updateBalance("", SIPProvider.BalanceSource.OTHERS);
    }

    // ---- notifications ----------------------------------------------------------------------

    private static final String MESSAGE_CHANNEL = "message_notification_channel";

    private void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("muted_notification_channel", "Calls", NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(MESSAGE_CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void showMessageNotification(String from, String text, String groupId, String callerId) {
        createChannels();
        boolean isGroup = !TextUtils.isEmpty(groupId);
        int id = isGroup ? groupId.hashCode() : from.hashCode();
        // Reply and mark-read go to MessageNotificationIntentReceiver (the reply under
        // key_text_reply<id>); dismissing it to NotificationDismissBroadcastReceiver
        androidx.core.app.RemoteInput input = new androidx.core.app.RemoteInput.Builder("key_text_reply" + id)
                .setLabel(getString(R.string.your_reply)).build();
        NotificationCompat.Action reply = new NotificationCompat.Action.Builder(R.drawable.ic_send, getString(R.string.reply),
                notificationAction("direct_reply", isGroup ? groupId : from, isGroup, id)).addRemoteInput(input).build();
        Intent dismissed = new Intent(this, com.elvalio.itelmobiledialer.receiver.NotificationDismissBroadcastReceiver.class)
                .putExtra("com.my.app.notificationId", id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, MESSAGE_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(app.account2.ContactNames.getDisplayName(from))
                .setContentText(text)
                // A tap on it opens its chat
                .setContentIntent(app.notification.NotificationHelper.chatIntent(this, isGroup ? "" : from, groupId))
                .setAutoCancel(true)
                .addAction(reply)
                .addAction(R.drawable.ic_check, getString(R.string.mark_as_read), notificationAction("mark_as_read", isGroup ? groupId : from, isGroup, id))
                .setDeleteIntent(PendingIntent.getBroadcast(this, id, dismissed, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    /** An action of a message notification, as MessageNotificationIntentReceiver reads it (its type names it). */
    private PendingIntent notificationAction(String type, String target, boolean isGroup, int id) {
        Intent intent = new Intent(this, com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver.class)
                .setType(type).putExtra("target", target).putExtra("is_group_chat", isGroup).putExtra("notification_id", id);
        // The reply's text is filled in by the system, so that intent stays mutable
        return PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    public void showNotification(String from, String text, String groupId, String callerId) {
        showMessageNotification(from, text, groupId, callerId);
    }

    public void sendNotification(String from, String text, String groupId) {
        showMessageNotification(from, text, groupId, null);
    }

    public void showGroupNotification(String from, String text, String groupId) {
        showMessageNotification(from, text, groupId, null);
    }

    public void notifyGroupEvent(String from, String text, String groupId) {
        showMessageNotification(from, text, groupId, null);
    }

    public void notifyGroupMessage(String from, String text, String groupId) {
        showMessageNotification(from, text, groupId, null);
    }

    /** The chat entry that tells a conversation someone changed number. */
    public MessageEntry buildNumberChangeEntry(JsonNumberChangeMessage message) {
        MessageEntry entry = new MessageEntry();
        entry.number = message.getNewNumber();
        entry.content = message.toString();
        entry.callerId = MessageHandler.generateCallId(message.getOldNumber());
        entry.time = System.currentTimeMillis() + UserSession.getTimeOffset();
        entry.type = 2;
        return entry;
    }

    // ---- nested parts handed to the signalling client -----------------------------------------

    /** Registration state shown on the dashboard. */
    public class CallEventListener {
        public boolean enabled;
        public DisplayStatus displayStatus = DisplayStatus.Unregistered;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setDisplayStatus(DisplayStatus status) {
            this.displayStatus = status;
            LocalBroadcast.getInstance(DialerService.this).sendBroadcast(new Intent(ACTION_DASHBOARD)
                    .putExtra("com.elvalio.itelmobiledialer.message.update_registration_image", status == DisplayStatus.Registered));
        }
    }

    public class BalanceListener {
        public String balance = "";

        public void updateBalance(String balance, SIPProvider.BalanceSource source) {
            this.balance = balance == null ? "" : balance;
            // Kept where the screens read it (UserSession.getBalance); an empty value only
            // refreshes them.
            if (!this.balance.isEmpty()) {
                UserSession.putString("balance", this.balance);
            }
            LocalBroadcast.getInstance(DialerService.this).sendBroadcast(new Intent(ACTION_DASHBOARD)
                    .putExtra("com.elvalio.itelmobiledialer.message.update_balance", this.balance));
        }
    }

    /** The account the signalling client signs in with. */
    public static class Account {
        public String userName = "";
        public String username = "";
        public String password = "";
        public String signUpPin = "";
        public String number = "";

        public String getNumber() {
            return number;
        }
    }

    public static class DialerServiceAccount {
        public final DialerService dialerService;
        public final DialerService service;

        public DialerServiceAccount(DialerService service) {
            this.dialerService = service;
            this.service = service;
        }

        public Account getAccount() {
            Account a = new Account();
            a.userName = UserSession.getUsername();
            a.username = a.userName;
            a.password = UserSession.getPassword();
            a.number = UserSession.getNumber();
            a.signUpPin = a.number;
            return a;
        }

        public Account getProfile() {
            return getAccount();
        }

        public Account getCredentials() {
            return getAccount();
        }

        public Account getCurrentAccount() {
            return getAccount();
        }

        public String getUsername() {
            return UserSession.getUsername();
        }

        public DialerService getService() {
            return service;
        }

        public void onRegistered(String balance) {
            service.callEventListener.setEnabled(true);
            service.callEventListener.setDisplayStatus(DisplayStatus.Registered);
            if (!TextUtils.isEmpty(balance)) {
                service.balanceListener.updateBalance(balance, SIPProvider.BalanceSource.REGISTRATION);
            }
            service.messagingManager.resendPending();
            // The handler, made before a first log-in, did not start the resend of failed messages.
            RetryScheduler.getInstance(service).scheduleRetry();
            service.handler.post(service::takePendingEvents);
            // Presence: the contacts' subscriptions go out once the account is registered.
            SIPProvider provider = sipProvider;
            if (provider != null && provider.contactSubscriber == null) {
                provider.contactSubscriber = new ContactSubscriber(provider);
                provider.contactSubscriber.start();
            }
        }

        /**
         * 403, or 401/407 to the answer of their challenge: the server no longer accepts this
         * account; the user is sent to log out.
         */
        public void onRegistrationFailed(int code) {
            service.callEventListener.setDisplayStatus(DisplayStatus.Unregistered);
            service.dsLogger.log("registration failed " + code);
            if (code == 403 || code == 401 || code == 407) {
                Intent intent = new Intent(service, InvalidLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
        }
    }

    /** What the signalling client asks of the app's data: groups, messages, keys, blocks. */
    public static class DialerServiceConnection {
        public final DialerService dialerService;
        public final ConcurrentHashMap<String, KeyPairHolder> userKeys = new ConcurrentHashMap<>();
        public final ConcurrentHashMap<String, Integer> editCounts = new ConcurrentHashMap<>();

        public DialerServiceConnection(DialerService service) {
            this.dialerService = service;
        }

        public boolean groupExists(String groupId) {
            return GroupRepository.groupExists(groupId);
        }

        public boolean hasGroup(String groupId) {
            return GroupRepository.groupExists(groupId);
        }

        public void createGroup(String callId, String groupId, String name, String members, String creator, int isAdmin, String groupType, int e2e) {
            GroupRepository.createGroup(groupId, name, members, creator, isAdmin, groupType, e2e);
        }

        public void addGroup(String callId, String groupId, String name, String members, String creator, int isAdmin, String groupType, int e2e) {
            createGroup(callId, groupId, name, members, creator, isAdmin, groupType, e2e);
        }

        public void requestGroupInfo(String groupId, String ownNumber) {
            if (sipProvider != null) {
                sipProvider.requestGroupInfo(groupId, SIPProvider.config.e2eSupport);
            }
        }

        public KeyPairHolder getGroupKeys(String groupId) {
            KeyPairHolder keys = GroupRepository.getGroupKeys(groupId);
            if (keys == null || keys.publicKey == null) {
                dialerService.executor.execute(new ApiCallTask(dialerService.deviceRegistry, true, groupId));
            }
            return keys != null ? keys : new KeyPairHolder();
        }

        public KeyPairHolder getKeyPairHolder(String groupId) {
            return getGroupKeys(groupId);
        }

        /** Keys of one user; fetched from the contact API the first time. */
        public KeyPairHolder getUserKeys(String user) {
            KeyPairHolder keys = userKeys.get(user);
            if (keys == null) {
                dialerService.executor.execute(new ApiCallTask(dialerService.deviceRegistry, false, user));
                return new KeyPairHolder();
            }
            return keys;
        }

        public int getEditCount(String callId) {
            Integer count = editCounts.get(callId);
            return count == null ? 0 : count;
        }

        public boolean containsCallId(String callId) {
            return MessageRepository.instance.hasMessagesForCallerId(callId);
        }

        /** Long texts go as a file; they are marked by a stored file path. */
        public boolean isLongMessage(String callId) {
            MessageEntry entry = findMessage(callId);
            return entry != null && !TextUtils.isEmpty(entry.filePath);
        }

        public MessageEntry findMessage(String callId) {
            com.elvalio.itelmobiledialer.appDatabase.entities.Message message = MessageRepository.instance.getMessage(callId);
            if (message == null) {
                return null;
            }
            MessageEntry entry = new MessageEntry();
            entry.callerId = callId;
            entry.number = message.number;
            entry.groupId = message.groupId;
            entry.isGroup = !TextUtils.isEmpty(message.groupId);
            entry.content = message.content;
            entry.filePath = message.filePath;
            entry.editCount = message.editCount;
            return entry;
        }

        public void deliverLongMessage(String callId, boolean isGroup, String text, int status) {
            MessageRepository.instance.updateMessageContent(callId, text);
            MessageRepository.instance.updateMessageDeliveryStatus(callId, status);
        }

        public void notifyMessage(String callId, boolean isGroup, String text, int status) {
            deliverLongMessage(callId, isGroup, text, status);
        }

        public void onEmptyFileName(String receiver, String content, String callId) {
            sendMessage(receiver, content, callId);
        }

        /** Sends (again) the stored message with this call id to the receiver. */
        public void sendMessage(String receiver, String content, String callId) {
            dialerService.executor.execute(new SendMessageTask(dialerService.wrapper, receiver, "", content, 0L,
                    false, null, 0, 0L, (short) 0));
        }

        public void deleteMessage(String from, String groupId, String callId) {
            MessageRepository.instance.deleteMessages(callId);
        }

        public boolean isBlocked(String number) {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from block where number=?", 1);
            query.bindString(1, number == null ? "" : number);
            Cursor cursor = DBUtil.query(AppDatabase.getInstance(), query, false, null);
            try {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
                query.release();
            }
        }

        public void sendRequest(String number, boolean enabled, String value, int status) {
            if (sipProvider != null) {
                sipProvider.sendPayload(number, new ByteArray(value == null ? "" : value));
            }
        }

        public void onIncomingCall(String number, String displayName, CallConstants.CallTypes callType) {
            currentNumber = number;
            callInProgress = true;
            dialerService.handler.post(() -> dialerService.openCallScreen("incoming", number,
                    TextUtils.isEmpty(displayName) ? number : displayName, callType == CallConstants.CallTypes.CALLTYPE_VIDEO));
        }

        /**
         * A call ended: its row in the call log (type 0 made, 1 received, 2 missed), keyed by its
         * Call-ID, which the server's call history keys its records by too (a history fetched
         * while the call ran wrote it unanswered: the phone's own end sets its type and duration).
         */
        public void onCallEnded(sip.call.CallSession session) {
            data.provider.MessageRecord record = new data.provider.MessageRecord();
            record.callId = session.callIdHeader.toString();
            record.number = session.remoteUri.toString();
            record.date = session.startTime;
            record.duration = session.answerTime == 0 ? 0 : (int) (System.currentTimeMillis() - session.answerTime);
            record.type = (short) (!session.incoming ? 0 : session.answerTime != 0 ? 1 : 2);
            record.status = session.paymentType == CallConstants.CallPaymentTypes.PAID_CALL ? 1 : 0;
            dialerService.executor.execute(() -> {
                if (!app.chat.ChatHelper.exists(record.callId)) {
                    app.chat.ChatHelper.save(record);
                } else {
                    app.chat.ChatHelper.update(record.callId, record.type, record.duration);
                }
            });
        }

        public void onCallStateChanged(String number, com.elvalio.itelmobiledialer.signalling.data.CallState state) {
            if (state == com.elvalio.itelmobiledialer.signalling.data.CallState.BYE
                    || state == com.elvalio.itelmobiledialer.signalling.data.CallState.CANCEL) {
                callInProgress = false;
                pendingNumbers.remove(number);
                dialerService.handler.post(() -> dialerService.stopForeground(true));
                CallEventHub.sharedInstance.dispatch(CallEventType.CALL_END, new CallEventData(number));
            }
            dialerService.broadcastFromDialer("call_state", state.name());
        }

        /** The server's answer to a call forwarding request, as the forwarding screen expects it. */
        public void onCallForwardResult(String operation, int code, String number) {
            boolean ok = code >= 200 && code < 300;
            Intent intent;
            switch (operation) {
                case "set":
                    intent = new Intent("CALL_FORWARDING_ADD_OR_CHANGE_ACTION");
                    if (ok) {
                        intent.putExtra("call_forwarding_number", number);
                    }
                    break;
                case "disable":
                    intent = new Intent("CALL_FORWARDING_DISABLE_ACTION");
                    if (ok) {
                        intent.putExtra("call_forwarding_disable_status", "disabled");
                    }
                    break;
                default:
                    intent = new Intent("CALL_FORWARDING_QUERY_ACTION");
                    if (ok && !TextUtils.isEmpty(number)) {
                        intent.putExtra("call_forwarding_number", number);
                    }
                    break;
            }
            LocalBroadcast.getInstance(dialerService).sendBroadcast(intent);
        }

        public void onCallUpdate(String number, String payload) {
            dialerService.broadcastWithArray("call_update", new String[]{number, payload});
        }
    }

    /** Hands the service to the message tasks. */
    public static class DialerServiceWrapper extends DialerServiceCallback {
        public final DialerService dialerService;

        public DialerServiceWrapper(DialerService service) {
            this.service = service;
            this.dialerService = service;
        }

        /** An incoming message packet goes onto the messaging manager's queue. */
        public void onMessagePacket(ByteArray payload, MessageType type, MessageStatus status) {
            dialerService.executor.execute(new MessageSendTask(this, payload, "", 0, payload.length, type, status));
        }
    }

    public static class DialerServicePresence {
        public final DialerService service;

        public DialerServicePresence(DialerService service) {
            this.service = service;
        }

        public void onPresenceChanged(String number, PresenceState state, String note, long lastOnlineTime) {
            service.executor.execute(new PresenceUpdateTask(this, number, state, note, lastOnlineTime));
        }
    }

    /** Message and group events from the signalling client, passed on to the screens. */
    public static class DialerServiceDeviceRegistry implements DeviceRegistry {
        public final DialerService service;

        public DialerServiceDeviceRegistry(DialerService service) {
            this.service = service;
        }

        @Override
        public void onKeyStatusChanged(String uid, boolean status) {
            service.broadcastFromDialer("key_status_changed", uid);
        }

        /**
         * A sent message (MessageHandler hands its whole text and its first part) gets its row in
         * the chat, as an outgoing message not yet delivered; l1_2 task 4 stores it. A message the
         * chat window stored before sending (a file, a quote) keeps its own row.
         */
        @Override
        public void onMessageSent(String content, Message message) {
            boolean isGroup = !TextUtils.isEmpty(message.groupId);
            MessageEntry entry = new MessageEntry();
            entry.content = content;
            entry.number = isGroup ? "" : message.user;
            entry.groupId = isGroup ? message.groupId : "";
            entry.time = message.timeStamp;
            entry.type = 0;
            entry.status = 0;
            entry.deliveryStatus = -1;
            entry.callerId = message.callID;
            entry.ocid = message.ocid;
            entry.qcid = message.qcid;
            entry.isEncrypted = message.getE2E();
            entry.isConfide = message.isConfideChat == 1;
            entry.editCount = message.editCount;
            entry.burnTimerMillis = message.burnTimerMillis;
            entry.filePath = message.filePath;
            service.executor.execute(() -> {
                com.elvalio.itelmobiledialer.appDatabase.entities.Message row =
                        com.elvalio.itelmobiledialer.appDatabase.entities.Message.createFromMessageEntry(entry);
                if (row.mimeType == com.elvalio.itelmobiledialer.chat.mimeType.MimeType.Reaction) {
                    // A reaction is the reaction table's row under the message it names, as a received one is
                    MessageRepository.instance.processIncomingMessage(row);
                } else if (entry.editCount > 0 || !MessageRepository.instance.hasMessagesForCallerId(entry.callerId)) {
                    // An edit replaces its row (same call id), as a received edit does
                    new androidx.camera.core.l1_2(entry, 4).run();
                }
            });
        }

        /**
         * A message another user sent (MessageHandler hands each new one here) gets its row in the
         * chat as an incoming message, unread and notified unless its chat is open. An edit
         * (same call id) replaces the row.
         */
        @Override
        public void onMessageDelivered(String callId, Message message) {
            boolean isGroup = !TextUtils.isEmpty(message.groupId);
            MessageEntry entry = new MessageEntry();
            entry.callerId = callId;
            entry.number = message.fromUser;
            entry.groupId = isGroup ? message.groupId : "";
            entry.isGroup = isGroup;
            entry.content = message.msgContent.toString();
            entry.time = message.timeStamp;
            entry.recvTime = System.currentTimeMillis();
            entry.type = 1;
            entry.deliveryStatus = 200;
            entry.editCount = message.editCount;
            entry.isEncrypted = message.e2e;
            entry.ocid = message.ocid;
            entry.qcid = message.qcid;
            // A quote carries the quoted text (orgmessage) and whose it was (msgoriginator)
            entry.quoteData = message.orgmessage == null ? null : message.orgmessage.toString();
            entry.quoteFromUser = message.msgOriginator;
            entry.burnTimerMillis = message.burnTimerMillis;
            // a broadcast list's text is kept in the sender's own chat (createGroupMessageLog)
            entry.isMulticast = message.multicast;
            entry.status = (short) (com.koushikdutta.async.f0_2.e(entry.number, entry.groupId, entry.isEncrypted) ? 0 : 1);
            service.executor.execute(() -> {
                MessageRepository.instance.addMessage(entry);
                if (entry.status == 1 && entry.editCount != -1) {
                    service.showMessageNotification(entry.number, entry.content, entry.groupId, callId);
                }
                service.downloadReceivedFile(callId, false);
            });
        }

        @Override
        public void onDeliveryStatusChanged(String callId, MessageDeliveryStatus status, boolean isGroup) {
            MessageRepository.instance.updateDeliveryStatus(callId, status.getValue());
        }

        @Override
        public void onDeliveryTimeReceived(String callId, String user, long deliveryTime) {
            MessageRepository.instance.updateDeliveryStatus(callId, MessageDeliveryStatus.Successful.getValue());
            // Each receiver's times are kept in message_status_table for the message info screen
            service.executor.execute(new app.dialer.tasks.MarkDeliveredTask(callId, user, deliveryTime));
        }

        @Override
        public void onSeenTimeReceived(String callId, String user, long seenTime) {
            MessageRepository.instance.updateDeliveryStatus(callId, MessageDeliveryStatus.Seen.getValue());
            service.executor.execute(new app.dialer.tasks.MarkSeenTask(callId, user, seenTime));
        }

        @Override
        public void onMessageSeen(String groupId, String callId) {
            MessageRepository.instance.updateDeliveryStatus(callId, MessageDeliveryStatus.Seen.getValue());
        }

        /**
         * A group (or broadcast list) another member made is stored, with its creation's system
         * message and a notification (GroupCreatedTask, which also tells the screens); ours was
         * stored when we made it.
         */
        @Override
        public void onGroupCreated(Message2 group) {
            if (!TextUtils.isEmpty(group.creator) && !group.creator.equals(UserSession.getUserName())) {
                service.executor.execute(new app.dialer.tasks.GroupCreatedTask(service, group.callerId, group.groupId,
                        group.groupName, group.members, group.creator, 0, group.groupType, group.e2e ? 1 : 0, group.time));
            } else {
                service.broadcastMessage("group_joined", group.groupId);
            }
        }

        /**
         * A group's query answered, with the group as the server keeps it. One we knew only from an
         * update that added us (or a message to it) was stored without its name, members or creator:
         * it is stored now, ourselves among the members, as a group another member made.
         */
        @Override
        public void onGroupListReceived(Message2 group) {
            service.executor.execute(() -> {
                com.elvalio.itelmobiledialer.appDatabase.entities.Group stored = GroupRepository.getGroup(group.groupId);
                if (group.isMember && !TextUtils.isEmpty(group.creator) && (stored == null || TextUtils.isEmpty(stored.creatorNumber))) {
                    String members = UserSession.getUserName() + (TextUtils.isEmpty(group.members) ? "" : ";" + group.members);
                    new app.dialer.tasks.GroupCreatedTask(service, group.callerId, group.groupId, group.groupName, members,
                            group.creator, group.isCreator ? 1 : 0, group.groupType, group.e2e ? 1 : 0, System.currentTimeMillis()).run();
                }
                service.broadcastMessage("update_group_name", group.groupId);
            });
        }

        @Override
        public void onGroupLeft(Message message) {
            service.broadcastMessage("group_left", message.getGroupId());
        }

        /** Members joined a group (our own update once answered): they are stored and told (GroupMemberAddTask). */
        @Override
        public void onGroupMemberAdded(Message message) {
            service.executor.execute(new app.dialer.tasks.GroupMemberAddTask(service, message, (short) 0));
            service.broadcastMessage("group_member_added", message.getGroupId());
        }

        /** A group's new admins are stored, with a system message and a notification (EventRunnable). */
        @Override
        public void onGroupAdminChanged(Message message) {
            service.executor.execute(new app.camera.EventRunnable(new SignallingListener(service), message.getGroupId(),
                    message.getFromUser(), message.getGroupMembers().split(";"), 1));
        }

        /** Members left a group (our own update once answered): they are taken out of the stored group and told (x1_2's removal task). */
        @Override
        public void onGroupMemberRemoved(Message message) {
            service.executor.execute(new androidx.camera.core.x1_2(service, message, 6));
            service.broadcastMessage("group_member_removed", message.getGroupId());
        }

        /** A group's new name (our own change once answered) is stored, with its system message (a3_2's rename task). */
        @Override
        public void onGroupSubjectChanged(Message message) {
            service.executor.execute(new androidx.camera.camera2.internal.a3_2(service, message, 7));
            service.broadcastMessage("update_group_name", message.getGroupId());
        }
    }

    /** Sign-up answers go to the sign-up screens as com.elvalio.itelmobiledialer.signupintent. */
    public static class SignUpBridge implements SignUpListener, FeatureListener, NotificationListener {
        public final DialerService service;

        public SignUpBridge(DialerService service) {
            this.service = service;
        }

        private void send(String key, String value) {
            LocalBroadcast.getInstance(service).sendBroadcast(new Intent(ACTION_SIGNUP).putExtra(key, value));
        }

        @Override
        public void onSignUpRequestResult(boolean accepted, String phoneNumber) {
            if (accepted) {
                send("requesttype", "sms_ack");
            } else {
                send("requesttype", "failed");
            }
        }

        @Override
        public void onNonceReceived() {
            send("requesttype", "pin_received");
        }

        /** The account the server made: kept (the provider restarts with it) and signed in with. */
        @Override
        public void onCredentialsReceived(String sipUserName, String autoUserName, String encryptedPassword) {
            SIPProvider.savedUserName = sipUserName;
            SIPProvider.savedPassword = encryptedPassword;
            UserSession.setNumber(autoUserName);
            UserSession.setUserName(sipUserName);
            UserSession.setPassword(encryptedPassword);
            if (sipProvider != null) {
                service.executor.execute(() -> sipProvider.register(sipUserName, encryptedPassword));
            }
        }

        @Override
        public void onClientSignUpStatus(int status) {
            send("client_signup_status", String.valueOf(status));
        }

        @Override
        public void onSignUpSuccess() {
            SIPProvider.signUpPending = false;
            send("requesttype", "success");
        }

        @Override
        public void onSignUpFailed(String reason) {
            send("signup_failed", reason);
        }

        @Override
        public void onImEnabled(boolean enabled) {
            SIPProvider.config.IM = enabled;
            if (sipProvider != null) {
                sipProvider.IM = enabled;
            }
        }

        @Override
        public void onFileTransferEnabled(boolean enabled) {
            service.broadcastMessage("file_transfer_enabled", String.valueOf(enabled));
        }

        @Override
        public void onWelcomeMessage(String from, String message) {
            service.showMessageNotification(from, message, "", null);
        }
    }

    /** The service as seen by the signalling event tasks. */
    public static class SignallingListener {
        public final DialerService owner;
        public final DialerService service;

        public SignallingListener(DialerService service) {
            this.owner = service;
            this.service = service;
        }
    }

    public static class DisplayDurationCallback {
        public final DialerService service;

        public DisplayDurationCallback(DialerService service) {
            this.service = service;
        }

        public DialerService getService() {
            return service;
        }
    }

    /** The service as seen by the contact fetch callbacks. */
    public static class ContactSyncHandler {
        public final DialerService owner;

        public ContactSyncHandler(DialerService service) {
            this.owner = service;
        }
    }
}
