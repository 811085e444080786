/*
 * Bundles six unrelated jobs into one Runnable, chosen by the integer kind: saving a call-log
 * entry, showing a chat contact as offline, setting a TextView's text, sending JSON over a
 * conference call's WebSocket signalling, processing a batch of fetched chat history messages, and
 * ticking the sign-up resend countdown. The creator passes a target and an argument whose types
 * must match the chosen kind, because run casts both without checking. The history branch is the
 * longest. It filters each message, decrypts end-to-end messages where keys are present and sorts
 * the results into a one-to-one list and a group list. It then hands both lists off only after the
 * whole batch has been read.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.camera.camera2.internal.g3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.p_2;
import androidx.window.layout.d_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption;
import com.elvalio.itelmobiledialer.processor.zenratix.model.HistoryEntry;
import com.elvalio.itelmobiledialer.processor.zenratix.model.HistoryMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.zenratix.HistoryMessageMapper;
import app.zenratix.ZenraTixResponseHandler;

import app.contactdb.CallLogEntry;

import app.chat.MessageRepository;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.message.MessageEntry;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.signup.SignUpCountdownTask;

import androidx.core.content.ContextCompat;

import app.messaging2.TopUpSaver;

import keepalive.KeyPairHolder;

import keepalive.ThreadRegistry;

import timber.log.Timber;

/**
 * Each instance runs exactly one branch of run. The target and arg are held as Object and cast
 * inside that branch, so a wrong pairing of kind and values fails with ClassCastException only
 * when run is called.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run: the values 0 to 4 pick the numbered cases, and any other value,
     * negative ones included, falls through to the sign-up countdown.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The kind comes last in the argument list, after target and arg, unlike the field order.
     */
    public SwitchRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CallLog.runSave((CallLog) target, (CallLogEntry) arg);
                return;
            case 1:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) target;
                String statusText = (String) arg;
                // The offline icon is set on every call. Only the label depends on arg: a null arg
                // falls back to the localized offline string.
                chatWindowActivity.presenceIcon.setBackgroundResource(R.drawable.ic_presence_offline);
                if (statusText != null) {
                    chatWindowActivity.presenceStatusText.setText(statusText);
                    return;
                } else {
                    chatWindowActivity.presenceStatusText.setText(chatWindowActivity.getString(R.string.offline));
                    return;
                }
            case 2:
                ((TextView) target).setText((String) arg);
                return;
            case 3:
                AVConferenceCallActivity conferenceCallActivity = (AVConferenceCallActivity) target;
                JSONObject json = (JSONObject) arg;
                WebSocketSignallingManager webSocketSignallingManager = conferenceCallActivity.webSocketSignallingManager;
                // With no signalling manager the JSON is dropped without notice. A send that
                // throws is printed and also dropped, so the caller gets no signal in either case.
                if (webSocketSignallingManager != null) {
                    try {
                        webSocketSignallingManager.send(json);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
                ZenraTixResponseHandler ph = (ZenraTixResponseHandler) target;
                ArrayList messages = (ArrayList) arg;
                ZenraTixResponseHandler.Companion companion = ZenraTixResponseHandler.Companion;
                // These Kotlin checks throw NullPointerException if the handler or the list is
                // null, before any logging or processing happens.
                Intrinsics.checkNotNullParameter(ph, "this$0");
                Intrinsics.checkNotNullParameter(messages, "$messages");
                Timber.Forest.d(Intrinsics.stringPlus("HistoryFetchTest : before Processing ", Integer.valueOf(messages.size())));
                // Messages with groupId 0 or below are collected here for the one-to-one path. The
                // next list holds group messages, meaning groupId above 0.
                ArrayList<MessageEntry> messageEntryList = new ArrayList<>();
                ArrayList<MessageEntry> chatWindowMessages = new ArrayList<>();
                String countLine = "ProcessorThread: count: " + messages.size();
                d_2.d("ZenraTixResponseHandler", countLine);

                Iterator<HistoryMessage> it = messages.iterator();
                while (it.hasNext()) {
                    HistoryMessage message = it.next();
                    // The componentN calls read the message's fields in their positional order.
                    String callId = message.component1();
                    String multipart = message.component2();
                    long futureTimestamp = message.component3();
                    String fromTag = message.component4();
                    message.component5();
                    long groupId = message.component6();
                    message.component7();
                    String messageTxt = message.component8();
                    String from = message.component9();
                    String to = message.component10();
                    long actualMsgTime = message.component11();
                    String itelInfo = message.component12();
                    int status = message.component13();
                    int editCount = message.component14();
                    int burnAfterInSecond = message.component15();
                    MessageRepository messageRepository = MessageRepository.instance;
                    // A call id already in the repository is never stored again. If its editCount
                    // is -1 it is marked deleted; any other editCount leaves it as is. A new call
                    // id with editCount -1 reaches the final else and is skipped, so deletions of
                    // unknown messages are ignored.
                    if (messageRepository.hasMessagesForCallerId(callId)) {
                        if (editCount == -1) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(callId);
                            messageRepository.markMessagesDeleted(list);
                        }
                    } else if (editCount != -1) {
                        try {
                            // A fresh entry is built for each message and filled field by field.
                            // The groupId is stored as its decimal text, so 42 becomes "42".
                            HistoryEntry historyEntry = new HistoryEntry();
                            historyEntry.setFromUser(from);
                            historyEntry.setToUser(to);
                            historyEntry.setMessage(messageTxt);
                            historyEntry.setTimestamp(actualMsgTime);
                            historyEntry.setStatus(status);
                            historyEntry.setGroupId(String.valueOf(groupId));
                            historyEntry.setCallId(callId);
                            // A null metadata string becomes empty, so the later contains checks
                            // for "e2e=1" and "multicast=1" see text instead of null.
                            if (itelInfo == null) {
                                itelInfo = "";
                            }
                            historyEntry.setItelInfo(itelInfo);
                            historyEntry.setFromTag(fromTag);

                            // A sender or receiver of the form "<digits>_dd-dd-dddd:dd:dd:dd" is skipped
                            String pattern = "[\\d]+_[\\d]{2}\\-[\\d]{2}\\-[\\d]{4}:[\\d]{2}:[\\d]{2}:[\\d]{2}";
                            if (new Regex(pattern).matches(from)) {
                                // continue skips only this message, so the loop goes on with the
                                // next one.
                                continue;
                            }
                            if (new Regex(pattern).matches(to)) {
                                continue;
                            }

                            d_2.d("ZenraTixResponseHandler", Intrinsics.stringPlus("Handle e2e=1 : ", StringsKt.contains(historyEntry.getItelInfo(), "e2e=1", false)));
                            if (StringsKt.contains(historyEntry.getItelInfo(), "e2e=1", false)) {
                                // Encrypted messages with status 4 or 5, or sent by the own user, are skipped
                                if (status == 4 || status == 5) {
                                    d_2.i("ZenraTixResponseHandler", Intrinsics.stringPlus("status: ", status));
                                    // This continue skips only this message. Entries already
                                    // collected stay in the lists, and later messages are still
                                    // read.
                                    continue;
                                } else {
                                    // For other statuses, the sender is compared with the own SIP
                                    // user name. checkNotNull throws if no provider is set, and
                                    // the catch around this entry catches it, dropping only this
                                    // message.
                                    SIPProvider ownProvider = ZenraTixResponseHandler.sipProvider;
                                    Intrinsics.checkNotNull(ownProvider);
                                    if (Intrinsics.areEqual(from, ownProvider.userName.toString())) {
                                        d_2.i("ZenraTixResponseHandler", Intrinsics.stringPlus("status: ", status));
                                        continue;
                                    } else {
                                        // Group messages decrypt with the two shared
                                        // ThreadRegistry values. If either value is null, the text
                                        // stays as received and the entry is still stored below.
                                        if (groupId > 0) {
                                            if (ThreadRegistry.primaryAddress != null && ThreadRegistry.fallbackAddress != null && StringsKt.contains(itelInfo, "e2e=1", false)) {
                                                d_2.i("ZenraTixResponseHandler", "Decrypt group e2e message");
                                                ByteArray byteArray = new ByteArray(historyEntry.getMessage());
                                                try {
                                                    byte[] decrypted = End2EndEncryption.decrypt(byteArray.arr, ThreadRegistry.primaryAddress, ThreadRegistry.fallbackAddress);
                                                    Intrinsics.checkNotNullExpressionValue(decrypted, "decrypt(encryptedMessage\u2026 E2ESharedVariables.seed)");
                                                    Charset utf8 = Charset.forName("UTF-8");
                                                    Intrinsics.checkNotNullExpressionValue(utf8, "forName(\"UTF-8\")");
                                                    historyEntry.setMessage(new String(decrypted, utf8));
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                    // The retry repeats the same decrypt but decodes
                                                    // with kotlin.text.Charsets.UTF_8. If it throws again, the
                                                    // outer catch drops only this message and the loop
                                                    // moves on.
                                                    byte[] decrypted = End2EndEncryption.decrypt(byteArray.arr, ThreadRegistry.primaryAddress, ThreadRegistry.fallbackAddress);
                                                    Intrinsics.checkNotNullExpressionValue(decrypted, "decrypt(encryptedMessage\u2026 E2ESharedVariables.seed)");
                                                    historyEntry.setMessage(new String(decrypted, kotlin.text.Charsets.UTF_8));
                                                }
                                            }
                                        } else {
                                            d_2.i("ZenraTixResponseHandler", "Decrypt single e2e message");
                                            // One-to-one messages look up a key pair using the
                                            // groupId as text, for example "0" when groupId is 0.
                                            KeyPairHolder keyPairHolder = SIPProvider.sharedState.serviceCallback.getKeyPairHolder(String.valueOf(groupId));
                                            // Without a private key or seed the text cannot be
                                            // decrypted, so the message is skipped rather than
                                            // stored encrypted.
                                            if (keyPairHolder.privateKey == null || keyPairHolder.seed == null) {
                                                continue;
                                            } else {
                                                ByteArray byteArray2 = new ByteArray(historyEntry.getMessage());
                                                try {
                                                    byte[] decrypted = End2EndEncryption.decrypt(byteArray2.arr, keyPairHolder.privateKey, keyPairHolder.seed);
                                                    Intrinsics.checkNotNullExpressionValue(decrypted, "decrypt(encryptedMessage\u2026AndPrivateKeyHolder.seed)");
                                                    Charset utf8 = Charset.forName("UTF-8");
                                                    Intrinsics.checkNotNullExpressionValue(utf8, "forName(\"UTF-8\")");
                                                    historyEntry.setMessage(new String(decrypted, utf8));
                                                } catch (Exception e3) {
                                                    // As in the group path, the retry decodes with
                                                    // kotlin.text.Charsets.UTF_8, and a second failure
                                                    // drops only this message.
                                                    e3.printStackTrace();
                                                    byte[] decrypted = End2EndEncryption.decrypt(byteArray2.arr, keyPairHolder.privateKey, keyPairHolder.seed);
                                                    Intrinsics.checkNotNullExpressionValue(decrypted, "decrypt(encryptedMessage\u2026AndPrivateKeyHolder.seed)");
                                                    historyEntry.setMessage(new String(decrypted, kotlin.text.Charsets.UTF_8));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Failures from here on, such as a multipart value without a slash or
                            // with a non-numeric part, are printed and drop only this message.
                            // Entries already added to either list stay there.
                            try {
                                if (!TextUtils.isEmpty(multipart)) {
                                    d_2.i("ZenraTixResponseHandler", "Handling multipart");
                                    // The multipart text is split on slashes: "2/3" sets multipart
                                    // 2 and totalpart 3, and any parts after the second are
                                    // ignored.
                                    List parts = StringsKt.split(multipart, new String[]{"/"}, false, 0);
                                    historyEntry.setMultipart(Integer.parseInt((String) parts.get(0)));
                                    historyEntry.setTotalpart(Integer.parseInt((String) parts.get(1)));
                                }

                                historyEntry.setEditCount(editCount);
                                // A timestamp is kept as a future send time only if it is later
                                // than the device clock at processing time. Past or zero values
                                // leave the field unset.
                                if (futureTimestamp > System.currentTimeMillis()) {
                                    historyEntry.setFutureTimestamp(futureTimestamp);
                                }
                                historyEntry.setBurnAfterInSecond(burnAfterInSecond);
                                // The multicast flag is read from the metadata text, which was
                                // made non-null above.
                                if (StringsKt.contains(historyEntry.getItelInfo(), "multicast=1", false)) {
                                    historyEntry.setMultiCast((short) 1);
                                }
                                // The sign of groupId chooses both the mapper method and the list.
                                // At 0 or below, a plain chat message goes into messageEntryList;
                                // above 0, a chat message goes into chatWindowMessages. With no
                                // SIP provider neither is built, but the record below is still
                                // saved.
                                if (groupId <= 0) {
                                    SIPProvider sipProvider = ZenraTixResponseHandler.sipProvider;
                                    if (sipProvider != null) {
                                        HistoryMessageMapper historyMessageMapper = ZenraTixResponseHandler.historyHandler;
                                        if (historyMessageMapper != null) {
                                            MessageEntry messageFromHistoryEntry = historyMessageMapper.buildPlainChatMessage(historyEntry, sipProvider);
                                            if (messageFromHistoryEntry != null) {
                                                messageEntryList.add(messageFromHistoryEntry);
                                            }
                                        } else {
                                            // throwUninitializedProperty always throws, so the
                                            // throw null after it never runs. The exception is
                                            // caught below, which drops this message before its
                                            // record is saved.
                                            Intrinsics.throwUninitializedProperty("historyFetchingUtil");
                                            throw null;
                                        }
                                    }
                                } else {
                                    SIPProvider sipProvider = ZenraTixResponseHandler.sipProvider;
                                    if (sipProvider != null) {
                                        HistoryMessageMapper historyMessageMapper2 = ZenraTixResponseHandler.historyHandler;
                                        if (historyMessageMapper2 == null) {
                                            Intrinsics.throwUninitializedProperty("historyFetchingUtil");
                                            throw null;
                                        }
                                        MessageEntry messageFromHistoryEntry2 = historyMessageMapper2.buildChatMessage(historyEntry, sipProvider);
                                        if (messageFromHistoryEntry2 != null) {
                                            chatWindowMessages.add(messageFromHistoryEntry2);
                                        }
                                    }
                                }
                                // A record is saved for each processed message with a non-empty
                                // call id, whether or not the mapper returned an entry.
                                if (!TextUtils.isEmpty(callId)) {
                                    TopUpSaver.saveTopUp(ZenraTixResponseHandler.Companion.toMessageRecord(historyEntry, callId));
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        } catch (Exception inner) {
                            inner.printStackTrace();
                        }
                    } else {
                        continue;
                    }
                }
                // Logs the sizes of both lists after the loop, for comparison with the count
                // logged before processing.
                Timber.Forest.d("HistoryFetchTest : After Processing" + messageEntryList.size() + " " + chatWindowMessages.size());
                // Calling getClass on the service connection throws NullPointerException if it is
                // null, which stops the hand-off before either list is passed on.
                DialerService.DialerServiceConnection dialerServiceConnection = SIPProvider.sharedState.serviceCallback;
                dialerServiceConnection.getClass();
                // Each list goes to its own task, created only after the whole batch has been
                // processed, so nothing is passed on message by message.
                n1_2.runOnCachedPool(new p_2(messageEntryList, 5));
                DialerService.DialerServiceConnection dialerServiceConnection2 = SIPProvider.sharedState.serviceCallback;
                dialerServiceConnection2.getClass();
                n1_2.runOnCachedPool(new g3_2(chatWindowMessages, 9));
                return;
            default:
                SignUpCountdownTask signUpCountdownTask = (SignUpCountdownTask) target;
                Timer timer = (Timer) arg;
                // Reads the remaining seconds from the activity. This branch only displays and
                // reacts to the value; it never changes it.
                int i = signUpCountdownTask.activity.resendTimerAmount;

                // Two-digit values are shown as they are and single digits get a leading zero: 12
                // shows "00:12" and 7 shows "00:07".
                if (i > 0) {
                    if (i >= 10) {
                        signUpCountdownTask.activity.tvCounter.setText(String.format(Locale.ENGLISH, "00:%d", i));
                    } else {
                        signUpCountdownTask.activity.tvCounter.setText(String.format(Locale.ENGLISH, "00:0%d", i));
                    }
                } else {
                    // At zero the label reads "00:00" and the timer is cancelled, so no further
                    // ticks are scheduled. The resend-SMS and get-call buttons become clickable
                    // again, with their icons, accent text colour and full opacity restored.
                    signUpCountdownTask.activity.tvCounter.setText(String.format(Locale.ENGLISH, "00:0%d", i));
                    signUpCountdownTask.activity.setAutoSignup(false);
                    timer.cancel();
                    signUpCountdownTask.activity.cvResendSMS.setClickable(true);
                    signUpCountdownTask.activity.cvGetCall.setClickable(true);
                    signUpCountdownTask.activity.cvResendSMS.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_resend_otp, 0, 0, 0);
                    signUpCountdownTask.activity.cvGetCall.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hear_ivr, 0, 0, 0);
                    SignUpActivity signUpActivity = signUpCountdownTask.activity;
                    signUpActivity.cvResendSMS.setTextColor(ContextCompat.getColor(signUpActivity, R.color.accent));
                    SignUpActivity signUpActivity2 = signUpCountdownTask.activity;
                    signUpActivity2.cvGetCall.setTextColor(ContextCompat.getColor(signUpActivity2, R.color.accent));
                    signUpCountdownTask.activity.getLlButton().setAlpha(1.0f);
                }
                return;
        }
    }
}
