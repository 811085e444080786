package androidx.camera.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.internal.n1_2;

import app.database.dao.SubscriberDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Small shared helpers: stored booleans, presence look-ups, purchase signature check and the
 * coroutine start-up steps.
 */
public final class d_2 {
    /** Number or group id of the open chat window; ChatWindowActivity sets it. */
    public static String d;

    /** Name shown for the open chat window (its title); ChatWindowActivity sets it. */
    public static String c;

    /** Number of product tour pages; TourActivity sets it from R.array.tour_images. */
    public static int f;

    /** A stored INTEGER flag: any non-zero value is true. */
    public static boolean Q(int value) {
        return value != 0;
    }

    /** Whether the number is present at all. */
    public static boolean K(String number) {
        return !TextUtils.isEmpty(number);
    }

    /** Whether a live presence has been received for the number in this session. */
    public static boolean J(String number) {
        return number != null && SIPProvider.presenceStates.containsKey(number);
    }

    /** The live presence of the number, Offline when none was received. */
    public static PresenceState H(String number) {
        PresenceState state = number == null ? null : SIPProvider.presenceStates.get(number);
        return state == null ? PresenceState.Offline : state;
    }

    /** The presence last stored for the subscriber, by name, or null for a number that is no subscriber. */
    public static String G(Context context, String number) {
        Subscriber subscriber = ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao()).findByNumber(number);
        if (subscriber == null) {
            return null;
        }
        return PresenceState.getState(subscriber.presencesState).name();
    }

    /**
     * Checks a Play purchase: signedData must carry a valid SHA1withRSA signature under the
     * Base64 public key. Anything missing fails.
     */
    public static boolean T(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            return n1_2.verifySignature(n1_2.decodePublicKey(base64PublicKey), signedData, signature);
        } catch (IOException e) {
            Log.e("IABUtil/Security", "Purchase verification failed: bad key.", e);
            return false;
        }
    }

    public static <T> Continuation<T> I(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static <T> Continuation<kotlin.Unit> A(Function1<? super Continuation<? super T>, ?> block, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    public static <R, T> Continuation<kotlin.Unit> B(Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver,
            Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
