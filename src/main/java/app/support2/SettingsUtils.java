/*
 * Groups byte-level packet building and parsing for a privacy-setting exchange with settings JSON
 * parsing, HTTP body-length detection and coroutine start helpers. The privacy flow starts in
 * processPrivacyCallback. It walks a length-prefixed buffer of type-length-value attributes, takes
 * the nonce from type 5, reads the stored privacy level, and calls encodeProfileMessage once or
 * per batch to build reply packets for PacketSender. Packets share one layout: two type bytes, a
 * big-endian 16-bit total length at offsets 2-3, then attributes, each with a 2-byte type and a
 * 2-byte length. parseSettings chains parseFeatures and parseExpiry into a Settings2, and create
 * wires a SettingsRepository.
 */
package app.support2;

import androidx.camera.camera2.internal.i2_2;
import androidx.databinding.k_2;

import app.account2.ContactCache;
import app.account2.UserSession;
import app.core.AppPrefs;
import app.core.PacketSender;
import app.core.PrivacyModule;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdt;
import org.apache.http.ParseException;
import org.apache.http.ProtocolException;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import security.ByteArrayHasher;

import http.entity.ContentLengthStrategy;

import http.message.Header;
import http.message.HeaderElement;
import http.message.HttpMessage;
import http.message.NameValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.core.PrivacyHook;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.json.JSONException;
import org.json.JSONObject;

import parser.SettingsParser;

import sdk.core.SdkHelper;
import sdk.core.SettingsConfig;
import sdk.core.SettingsRepository;

import settings.AppSettings;
import settings.CrashSettings;
import settings.SessionSettings;
import settings.Settings2;

import timber.log.Timber;

public class SettingsUtils implements ComponentFactory,
        ContentLengthStrategy,
        SettingsParser {
    public static final ComponentFactory INSTANCE = new SettingsUtils();

    /**
     * Resumes continuation with a failure result, then throws the same throwable. The catch always
     * rethrows it unchecked through sneakyThrow, so this method never returns normally.
     */
    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            continuation.resumeWith(SdkHelper.toFailure(exception));
            throw exception;
        } catch (Throwable rethrown) {
            throw sneakyThrow(rethrown);
        }
    }

    /**
     * Appends one attribute at the packet end, which is read from bytes 2-3, then stores the new
     * end back there and returns it. For example, with end 4, type 7 and "ab", bytes 4..9 become
     * 0,7,0,2,'a','b' and the end becomes 10. The header must already be written, for example by
     * writeHeader, and each char keeps only its low byte.
     */
    public static int writeStringAttribute(int i, String text, byte[] buffer) {
        int i2 = readUnsignedShort(buffer, 2);
        int length = text.length();
        int i3 = i2 + 1;
        buffer[i2] = (byte) ((i >> 8) & 0xff);
        int i4 = i3 + 1;
        buffer[i3] = (byte) (i & 0xff);
        int i5 = i4 + 1;
        buffer[i4] = (byte) ((length >> 8) & 0xff);
        int i6 = i5 + 1;
        buffer[i5] = (byte) (length & 0xff);
        for (int i7 = 0; i7 < length; i7++) {
            buffer[i6] = (byte) text.charAt(i7);
            i6++;
        }
        buffer[2] = (byte) ((i6 >> 8) & 0xff);
        buffer[3] = (byte) (i6 & 0xff);
        return i6;
    }

    public static CrashSettings parseFeatures(JSONObject json) {
        // An absent key falls back to collecting reports but not ANRs.
        boolean optBoolean = json.optBoolean("collect_reports", true);
        boolean optBoolean2 = json.optBoolean("collect_anrs", false);
        return new CrashSettings(optBoolean, optBoolean2);
    }

    /**
     * Builds a reply packet of type 112 with these attributes: 1 for the user name, 5 for the
     * nonce, 2 for the hash bytes, 0xA5 for the two-byte allow flag, then one 0xA0 per subscriber.
     * Each value's length is written as a zero byte followed by one length byte, so each value
     * must be under 256 bytes. For example, user "bob", nonce "xy", allow set and a null list give
     * 4+7+6+(4+H)+6+6 = 33+H bytes, where H is the hash length.
     */
    public static int encodeProfileMessage(byte[] buffer, String nonce, ArrayList subscribers, boolean allow) {
        int i = 0;
        buffer[0] = 0;
        buffer[1] = 112;
        buffer[4] = 0;
        buffer[5] = 1;
        // Throws NullPointerException when the privacy hook is absent, before the user name is
        // read. The same check precedes each UserSession read below.
        Objects.requireNonNull(
                PrivacyModule.getInstance().hook);
        // String.getBytes uses the platform default charset, so the byte length can exceed the
        // char count.
        byte[] bytes = UserSession.getUserName().getBytes();
        buffer[6] = 0;
        buffer[7] = (byte) bytes.length;
        int i8 = 8;
        for (byte b : bytes) {
            buffer[i8] = b;
            i8++;
        }
        int i9 = i8 + 1;
        buffer[i8] = 0;
        int i10 = i9 + 1;
        buffer[i9] = 5;
        byte[] bytes2 = nonce.getBytes();
        int i11 = i10 + 1;
        buffer[i10] = 0;
        int i12 = i11 + 1;
        buffer[i11] = (byte) bytes2.length;
        for (byte b : bytes2) {
            buffer[i12] = b;
            i12++;
        }
        int i13 = i12 + 1;
        buffer[i12] = 0;
        int i14 = i13 + 1;
        buffer[i13] = 2;
        // The hash input is nonce, then user name, then password, appended in that order.
        // ByteArrayHasher.hash fills byteArray2, whose bytes go out as attribute 2.
        ByteArray byteArray = new ByteArray(100);
        ByteArray byteArray2 = new ByteArray(100);
        ByteArray append = byteArray.append(nonce);
        Objects.requireNonNull(
                PrivacyModule.getInstance().hook);
        ByteArray append2 = append.append(UserSession.getUserName());
        Objects.requireNonNull(
                PrivacyModule.getInstance().hook);
        append2.append(UserSession.getPassword());
        ByteArrayHasher.hash(byteArray2, byteArray);
        byte[] bytes3 = byteArray2.getBytes();
        int i15 = i14 + 1;
        buffer[i14] = 0;
        int i16 = i15 + 1;
        buffer[i15] = (byte) bytes3.length;
        for (byte b : bytes3) {
            buffer[i16] = b;
            i16++;
        }
        int i17 = i16 + 1;
        buffer[i16] = 0;
        int i18 = i17 + 1;
        // -91 is 0xA5 as a signed byte. The value is the two bytes 0 and then 1 or 0, depending on
        // allow.
        buffer[i17] = -91;
        int i19 = i18 + 1;
        buffer[i18] = 0;
        int i20 = i19 + 1;
        buffer[i19] = 2;
        int i21 = i20 + 1;
        buffer[i20] = 0;
        if (allow) {
            buffer[i21] = 1;
            i21++;
        } else {
            buffer[i21] = 0;
            i21++;
        }
        // Each subscriber adds 4 bytes plus its encoded length. A null list instead sends a single
        // 0xA0 attribute holding "-1", and only that branch uses i as its loop counter.
        if (subscribers != null) {
            Iterator it = subscribers.iterator();
            while (it.hasNext()) {
                String subscriberRaw = (String) it.next();

                int i22 = i21 + 1;
                buffer[i21] = 0;
                int i23 = i22 + 1;
                buffer[i22] = -96;
                byte[] bytes4 = subscriberRaw.getBytes();
                int i24 = i23 + 1;
                buffer[i23] = 0;
                int i25 = i24 + 1;
                buffer[i24] = (byte) bytes4.length;
                for (byte b : bytes4) {
                    buffer[i25] = b;
                    i25++;
                }
                i21 = i25;
            }
        } else {
            int i22 = i21 + 1;
            buffer[i21] = 0;
            int i23 = i22 + 1;
            buffer[i22] = -96;
            byte[] bytes5 = "-1".getBytes();
            int i24 = i23 + 1;
            buffer[i23] = 0;
            int i25 = i24 + 1;
            buffer[i24] = (byte) bytes5.length;
            int length = bytes5.length;
            while (i < length) {
                buffer[i25] = bytes5[i];
                i++;
                i25++;
            }
            i21 = i25;
        }
        // TLV packet length
        buffer[2] = (byte) ((i21 >> 8) & 0xff);
        buffer[3] = (byte) (i21 & 0xff);
        // The return value equals the byte count written, which callers pass to sendPacket as the
        // packet length.
        return i21;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        // Two nulls are equal, and null against non-null is unequal. Otherwise the result is
        // first.equals(second).
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Null equals only null, and arrays of different length are unequal. Otherwise elements are
     * compared pairwise with equalsNullSafe, so two empty arrays are equal.
     */
    public static boolean arraysEqual(Object[] first, Object[] second) {
        boolean z = true;
        if (first == null) {
            return second == null;
        } else if (second == null || first.length != second.length) {
            return false;
        } else {
            for (int i = 0; i < first.length; i++) {
                if (!equalsNullSafe(first[i], second[i])) {
                    return false;
                }
            }
        }
        return z;
    }

    public static final CoroutineDispatcher asCoroutineDispatcher(Executor executor) {
        // Delegates to the coroutines library's executor-backed dispatcher; tasks run on the given
        // executor.
        return ExecutorsKt.from(executor);
    }

    /**
     * Returns expires_at as stored when the key exists; org.json's optLong gives 0 for a
     * non-numeric value. Otherwise the result is the current time plus j seconds in milliseconds,
     * so j=3600 adds 3,600,000. currentTimeProvider is only null-checked, and the system clock
     * supplies the time.
     */
    public static long parseExpiry(androidx.camera.core.impl.utils.executor.a currentTimeProvider, long j, JSONObject json) {
        long nowMs;
        if (json.has("expires_at")) {
            nowMs = json.optLong("expires_at");
        } else {
            Objects.requireNonNull(currentTimeProvider);
            nowMs = j * 1000L + System.currentTimeMillis();
        }
        return nowMs;
    }

    public static int hashCombine(int i, Object value) {
        // Multiplies the running hash by 37 and adds the value's hash, with null counting as 0.
        // For example, hashCombine(17, "a") = 629 + 97 = 726.
        return (i * 37) + (value != null ? value.hashCode() : 0);
    }

    /**
     * Writes the packet type big-endian into bytes 0-1 and an initial total length of 4. It
     * returns 4, the offset where the first attribute goes, which is the end writeStringAttribute
     * later reads from bytes 2-3.
     */
    public static int writeHeader(byte[] buffer, int i) {
        buffer[0] = (byte) ((i >> 8) & 0xff);
        buffer[1] = (byte) (i & 0xff);
        buffer[2] = (byte) 0;
        buffer[3] = (byte) 4;
        return 4;
    }

    public static void processPrivacyCallback(byte[] buffer) {
        // Status privacy uses the key "STATUS_PRIVACY".
        processPrivacyCallback(buffer, "STATUS_PRIVACY");
    }

    /** The same answer for the privacy setting stored under key (status or profile photo). */
    public static void processPrivacyCallback(byte[] buffer, String key) {
        // While the module is disabled, only the reason is logged and no packet is sent.
        if (!PrivacyModule.getInstance().enabled) {
            Timber.e("changePrivacy: Privacy Module is not enable. Cause : " + PrivacyModule.getInstance().disableReason);
            return;
        }
        // A buffer of at least 4 bytes is needed to hold the header with its length field.
        if (buffer == null || buffer.length < 4) {
            return;
        }
        // The declared length is capped at the buffer size, so reads stay inside the array. For
        // example, a header claiming 16 bytes in a 12-byte buffer limits parsing to 12.
        int i = Math.min(((buffer[3] & 255) | ((buffer[2] & 255) << 8)), buffer.length);
        int i2 = 4;
        String nonce = null;
        // attributes: 2-byte type, 2-byte length, value
        while (i2 + 4 <= i) {
            int i4 = i2 + 1;
            int i5 = i4 + 1;
            int i6 = ((buffer[i2] & 255) << 8) | (buffer[i4] & 255);
            Timber.d(android.support.v4.media.c_2.b("processSetProfileStatusPrivacyCallBack: attributeType = ", i6));
            int i7 = i5 + 1;
            int i8 = i7 + 1;
            int i9 = (buffer[i7] & 255) | ((buffer[i5] & 255) << 8);
            // An attribute whose value would run past the limit ends parsing, and any nonce
            // already found is kept.
            if (i8 + i9 > i) {
                break;
            }
            // Type 5 with a non-empty value carries the nonce. Type 3 with a non-empty value has
            // its first two bytes logged, and parsing then advances exactly two bytes whatever its
            // declared length. Every other attribute is skipped by its length.
            if (i6 != 5 || i9 <= 0) {
                if (i6 != 3 || i9 <= 0) {
                    i2 = i8 + i9;
                } else {
                    if (i8 + 2 > i) {
                        break;
                    }
                    int i10 = i8 + 1;
                    Timber.d(android.support.v4.media.c_2.b("processSetProfileStatusPrivacyCallBack: request STATUS: ", ((buffer[i10] & 255) | ((buffer[i8] & 255) << 8))));
                    i2 = i10 + 1;
                }
            } else {
                ByteArray byteArray = new ByteArray(buffer, i8, i9);
                i2 = i8 + i9;
                Timber.d(k_2.a(byteArray, android.support.v4.media.e_2.f("processSetProfileStatusPrivacyCallBack: PASSWORD_NONCE: ")));
                // If several type-5 attributes arrive, the last one wins.
                nonce = byteArray.toString();
            }
        }
        // Nothing is sent without a nonce. A stored level of 0 sends one allowing packet with the
        // "-1" marker, 1 sends the cached subscribers in batches, and 2 sends one packet with the
        // "-1" marker and allow false. Any other value sends nothing.
        if (nonce != null) {
            int i11 = AppPrefs.getInt(key);
            Timber.d("changePrivacy: profile picture privacy = " + i11 + " nonce = " + nonce);
            if (i11 == 0) {
                byte[] packet = new byte[1000];
                int packetLength = encodeProfileMessage(packet, nonce, null, true);
                PacketSender.getInstance().sendPacket(packet, packetLength);
            } else if (i11 == 1) {
                Objects.requireNonNull(
                        PrivacyModule.getInstance().hook);
                // The cache keys are copied into a list so the batches can be indexed by position.
                ArrayList subscribers = new ArrayList<>(ContactCache.subscriberLookupKeys.keySet());
                Timber.d(i2_2.d(subscribers, android.support.v4.media.e_2.f("processSetProfileStatusPrivacyCallBack: subscribers list size = ")));
                // Batches hold up to 50 entries. For example, 120 subscribers produce batches at
                // 0, 50 and 100 with sizes 50, 50 and 20, so three packets are sent. An empty
                // cache sends none.
                for (int i12 = 0; i12 < subscribers.size(); i12 += 50) {
                    Timber.d(android.support.v4.media.c_2.b("processSetProfileStatusPrivacyCallBack: outer loop i = ", i12));
                    ArrayList batch = new ArrayList();
                    int batchBytes = 0;
                    for (int i13 = 0; i13 < 50 && (i12 + i13) < subscribers.size(); i13++) {
                        Timber.d(android.support.v4.media.c_2.b("processSetProfileStatusPrivacyCallBack: inner loop j=", i13));
                        batch.add((String) subscribers.get(i12 + i13));
                        batchBytes += 4 + ((String) subscribers.get(i12 + i13)).getBytes().length;
                    }
                    // The buffer holds 1000 bytes for the fixed attributes plus, per subscriber,
                    // the 4 bytes of type and length and the encoded bytes, matching the per-entry
                    // layout in encodeProfileMessage.
                    byte[] packet = new byte[1000 + batchBytes];
                    int packetLength = encodeProfileMessage(packet, nonce, batch, true);
                    PacketSender.getInstance().sendPacket(packet, packetLength);
                }
            } else if (i11 == 2) {
                byte[] packet = new byte[1000];
                int packetLength = encodeProfileMessage(packet, nonce, null, false);
                PacketSender.getInstance().sendPacket(packet, packetLength);
            }
        }
    }

    public static final void startCoroutineSafely(
            Continuation continuation,
            Continuation completion) {
        // Intercepts continuation and resumes it with Unit. Any throwable is reported to
        // completion by resumeWithException, which always throws, so the throw null after it is
        // not reached.
        try {
            DispatchedContinuationKt.resumeCancellableWith(androidx.camera.core.d_2.I(continuation), Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
            throw null;
        }
    }

    public static final void startCoroutineCancellable(Function1 block, Continuation continuation) {
        // The continuation built from block is resumed with Unit to start it. A throwable raised
        // while starting resumes continuation with that failure and is then rethrown.
        try {
            DispatchedContinuationKt.resumeCancellableWith(androidx.camera.core.d_2.I(androidx.camera.core.d_2.A(block, continuation)), Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(continuation, exception);
        }
    }

    public static final void startCoroutineUndispatched(Function2 block, Object receiver, Continuation continuation, Function1 onCancellation) {
        // Works like startCoroutineCancellable with a receiver. onCancellation is forwarded to
        // resumeCancellableWith.
        try {
            DispatchedContinuationKt.resumeCancellableWith(androidx.camera.core.d_2.I(androidx.camera.core.d_2.B(block, receiver, continuation)), Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            resumeWithException(continuation, exception);
        }
    }

    public static void startCoroutineUndispatched$default(Function2 block, Object receiver, Continuation continuation, Function1 onCancellation, int mask) {
        // onCancellation and mask are not read here; null is always forwarded.
        startCoroutineUndispatched(block, receiver, continuation, null);
    }

    public static int readUnsignedShort(byte[] buffer, int startPosition) {
        // Reads big-endian and unsigned. For example, bytes 0x01, 0x2C give 300. Both
        // startPosition and startPosition+1 must be inside the buffer.
        int firstByte = (buffer[startPosition] & 255) << 8;
        return firstByte | (buffer[startPosition + 1] & 255);
    }

    @Override
    public long determineLength(HttpMessage message) throws ProtocolException {
        ToolbarHelper.checkNotNull(message, "HTTP message");
        long unknownLength = -1;
        Header transferEncodingHeader = message.getFirstHeader("Transfer-Encoding");
        if (transferEncodingHeader != null) {
            HeaderElement headerElements[];
            try {
                headerElements = transferEncodingHeader.getElements();
            } catch (ParseException e) {
                throw new ProtocolException("Invalid Transfer-Encoding header value: " + transferEncodingHeader, e);
            }
            int length = headerElements.length;
            if ("identity".equalsIgnoreCase(transferEncodingHeader.getValue())) {
                return -1L;
            } else {
                if (length > 0 && "chunked".equalsIgnoreCase(
                        headerElements[length - 1].getName())) {
                    // -2 marks a chunked body, -1 an unknown length
                    return -2;
                } else
                    return -1L;
            }
        }
        if (message.getFirstHeader("Content-Length") != null) {
            Header contentLengthHeaders[] =
                    message.getHeaders("Content-Length");
            int contentLengthHeaderCount = contentLengthHeaders.length;
            // the last header whose value parses gives the length
            for (int currentHeaderIndex = contentLengthHeaderCount - 1;
                 currentHeaderIndex >= 0;
                 currentHeaderIndex--) {
                // For example, headers "42" then "abc" are scanned from the end. "abc" fails to
                // parse, so 42 is returned.
                NameValuePair nextHeader = contentLengthHeaders[currentHeaderIndex];
                try {
                    unknownLength = Long.parseLong(nextHeader.getValue());
                    break;
                } catch (NumberFormatException nfe) {
                    // try the previous header
                }
            }
            // A negative parsed value such as "-5" and a set of unparsable headers both give -1.
            return unknownLength >= 0 ? unknownLength : -1L;
        } else {
            return -1;
        }
    }

    @Override
    public Settings2 parseSettings(androidx.camera.core.impl.utils.executor.a currentTimeProvider, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject appObject = json.getJSONObject("app");
        AppSettings appSettings = new AppSettings(appObject.getString("status"),
                appObject.getString("url"),
                appObject.getString("reports_url"),
                appObject.getString("ndk_reports_url"),
                appObject.optBoolean("update_required", false));
        int maxCustomExceptionEvents =
                json.getJSONObject("session").optInt("max_custom_exception_events", 8);
        // max_custom_exception_events defaults to 8. The second argument is always 4.
        SessionSettings sessionSettings = new SessionSettings(maxCustomExceptionEvents, 4);
        CrashSettings crashSettings =
                parseFeatures(json.getJSONObject("features"));
        long nowMs =
                parseExpiry(currentTimeProvider, cacheDuration, json);
        return new Settings2(nowMs,
                appSettings,
                sessionSettings,
                crashSettings,
                settingsVersion,
                cacheDuration);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // The repository gets index 3 of the zzdt.zzb component and a resolved SettingsConfig
        // instance, not a provider.
        SettingsRepository settingsRepository =
                new SettingsRepository(componentContainer.get(zzdt.zzb.class).get(3),
                        componentContainer.get(SettingsConfig.class));
        return settingsRepository;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
