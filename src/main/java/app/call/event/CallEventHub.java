/*
 * Fans call events out to registered listeners, and does its own work first for two event types.
 * dispatch logs each event. A status event whose text equals the localized connected string stops
 * the shared tone player and, while durationInitialized is false, turns the call manager's stored
 * start time into elapsed milliseconds. A duration event has its colon-separated text parsed. Only
 * then does every listener get the event, in the order it was added, from the one list that add
 * and remove change directly.
 */
package app.call.event;

import android.media.MediaPlayer;

import app.call.CallManager;
import app.call.data.CallEventData;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public final class CallEventHub {

    public static final CallEventHub NONE = null;
    public static CallEventHub sharedInstance = new CallEventHub();

    /**
     * Duplicates are kept: a listener added twice is called twice per event, and one remove call
     * takes away only one of the copies.
     */
    public final ArrayList<CallEventListener> listeners = new ArrayList<>();

    public final void addListener(CallEventListener callEventListener) {
        this.listeners.add(callEventListener);
    }

    public final void dispatch(CallEventType callEventType, CallEventData callEventData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callEventType, "callEventType");
        Timber.Forest tree = Timber.Forest;
        tree.d(kotlin.jvm.internal.Intrinsics.stringPlus("Call Event Hock Duration ", callEventType));
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The event data must be a StatusData here, or the cast throws. The comparison below
            // uses the localized connected string, so it follows the device language.
            StatusData statusData = (StatusData) callEventData;
            if (CallManager.instance != null) {
                tree.v(android.support.v4.media.e_2.f("Call Event Hock Duration BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID ")
                        .append(statusData.status).append(' ')
                        .append(AppContext.getInstance().context.getString(R.string.connected)).toString());
                if (kotlin.jvm.internal.Intrinsics.areEqual(statusData.status, AppContext.getInstance().context.getString(R.string.connected))) {
                    CallManager callManager = CallManager.instance;
                    Objects.requireNonNull(callManager);
                    MediaPlayer mediaPlayer = CallManager.tonePlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        CallManager.tonePlayer.reset();
                    }
                    // The flag makes the conversion run once. With initDuration holding a start
                    // time of 1000 and the connect arriving at 4500, it becomes 3500; without the
                    // flag, a second connected status would subtract again from that.
                    if (!callManager.durationInitialized) {
                        callManager.durationInitialized = true;
                        callManager.initDuration = System.currentTimeMillis() - callManager.initDuration;
                        Timber.d(android.support.v4.media.e_2.f("initDuration: ").append(callManager.initDuration).toString());
                    }
                }
            }
        }
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            DurationData durationData = (DurationData) callEventData;
            if (CallManager.instance != null) {
                String str = durationData.duration;
                // Text without a colon skips parsing. A value such as 5: splits into one part, and
                // a value such as 1:x fails to parse; either exception is caught and printed, so
                // the listeners below are still called.
                if (str.contains(":")) {
                    String[] split = str.split(":");
                    try {
                        Integer.parseInt(split[0]);
                        Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Listeners should not add or remove listeners from inside onCallEvent, since the list is
        // iterated directly and such a change can throw ConcurrentModificationException.
        for (CallEventListener listener : this.listeners) {
            listener.onCallEvent(callEventType, callEventData);
        }
    }

    public final void removeListener(CallEventListener callEventListener) {
        this.listeners.remove(callEventListener);
    }
}
