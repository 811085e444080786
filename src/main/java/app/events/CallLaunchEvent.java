/*
 * Immutable event for a call being launched, holding the number, whether it is incoming, answered
 * or video, and an Intent.
 */
package app.events;

import android.content.Intent;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class CallLaunchEvent extends CallEvent {
    public final boolean answered;
    public final boolean incoming;
    public final Intent intent;
    public final String number;
    public final boolean video;

    public CallLaunchEvent(String number, boolean incoming, boolean answered, boolean video, Intent intent) {
        super();
        // The number must be non-null or the Kotlin check throws; the intent is not checked and
        // may be null.
        checkNotNullParameter(number, "number");
        this.number = number;
        this.incoming = incoming;
        this.answered = answered;
        this.video = video;
        this.intent = intent;
    }
}
