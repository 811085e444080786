/*
 * Runs one of several unrelated actions, chosen by actionId, against a target whose type depends
 * on that id: 0 an AccountActivity, 1 a String, 2 an AlaapDashboardActivity, 3 a
 * CallForwardingActivity, 4 a JSONObject, and any other id a MessageRecord. A target of the wrong
 * type throws ClassCastException from run. The highlight action shares static state in
 * ClipboardHelper (lastNumber, highlightTimer, highlightedPosition) with HighlightTask. The send
 * action reads DialerService.webSocketManager.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.dashboard.AlaapDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.Timer;

import org.json.JSONObject;

import app.call.CallManager;
import app.chat.ChatHelper;
import app.chat2.ClipboardHelper;
import chat2.HighlightTask;
import app.chat2.ListHolderState;
import data.provider.MessageRecord;
import app.core.AppPrefs;
import app.account2.PrefsStore;
import ui.bridge.UiHost;

public final class AccountActionRunnable implements Runnable {
    public final int actionId;
    /**
     * Held as Object and cast inside each case, so the caller must pair it with the matching
     * actionId.
     */
    public final Object target;

    public AccountActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                AccountActivity _this = (AccountActivity) target;
                String[] callforwarding_status_items = _this.getResources().getStringArray(R.array.gsmCallForwardStatuses);
                // The stored status is an index into gsmCallForwardStatuses. With nothing stored
                // it is 4, the fifth entry, and a value outside the array's range throws
                // ArrayIndexOutOfBoundsException.
                int _gsmFwdStatus = AppPrefs.getIntOrDefault("gsm_forwarding_status_state_key", 4);
                _this.gsmCallForwardStatusText.setText(callforwarding_status_items[_gsmFwdStatus]);
                break;
            case 1:
                // Scroll to the message, highlight it and clear the highlight after a delay
                String from = (String) target;
                if (from != null) {
                    int[] pos2;
                    // lastNumber is recorded even when the number turns out not to be in the list.
                    ClipboardHelper.lastNumber = from;
                    // With no highlight pending, the search runs directly. Otherwise the running
                    // timer is cancelled first below, so an earlier HighlightTask is dropped
                    // before a new one is scheduled.
                    if (ClipboardHelper.highlightTimer == null) {
                        int[] pos1 = {ListHolderState.myListHolder.secondaryList.indexOf(from)};
                        // indexOf returns -1 when secondaryList lacks the number. Then nothing is
                        // posted and everything except lastNumber stays as it was.
                        if (pos1[0] != -1) {
                            // The previous highlight is cleared before highlightedPosition moves, so
                            // at most one row stays highlighted.
                            UiHost.postEventWithValue(ChatWindowEvent.UnHighlight, ClipboardHelper.highlightedPosition);
                            ClipboardHelper.highlightedPosition = pos1[0];
                            UiHost.postEventWithValue(ChatWindowEvent.ScrollToPosition, pos1[0]);
                            try {
                                // The 500 ms pause on the calling thread separates the scroll
                                // event from the highlight event. An interrupt only prints its
                                // trace, and the highlight still follows.
                                Thread.sleep(500L);
                            } catch (InterruptedException e3) {
                                e3.printStackTrace();
                            }
                            UiHost.postEventWithValue(ChatWindowEvent.Highlight, pos1[0]);
                            ClipboardHelper.highlightTimer = new Timer();
                            // The one-element array and the number go to HighlightTask, which runs
                            // 4000 ms later on the Timer's own background thread.
                            ClipboardHelper.highlightTimer.schedule(new HighlightTask(pos1, from), 4000L);
                            return;
                        }
                        return;
                    }
                    // Timer.cancel discards the scheduled HighlightTask if it has not run yet. The
                    // steps below then repeat the first branch for the new search.
                    ClipboardHelper.highlightTimer.cancel();
                    ClipboardHelper.highlightTimer = null;
                    pos2 = new int[]{ListHolderState.myListHolder.secondaryList.indexOf(from)};
                    if (pos2[0] != -1) {
                        UiHost.postEventWithValue(ChatWindowEvent.UnHighlight, ClipboardHelper.highlightedPosition);
                        ClipboardHelper.highlightedPosition = pos2[0];
                        UiHost.postEventWithValue(ChatWindowEvent.ScrollToPosition, pos2[0]);
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                        UiHost.postEventWithValue(ChatWindowEvent.Highlight, pos2[0]);
                        ClipboardHelper.highlightTimer = new Timer();
                        ClipboardHelper.highlightTimer.schedule(new HighlightTask(pos2, from), 4000L);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AlaapDashboardActivity _this3 = (AlaapDashboardActivity) target;
                // The UI is reset before CallManager.endCall, so the indicator and duration are
                // cleared even if endCall throws.
                _this3.runningCallIndicator.setVisibility(View.GONE);
                _this3.callDurationView.setText("");
                CallManager.endCall();
                break;
            case 3:
                CallForwardingActivity _this4 = (CallForwardingActivity) target;
                // No response arrived in time: restore the saved forwarding state
                if (!_this4.broadcastReceived) {
                    _this4.dismissProgressDialog();
                    Toast.makeText(_this4.getApplicationContext(), R.string.network_dialog_title, Toast.LENGTH_SHORT).show();
                    // The switch and the number row below are both rebuilt from PrefsStore, not
                    // from what the user last toggled.
                    _this4.forwardSwitch.setChecked(PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false));
                    boolean is_enabled = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
                    String _callFwdNumber = PrefsStore.getString("CALL_FORWARDING", "");
                    // The number row is shown only when forwarding is enabled and the saved number
                    // is non-empty. For example, enabled with an empty number hides it.
                    if (!(!is_enabled || _callFwdNumber.length() <= 0)) {
                        _this4.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                        _this4.showForwardingNumber((TextView) _this4.findViewById(R.id.forwarder_number), _callFwdNumber);
                        break;
                    }
                    _this4.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                    break;
                }
                break;
            case 4:
                JSONObject object_2 = (JSONObject) target;
                // Without a webSocketManager the JSON is dropped silently. A send failure is
                // printed and swallowed, so send exceptions do not leave run.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(object_2);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            default:
                // Any other id treats target as a MessageRecord, a call written to the call log.
                ChatHelper.save((MessageRecord) target);
                break;
        }
    }
}
