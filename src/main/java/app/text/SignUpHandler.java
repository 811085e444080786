/*
 * Builds and parses the binary messages for sign-up, verification, sign-out and directory search
 * that go over UDP through a SIPProvider, and reports the results to the provider's listener
 * lists. Every message has a 2-byte type and a 2-byte length, followed by attributes; each
 * attribute is a 2-byte type, a 2-byte length and the value. sendPacket and some reply branches
 * choose a builder. handleSignUpResponse reads each reply's type and routes it to a parser here or
 * to another handler. passwordNonce is shared: replies replace it, and later builders send it back
 * with a hash, while search replies fill searchUtil and RetryTask asks for missing parts.
 */
package app.text;

import android.os.Build;
import android.text.TextUtils;

import androidx.paging.f1_2;

import blocklist.BlockListManager;
import app.core.AppPrefs;
import app.contacts2.DeviceUtils;
import app.directory.search.DirectorySearchModule;
import keepalive.KeepAliveHandler;
import listeners.FeatureListener;
import listeners.NotificationListener;
import listeners.SignUpListener;
import logging.DebugLogger;
import app.messaging.MessageParser;
import phoneverify.PhoneVerificationHelper;
import security.ByteArrayHasher;
import app.support2.SettingsUtils;

import com.google.common.math.e_2;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;
import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;

import timber.log.Timber;

/**
 * Holds state that lasts from a request until its reply. This covers the last nonce, the phone
 * number and retry flag of the last 0xD2 request, the current step code and the search bookkeeping
 * that RetryTask and the two search parsers share.
 */
public class SignUpHandler {

    public DebugLogger log = new DebugLogger("SignUpManager");

    /**
     * Holds the nonce from the latest reply that carried attribute 5; each parser resets it before
     * appending, so values never pile up. Builders send it back as attribute 5 and put it first in
     * the hashed input. With an empty nonce, most builders leave out both the nonce and the hash.
     */
    public ByteArray passwordNonce = new ByteArray(100);
    /**
     * Starts at 100, the first step code sendPacket handles. sendPacket sets it to 0 for step 100
     * and to 1 for step 103. The type 213 reply passes this field to buildSignUpPacket as the menu
     * argument, so only a flow started at step 103 adds the menu attribute.
     */
    public int signupStep = 100;
    /**
     * Set by buildSignUpPacketWithNonce on every call, together with signupFlag. A type 211 reply
     * that carries a nonce then rebuilds the same request from them, and onSignUpRequestResult
     * reports this phone number back.
     */
    public String signupPhone = "";
    public boolean signupFlag = false;
    /**
     * Both flags are static, so every instance shares them. buildSignUpPacket and
     * buildNonceRequestPacket set both to true when the configuration lists signup numbers, and
     * neither method ever sets them back to false. Pending leaves out the pin attribute, and
     * present adds attribute 7.
     */
    public static boolean signupNumbersPresent = false;
    public static boolean signupNumbersPending = false;

    /**
     * Search session state: the contacts, the part counts, the receivedPackets flags and the lock
     * that guards them. The search parsers and RetryTask dereference it with no null check, so it
     * must be assigned before a search reply arrives or a retry thread starts.
     */
    public SearchContactUtil searchUtil;
    /**
     * Holds the id of the newest RetryTask. Each RetryTask constructor writes its own id here, so
     * an older task still running sees a different value and ends its loop.
     */
    public long currentRequestId;
    /**
     * Query that processSearchContactResponse sends again when a type 34 reply brings a nonce
     * instead of results.
     */
    public String pendingQuery;
    /**
     * Query that RetryTask uses both to resend the whole search and to ask for missing parts.
     */
    public String searchQuery;
    public SIPProvider provider;
    /**
     * Static set of the pin values (attribute 40) seen in search and missing-part replies. The
     * HashSet drops repeats, and the constructor clears it, which empties it for every instance.
     */
    public static HashSet<String> actualPins = new HashSet<String>();
    /**
     * The response parsers set retryTask.keepRunning and interrupt retryThread to wake it from its
     * sleep. Both must be non-null by the time a search reply is parsed.
     */
    public RetryTask retryTask;
    public Thread retryThread;
    /**
     * Sorts contacts by sortKey in its natural compareTo order. It sorts searchUtil.contacts after
     * each newly counted part and the fragment's static searchResults after every search reply.
     */
    public Comparator<ContactEntry> contactComparator = new Comparator<ContactEntry>() {
        @Override
        public int compare(ContactEntry l, ContactEntry r) {
            return l.sortKey.compareTo(r.sortKey);
        }
    };

    /**
     * Keeps the provider, whose socket address, device id, context, config and listener lists all
     * methods use. It also empties the static actualPins.
     */
    public SignUpHandler(SIPProvider provider){
        this.provider = provider;
        actualPins.clear();
    }

    /**
     * Writes a 0xD2 request. It holds the pin (1), the phone number (0xDE) and a two-byte retry
     * flag (0xDF). When both the nonce and the account password are non-empty, it adds the nonce
     * (5) and a hash (2) of nonce, pin and password. The phone number and flag are stored first so
     * a type 211 reply can rebuild this packet. The header length here is index itself, which
     * counts the four header bytes. Returns the number of bytes written.
     */
    public final int buildSignUpPacketWithNonce(byte[] outputBuffer, String phoneNumber, boolean isOtpRequestedForAutoSignUpRetry) {
        String passwordCorrect = SIPProvider.config.accountProvider.getAccount().password;
        String signUpPin= SIPProvider.config.accountProvider.getAccount().signUpPin;

        byte[] signUpPin_bytes = signUpPin.getBytes();
        signupPhone = phoneNumber;
        signupFlag = isOtpRequestedForAutoSignUpRetry;
        byte[] phoneNumber_bytes = phoneNumber.getBytes();
        Timber.d("buildPacketForSignOut for: " + new String(signUpPin_bytes));

        new ByteArray(DeviceUtils.getUniqueId(provider.context));

        // Bytes 0-1 carry the message type. Bytes 2-3 are skipped for now and filled at the end,
        // once index gives the final size.
        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 0xD2;

        // Attributes start after the four header bytes. Each is written as a zero byte, the type
        // byte, a zero byte and the low byte of the value length, so only types and lengths up to
        // 255 fit. For the pin "1234", offsets 4 to 11 get 0,1,0,4,'1','2','3','4' and index ends
        // at 12.
        int index = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 1;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) signUpPin_bytes.length;
        for (int i = 0; i < signUpPin_bytes.length; i++) {
            outputBuffer[index++] = signUpPin_bytes[i];
        }

        // The phone number from the caller, written byte for byte from getBytes(), with the same
        // one-byte length as the pin.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xDE;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) phoneNumber_bytes.length;
        for (int i = 0; i < phoneNumber_bytes.length; i++) {
            outputBuffer[index++] = phoneNumber_bytes[i];
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xDF;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 2;//Data length.

        // The flag value is always two bytes: 0,1 when an OTP retry was requested and 0,0
        // otherwise. So this attribute adds exactly six bytes.
        if (isOtpRequestedForAutoSignUpRetry) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;
        } else {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 0;
        }

        // The nonce and hash blocks are written together or not at all. If the nonce or the
        // password is empty, the packet ends right after the flag attribute.
        if (!passwordNonce.isEmpty() && !TextUtils.isEmpty(passwordCorrect)) {
            // password nonce
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 5;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordNonce.length;
            for (int i = 0; i < passwordNonce.length; i++) {
                outputBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
            ByteArray passwordHash = new ByteArray(100);
            ByteArray ba = new ByteArray(100);
            ba.reset();
            // The hash input is the nonce, then the pin, then the password, in that order.
            // ByteArrayHasher.hash writes into passwordHash, and its resulting length fills the
            // one-byte length of attribute 2.
            ba.append(passwordNonce).append(signUpPin).append(passwordCorrect);
            ByteArrayHasher.hash(passwordHash,ba);
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 2;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordHash.length;
            for (int i = 0; i < passwordHash.length; i++) {
                outputBuffer[index++] = passwordHash.getCharacterAt(i);
            }
        }

        // The length is written big-endian: an index of 300 gives byte 2 = 1 and byte 3 = 44,
        // since 300 = 256 + 44.
        outputBuffer[2] =  (byte)(index >> 8 & 255);
        outputBuffer[3] = (byte)(index & 255);

        Timber.d("Signup Packet: "+new String(outputBuffer));
        return index;
    }

    /**
     * Builds a 0x33 request with these attributes: pin (1), nonce (5), language (0xCD),
     * manufacturer (0xCB), model (0xCC), email_bytes (38), server name (4), attribute 7 when
     * signupNumbersPresent is set, attribute 11, device id (9) and app version (0x9011).
     * sendPacket and the type 213 reply choose it when e_2.h(e_2.e(signUpPin)) is true. The header
     * holds index - 4, the length after the header.
     */
    public final int buildEmailSignUpPacket(byte[] outputBuffer) {
        log.debug("buildPacketForEmailSignUp called");
        String serverURL = SIPProvider.config.serverName;
        byte[] serverURL_bytes = serverURL.getBytes();
        byte[] signUpPin_bytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        // email_bytes is e_2.e applied to the sign-up pin. The callers test the same expression
        // before choosing this builder.
        byte[] email_bytes = e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin).getBytes();

        // Locale.getDefault().getLanguage() returns an empty string for a locale without a
        // language. "en" is used then, so attribute 0xCD always has a value.
        String inBuiltDeviceLanguageISOStr = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(inBuiltDeviceLanguageISOStr)) {
            inBuiltDeviceLanguageISOStr = "en";
        }
        log.debug("buildPacketForEmailSignUp handsetLanguageISO = "+inBuiltDeviceLanguageISOStr);

        byte[] inBuiltDeviceLanguageISO_bytes = inBuiltDeviceLanguageISOStr.getBytes();
        log.debug("buildPacketForEmailSignUp proper email = "+ e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin));
        log.debug("buildPacketForEmailSignUp formatted email = "+SIPProvider.config.accountProvider.getAccount().signUpPin);

        // Built from provider.deviceId. Its length fills both bytes of the length field of
        // attribute 9 further down.
        ByteArray imeiValue = new ByteArray(provider.deviceId);

        Timber.d("buildPacketForSignUp");

        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 0x33;

        int index = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 1;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) signUpPin_bytes.length;
        for (int i = 0; i < signUpPin_bytes.length; i++) {
            outputBuffer[index++] = signUpPin_bytes[i];
        }

        // passwordNonce is never set to null in this class, only reset and appended to. So this
        // test always passes, and with an empty nonce attribute 5 is written with length 0 and no
        // value bytes.
        if (passwordNonce != null) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 5;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordNonce.length;
            for (int i = 0; i < passwordNonce.length; i++) {
                outputBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCD;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) inBuiltDeviceLanguageISO_bytes.length;
        for (int i = 0; i < inBuiltDeviceLanguageISO_bytes.length; i++) {
            outputBuffer[index++] = inBuiltDeviceLanguageISO_bytes[i];
        }

        // device manufacturer and model
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCB;
        String deviceManufacturer = Build.MANUFACTURER;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceManufacturer.getBytes().length;
        for (int i = 0; i < deviceManufacturer.getBytes().length; i++) {
            outputBuffer[index++] = deviceManufacturer.getBytes()[i];
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCC;
        String deviceModel = Build.MODEL;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceModel.getBytes().length;
        for (int i = 0; i < deviceModel.getBytes().length; i++) {
            outputBuffer[index++] = deviceModel.getBytes()[i];
        }

        // Attribute 38 carries email_bytes. The pin already went out as attribute 1 in its own
        // form.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 38;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) email_bytes.length;
        for (int i = 0; i < email_bytes.length; i++) {
            outputBuffer[index++] = email_bytes[i];
        }


        // The configured server name, written as attribute 4.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) serverURL_bytes.length;
        for (int i = 0; i < serverURL_bytes.length; i++) {
            outputBuffer[index++] = serverURL_bytes[i];
        }

        // Written only when signup numbers were seen by a builder that sets the static flag; its
        // one-byte value is always 1.
        if (signupNumbersPresent) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 7;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;//Data length.
            outputBuffer[index++] = 1;//Value
        }

        // The two value bytes are always 0x38, 0x00. Every sign-up style builder writes this
        // attribute the same way.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 11;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 2; // Data Length
        outputBuffer[index++] = 0x38; // Data
        outputBuffer[index++] = 0;


        // Unlike the one-byte lengths above, attribute 9 writes the high byte of the length too: a
        // 300-byte id gives 0x01, 0x2C.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 9;
        outputBuffer[index++] = (byte) ((imeiValue.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (imeiValue.length & 0xFF);
        for (int i = 0; i < imeiValue.length; i++) {
            outputBuffer[index++] = (byte) imeiValue.getCharacterAt(i);
        }

        // A non-empty configured app version is used. Otherwise SIPProvider.getVersion() supplies
        // the string.
        ByteArray appVersion;
        if (TextUtils.isEmpty(SIPProvider.config.appVersion)) {
            appVersion = new ByteArray(SIPProvider.getVersion());
        } else {
            appVersion = new ByteArray(SIPProvider.config.appVersion);
        }

        // Type bytes 0x90, 0x11 make type 0x9011, the only attribute type in this class with a
        // non-zero high byte. Its length is two full bytes like attribute 9.
        outputBuffer[index++] = (byte) 0x90;
        outputBuffer[index++] = 0x11;
        outputBuffer[index++] = (byte) ((appVersion.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (appVersion.length & 0xFF);
        for (int i = 0; i < appVersion.length; i++) {
            outputBuffer[index++] = (byte) appVersion.getCharacterAt(i);
        }

        // The length leaves out the four header bytes, so an index of 120 writes 116 as 0, 116.
        int length = index - 4;
        outputBuffer[2] =  (byte)(length >> 8 & 255);
        outputBuffer[3] = (byte)(length & 255);
        return index;

    }
    /**
     * Builds the search contact request packet.
     *
     * @return the length of bytes copied in byte array.
     */
    public int buildSearchContactPacket(byte[] outputBuffer, String name) {
        // Writes message 33. With a nonce it adds the nonce (5) and a hash (2) of nonce, pin and
        // password. Then come the pin (40) and the query as attribute 20 when it is non-empty. The
        // header holds index, counting the header bytes. The server replies with type 34, which
        // processSearchContactResponse parses.
        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 33;

        int index = 4;
        // With an empty nonce, neither attribute 5 nor attribute 2 is written. A type 34 reply
        // that then brings a nonce makes processSearchContactResponse store it and send this
        // request again for pendingQuery.
        if (!passwordNonce.isEmpty()) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) 5;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) (passwordNonce.length);
            for (int i = 0; i < passwordNonce.length; i++) {
                outputBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
            ByteArray passwordHash = new ByteArray(100);
            ByteArray ba = new ByteArray(100);
            Timber.d("buildPacketForSearchContactRequest: keyAutoSignUp = "+passwordNonce + " sign up pin = "+ SIPProvider.config.accountProvider.getAccount().signUpPin);
            // Same hash input order as the sign-up packet: nonce, then pin, then password.
            ba.append(passwordNonce).append(SIPProvider.config.accountProvider.getAccount().signUpPin).append(SIPProvider.config.accountProvider.getAccount().password);
            ByteArrayHasher.hash(passwordHash,ba);
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) 2;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) (passwordHash.length);
            for (int i = 0; i < passwordHash.length; i++) {
                outputBuffer[index++] = passwordHash.getCharacterAt(i);
            }
        } else {
            Timber.d("buildPacketForSearchContactRequest: empty key");
        }

        // The pin goes out as attribute 40 here, not as attribute 1 as in the sign-up builders.
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 40;
        byte[] pin = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) pin.length;
        for (int i = 0; i < pin.length; i++) {
            outputBuffer[index++] = pin[i];
        }

        // The test counts chars, but the length written is the byte count from getBytes(), which
        // can be larger for non-ASCII text.
        if (name.length() > 0) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) 20;
            byte[] nameBytes = name.getBytes();
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) nameBytes.length;
            for (int i = 0; i < nameBytes.length; i++) {
                outputBuffer[index++] = nameBytes[i];
            }
        }

        // Header length is index, so a packet that ends at index 40 writes 0, 40.
        outputBuffer[2] = (byte) (index >> 8 & 255);
        outputBuffer[3] = (byte) (index & 255);
        return index;
    }

    /**
     * Writes message 0x31 with the pin (1) and the device id (9). When the nonce and phoneNumber
     * are both non-empty, it adds the nonce (5) and a hash (6) of nonce, pin and phoneNumber.
     * sendPacket calls it for step 104 with its otp argument as phoneNumber, and the type 50 reply
     * passes the account password there. The header holds index.
     */
    public final int buildSignOutPacket(byte[] outputBuffer, String phoneNumber) {
        byte[] signUpPin_bytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        Timber.d("buildPacketForSignOut for: " + new String(signUpPin_bytes));
        ByteArray imeiValue = new ByteArray(provider.deviceId);

        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 0x31;

        int index = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 1;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) signUpPin_bytes.length;
        for (int i = 0; i < signUpPin_bytes.length; i++) {
            outputBuffer[index++] = signUpPin_bytes[i];
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = 9;
        outputBuffer[index++] = (byte) ((imeiValue.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (imeiValue.length & 0xFF);
        for (int i = 0; i < imeiValue.length; i++) {
            outputBuffer[index++] = (byte) imeiValue.getCharacterAt(i);
        }

        // An empty phoneNumber leaves out both the nonce and the hash, even when a nonce is
        // stored.
        if (!passwordNonce.isEmpty() && !TextUtils.isEmpty(phoneNumber)) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 5;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordNonce.length;
            for (int i = 0; i < passwordNonce.length; i++) {
                outputBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
            ByteArray passwordHash = new ByteArray(100);
            ByteArray ba = new ByteArray(100);
            ba.reset();
            // Hash input: nonce, then pin, then the phoneNumber argument.
            ba.append(passwordNonce).append(SIPProvider.config.accountProvider.getAccount().signUpPin).append(phoneNumber);
            ByteArrayHasher.hash(passwordHash,ba);
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 6;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordHash.length;
            for (int i = 0; i < passwordHash.length; i++) {
                outputBuffer[index++] = passwordHash.getCharacterAt(i);
            }
        }

        outputBuffer[2] = (byte) (index >> 8 & 255);
        outputBuffer[3] = (byte) (index & 255);

        Timber.d("Signup Packet: "+new String(outputBuffer));
        return index;
    }

    /**
     * Writes a sign-up request whose type byte is signupType; every call in this class passes 1.
     * Attributes: pin (1) unless signupNumbersPending is set, server name (4), the menu value "1"
     * (10) only when menu is 1, nonce (5) when non-empty, language, manufacturer, model, attribute
     * 7 when signupNumbersPresent is set, attribute 11, device id (9) and app version (0x9011). No
     * hash is added. The header holds index - 4.
     */
    public final int buildSignUpPacket(byte signupType, byte[] outputBuffer, int menu) {
        String serverURL = SIPProvider.config.serverName;
        byte[] serverURL_bytes = serverURL.getBytes();
        byte[] signUpPin_bytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();

        String inBuiltDeviceLanguageISOStr = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(inBuiltDeviceLanguageISOStr)) {
            inBuiltDeviceLanguageISOStr = "en";
        }
        byte[] inBuiltDeviceLanguageISO_bytes = inBuiltDeviceLanguageISOStr
                .getBytes();

        // provider.deviceId is used as is here, where the other builders pass it to a new
        // ByteArray first.
        ByteArray imeiValue = provider.deviceId;

        Timber.d("buildPacketForSignUp");

        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) signupType;

        int index = 4;
        // A non-empty signupNumbers list sets both static flags. An empty list leaves them as
        // earlier calls set them, so the pin can stay left out after the list has emptied.
        if (SIPProvider.getConfiguration().signupNumbers.size()>0){
            signupNumbersPending = true;
            signupNumbersPresent = true;
        }
        // When signup numbers are pending, the packet carries no pin attribute at all and starts
        // with the server name.
        if (!signupNumbersPending)
        {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) signUpPin_bytes.length;
            for (int i = 0; i < signUpPin_bytes.length; i++)
            {
                outputBuffer[index++] = signUpPin_bytes[i];
            }
        }


        outputBuffer[index++] = 0;
        outputBuffer[index++] = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) serverURL_bytes.length;
        for (int i = 0; i < serverURL_bytes.length; i++) {
            outputBuffer[index++] = serverURL_bytes[i];
        }

        // sendPacket passes 0 or 1. The type 213 reply passes the signupStep field, which is 1
        // only after step 103, so any other value leaves out attribute 10.
        if (menu == 1) {
            byte[] menu_bytes = "1".getBytes();
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 10;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) menu_bytes.length;
            for (int i = 0; i < menu_bytes.length; i++) {
                outputBuffer[index++] = menu_bytes[i];
            }
        }

        // Only the nonce is sent here. Unlike the verification, sign-out and search builders, this
        // builder adds no hash attribute.
        if (passwordNonce != null && !passwordNonce.isEmpty()) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 5;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) passwordNonce.length;
            for (int i = 0; i < passwordNonce.length; i++) {
                outputBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
        }

        // device language is always sent
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCD;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) inBuiltDeviceLanguageISO_bytes.length;
        for (int i = 0; i < inBuiltDeviceLanguageISO_bytes.length; i++) {
            outputBuffer[index++] = inBuiltDeviceLanguageISO_bytes[i];
        }


        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCB;
        String deviceManufacturer = Build.MANUFACTURER;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceManufacturer.getBytes().length;
        for (int i = 0; i < deviceManufacturer.getBytes().length; i++) {
            outputBuffer[index++] = deviceManufacturer.getBytes()[i];
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCC;
        String deviceModel = Build.MODEL;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceModel.getBytes().length;
        for (int i = 0; i < deviceModel.getBytes().length; i++) {
            outputBuffer[index++] = deviceModel.getBytes()[i];
        }

        if (signupNumbersPresent) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 7;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;//Data length.
            outputBuffer[index++] = 1;//Value
        }



        outputBuffer[index++] = 0;
        outputBuffer[index++] = 11;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 2; // Data Length
        outputBuffer[index++] = 0x38; // Data
        outputBuffer[index++] = 0;


        outputBuffer[index++] = 0;
        outputBuffer[index++] = 9;
        // Two-byte length for the device id, high byte first.
        outputBuffer[index++] = (byte) ((imeiValue.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (imeiValue.length & 0xFF);
        for (int i = 0; i < imeiValue.length; i++) {
            outputBuffer[index++] = (byte) imeiValue.getCharacterAt(i);
        }

        ByteArray appVersion;
        if (TextUtils.isEmpty(SIPProvider.config.appVersion)) {
            appVersion = new ByteArray(SIPProvider.getVersion());
        } else {
            appVersion = new ByteArray(SIPProvider.config.appVersion);
        }

        outputBuffer[index++] = (byte) 0x90;
        outputBuffer[index++] = 0x11;
        outputBuffer[index++] = (byte) ((appVersion.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (appVersion.length & 0xFF);
        for (int i = 0; i < appVersion.length; i++) {
            outputBuffer[index++] = (byte) appVersion.getCharacterAt(i);
        }

        // Same rule as the other builders of this kind: the header length excludes the first four
        // bytes.
        int length = index - 4;
        outputBuffer[2] = (byte) (length >> 8 & 255);
        outputBuffer[3] = (byte) (length & 255);
        return index;

    }






    /**
     * Builds packet for registration verification code.
     *
     * @param outBuffer
     *            data buffer
     * @return length of bytes
     */
    public final int buildVerificationPacket(byte[] outBuffer,
                                        String verificationCode) {
        // Writes message 3 with the pin (1). With a nonce, it adds the nonce (5) and a hash (6) of
        // nonce, pin and verificationCode. sendPacket step 101 passes its otp argument as
        // verificationCode. The header holds index - 4.
        byte[] pinBytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        byte[] verificationCodeBytes = verificationCode.getBytes();
        Timber.d("buildPacketForRegistrationVerification");

        outBuffer[0] = 0;
        outBuffer[1] = (byte) 3;
        int index = 4;
        outBuffer[index++] = 0;
        outBuffer[index++] = (byte) 1;
        outBuffer[index++] = 0;
        outBuffer[index++] = (byte) pinBytes.length;
        for (int i = 0; i < pinBytes.length; i++) {
            outBuffer[index++] = pinBytes[i];
        }

        // Without a stored nonce, only the pin is sent and the code itself does not appear in the
        // packet.
        if (!passwordNonce.isEmpty()) {
            outBuffer[index++] = 0;
            outBuffer[index++] = 5;
            outBuffer[index++] = 0;
            outBuffer[index++] = (byte) passwordNonce.length;
            for (int i = 0; i < passwordNonce.length; i++) {
                outBuffer[index++] = passwordNonce.getCharacterAt(i);
            }
            ByteArray passwordHash = new ByteArray(100);
            ByteArray ba = new ByteArray();
            // The hash input is the nonce, the pin and the verification code, so the code reaches
            // the server only inside the hash.
            ba.append(passwordNonce).append(SIPProvider.config.accountProvider.getAccount().signUpPin).append(verificationCode);
            ByteArrayHasher.hash(passwordHash,ba);
            outBuffer[index++] = 0;
            outBuffer[index++] = 6;
            outBuffer[index++] = 0;
            outBuffer[index++] = (byte) passwordHash.length;
            for (int i = 0; i < passwordHash.length; i++) {
                outBuffer[index++] = passwordHash.getCharacterAt(i);
            }
        }
        int length = index - 4;
        outBuffer[2] = (byte) (length >> 8 & 255);
        outBuffer[3] = (byte) (length & 255);
        return index;
    }

    /**
     * Sends one type 35 request for part packetNo of the search for name; RetryTask calls it once
     * per missing part. Any exception is logged and swallowed, so the retry loop moves on to the
     * next part. This covers a null searchUtil in the log line and a failed send.
     */
    public void requestMissingPacket(String name, int packetNo) {

        try {
            Timber.v("sending missing makeRequest for " + packetNo + " Total packet " + searchUtil.totalPacketCount);
            // A 1000-byte buffer limits the request. A longer query would throw past the end of
            // the array and be caught below.
            byte[] outputBuffer = new byte[1000];
            int length = buildMissingPacketRequest(outputBuffer, name, packetNo);
            DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
            sendPacket.setSocketAddress(provider.socketAddress);
            provider.send(sendPacket);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Writes message 35. It adds the query as attribute 20 when non-empty, then the part number as
     * attribute 33 in two bytes, so part 258 gives 0x01, 0x02. The header holds index. The
     * server's answer is type 36, parsed by processMissingContactResponse.
     */
    public int buildMissingPacketRequest(byte[] outputBuffer, String name, int packetNo) {
        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 35;

        int index = 4;
        if (name.length() > 0) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) 20;
            byte[] pin = name.getBytes();
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) pin.length;
            for (int i = 0; i < pin.length; i++) {
                outputBuffer[index++] = pin[i];
            }
        }

        // packet sequence
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 33;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 2;
        outputBuffer[index++] = (byte) ((packetNo >> 8) & 255);
        outputBuffer[index++] = (byte) (packetNo & 255);

        // The header length counts the four header bytes, like the search request.
        outputBuffer[2] = (byte) (index >> 8 & 255);
        outputBuffer[3] = (byte) (index & 255);
        return index;
    }

    /**
     * Maps a step code to a builder and sends the result to provider.socketAddress. Step 100
     * starts sign-up, 101 sends the OTP, 102 the voice-call request, 103 sign-up with the menu
     * attribute and 104 sign-out with otp as the phone field. The parameter shadows the field.
     * Only steps 100 and 103 update the field, to 0 and 1, and a later type 213 reply uses it as
     * the menu argument.
     */
    public void sendPacket(int signupStep, String otp) {

        try {
            byte[] outputBuffer = new byte[1000];
            int length = 0;
            // With nonce sign-up enabled, the first packet only asks for a nonce (0xD4), and the
            // type 213 reply then sends the real sign-up packet. Otherwise the email or plain
            // builder runs right away.
            if (signupStep == 100) {
                this.signupStep = 0;
                if (SIPProvider.config.nonceSignUpEnabled) {
                    length = buildNonceRequestPacket(outputBuffer);
                } else {
                    // The same e_2.h(e_2.e(signUpPin)) test is used in handleSignUpResponse to
                    // choose between the two builders.
                    if (e_2.h(e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin))) {
                        length = buildEmailSignUpPacket(outputBuffer);
                    } else{
                        length = buildSignUpPacket((byte) 1, outputBuffer, 0);
                    }
                }
            } else if (signupStep == 101) {
                length = buildVerificationPacket(outputBuffer, otp);
            } else if (signupStep == 102) {
                length = buildVoiceCallPacket(outputBuffer);
            } else if (signupStep == 103) {
                // Step 103 also goes through the nonce request when that is enabled; the menu
                // value comes back later from this field when the type 213 reply arrives.
                this.signupStep = 1;
                if (SIPProvider.config.nonceSignUpEnabled) {
                    length = buildNonceRequestPacket(outputBuffer);
                } else {
                    length = buildSignUpPacket((byte) 1, outputBuffer, 1);
                }
            } else if(signupStep == 104){
                // For step 104 the otp argument becomes the phone field of the sign-out packet and
                // part of its hash.
                length = buildSignOutPacket(outputBuffer,otp);
            }

            // A step code not matched above leaves length at 0. When socketAddress is set, a
            // zero-length datagram is still built and sent.
            Timber.i("Sending signup packet to : " + provider.socketAddress + " Data length: " + length);

            // With no socket address the packet is dropped and only the log line above records the
            // attempt.
            if (provider.socketAddress != null) {
                Timber.i("Sending signup packet : " + new String(outputBuffer, 0, length));
                DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
                sendPacket.setSocketAddress(provider.socketAddress);
                provider.send(sendPacket);
            }
        } catch (Exception ex) {
            // Exceptions, including a write past the 1000-byte buffer, are printed to standard
            // output and the step is not retried here.
            System.out.println("error to send signup packet:" + ex);
        }
    }

    /**
     * Writes message 2 with only the pin (1). It fills the header length as it goes instead of at
     * the end. dataLength is the pin length plus 4, the attribute header, so an 11-byte pin gives
     * 15 and a returned length of 19. Only the low byte of dataLength is written.
     */
    public final int buildVoiceCallPacket(byte[] outputBuffer) {
        byte[] phoneNumberBytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        Timber.d("buildPacketForVoiceCall");

        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 0x02;

        int index = 2;
        int dataLength = phoneNumberBytes.length + 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) dataLength;

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 1;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) phoneNumberBytes.length;
        for (int i = 0; i < phoneNumberBytes.length; i++) {
            outputBuffer[index++] = phoneNumberBytes[i];
        }

        return index;

    }

    /**
     * Writes message 0xD4, which asks for a nonce. It matches buildSignUpPacket without the menu
     * and nonce attributes, and adds attribute 38 when e_2.h(e_2.e(signUpPin)) holds. The type 213
     * reply stores the returned nonce and sends the full sign-up packet. The header holds index -
     * 4.
     */
    public final int buildNonceRequestPacket(byte[] outputBuffer) {
        String serverURL = SIPProvider.config.serverName;
        byte[] serverURL_bytes = serverURL.getBytes();
        byte[] signUpPin_bytes = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        byte[]emailBytes = null;
        // emailBytes stays null unless the test holds, and a null value leaves out attribute 38
        // below.
        if (e_2.h(e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin))) {
            emailBytes = e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin).getBytes();
        }

        String inBuiltDeviceLanguageISOStr = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(inBuiltDeviceLanguageISOStr)) {
            inBuiltDeviceLanguageISOStr = "en";
        }
        byte[] inBuiltDeviceLanguageISO_bytes = inBuiltDeviceLanguageISOStr
                .getBytes();
        log.debug("buildPacketForSignUp handsetLanguageISO = "+inBuiltDeviceLanguageISOStr);

        ByteArray imeiValue = new ByteArray(provider.deviceId);

        Timber.d("buildPacketForNonce");

        outputBuffer[0] = 0;
        outputBuffer[1] = (byte) 0xD4;


        int index = 4;
        // Same static flag update as in buildSignUpPacket, so either builder can switch off the
        // pin for later packets.
        if (SIPProvider.getConfiguration().signupNumbers.size()>0){
            signupNumbersPending = true;
            signupNumbersPresent = true;
        }
        if (!signupNumbersPending)
        {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) signUpPin_bytes.length;
            for (int i = 0; i < signUpPin_bytes.length; i++)
            {
                outputBuffer[index++] = signUpPin_bytes[i];
            }
        }

        if (emailBytes != null) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 38;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = (byte) emailBytes.length;
            for (int i = 0; i < emailBytes.length; i++) {
                outputBuffer[index++] = emailBytes[i];
            }
        }


        outputBuffer[index++] = 0;
        outputBuffer[index++] = 4;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) serverURL_bytes.length;
        for (int i = 0; i < serverURL_bytes.length; i++) {
            outputBuffer[index++] = serverURL_bytes[i];
        }



        // device language is always sent
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCD;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) inBuiltDeviceLanguageISO_bytes.length;
        for (int i = 0; i < inBuiltDeviceLanguageISO_bytes.length; i++) {
            outputBuffer[index++] = inBuiltDeviceLanguageISO_bytes[i];
        }


        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCB;
        String deviceManufacturer = Build.MANUFACTURER;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceManufacturer.getBytes().length;
        for (int i = 0; i < deviceManufacturer.getBytes().length; i++) {
            outputBuffer[index++] = deviceManufacturer.getBytes()[i];
        }

        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) 0xCC;
        String deviceModel = Build.MODEL;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = (byte) deviceModel.getBytes().length;
        for (int i = 0; i < deviceModel.getBytes().length; i++) {
            outputBuffer[index++] = deviceModel.getBytes()[i];
        }

        if (signupNumbersPresent) {
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 7;
            outputBuffer[index++] = 0;
            outputBuffer[index++] = 1;//Data length.
            outputBuffer[index++] = 1;//Value
        }



        outputBuffer[index++] = 0;
        outputBuffer[index++] = 11;
        outputBuffer[index++] = 0;
        outputBuffer[index++] = 2; // Data Length
        outputBuffer[index++] = 0x38; // Data
        outputBuffer[index++] = 0;


        outputBuffer[index++] = 0;
        outputBuffer[index++] = 9;
        outputBuffer[index++] = (byte) ((imeiValue.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (imeiValue.length & 0xFF);
        for (int i = 0; i < imeiValue.length; i++) {
            outputBuffer[index++] = (byte) imeiValue.getCharacterAt(i);
        }

        ByteArray appVersion;
        if (TextUtils.isEmpty(SIPProvider.config.appVersion)) {
            appVersion = new ByteArray(SIPProvider.getVersion());
        } else {
            appVersion = new ByteArray(SIPProvider.config.appVersion);
        }

        outputBuffer[index++] = (byte) 0x90;
        outputBuffer[index++] = 0x11;
        outputBuffer[index++] = (byte) ((appVersion.length >> 8) & 0xFF);
        outputBuffer[index++] = (byte) (appVersion.length & 0xFF);
        for (int i = 0; i < appVersion.length; i++) {
            outputBuffer[index++] = (byte) appVersion.getCharacterAt(i);
        }

        // Length after the header, the same convention as buildSignUpPacket.
        int length = index - 4;
        outputBuffer[2] = (byte) (length >> 8 & 255);
        outputBuffer[3] = (byte) (length & 255);
        return index;

    }



    /**
     * Parses the sign-up acknowledgement and notifies the listeners.
     */
    public final void processAutoSignUpResponse(byte[] responseBuffer) {
        // Walks the attributes of a type 4 reply into local buffers. Attribute 5 replaces
        // passwordNonce, and feature and sign-up listeners hear about attributes 151, 152 and 224
        // as they arrive. After the loop, status 1 means success: credentials go on only when
        // attribute 8 was present, onSignUpSuccess runs either way, and notification listeners get
        // any welcome text. Any other status, including none at all (-1), gives onSignUpFailed
        // with attribute 25's text or "".
        ByteArray encryptedPasswordArrayAutoSignUp = new ByteArray(100);
        ByteArray phoneNumberArrayAutoSignUp = new ByteArray(100);
        ByteArray actualPinNumber = new ByteArray(100);

        ByteArray phoneNumberArrayManual = new ByteArray(100);

        ByteArray sipUserName = new ByteArray(100);

        ByteArray errorDescription = new ByteArray(500);
        ByteArray message = new ByteArray(500);
        ByteArray fromMessage = new ByteArray(500);

        int State = -1;

        // The cursor starts at 4 and runs up to this value. So the header is read as the end
        // offset of the attributes, counting the four header bytes.
        int messageLength = ((responseBuffer[2] & 0xFF) << 8)
                | (responseBuffer[3] & 0xFF);

        int totalbyte = 4;
        // Each round reads a 4-byte attribute header. An unknown type, or a known type with length
        // 0, goes to the last branch and skips attributeLength bytes, so the cursor still moves at
        // least 4 and the loop ends.
        while (totalbyte < messageLength) {
            int attributeType = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                    | (responseBuffer[totalbyte++] & 0xFF);

            int attributeLength = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                    | (responseBuffer[totalbyte++] & 0xFF);

            Timber.d("processAutoSignUp: Attribute Type: "
                    + attributeType + " Attribute Length: "
                    + attributeLength);

            // The status, IM, file-transfer and 224 values are read as exactly two bytes. The
            // cursor moves by 2 whatever attributeLength says.
            if (attributeType == 3
                    && attributeLength > 0) {
                State = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                        | (responseBuffer[totalbyte++] & 0xFF);
                Timber.d("processAutoSignUp: got STATUS: " + State);
            } else if (attributeType == 150
                    && attributeLength > 0) {
                message.append(responseBuffer, totalbyte,
                        attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got WELCOME_MESSAGE: " + message);
            } else if (attributeType == 154
                    && attributeLength > 0) {
                fromMessage.append(responseBuffer, totalbyte,
                        attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got NOTIFICATION_USER_NAME: " + fromMessage);
            } else if (attributeType == 25
                    && attributeLength > 0) {
                errorDescription.append(responseBuffer, totalbyte,
                        attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got ERROR_DESCRIPTION: " + errorDescription);
            } else if (attributeType == 151
                    && attributeLength > 0) {
                int imStatus = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                        | (responseBuffer[totalbyte++] & 0xFF);
                // Each feature listener gets true only for the value 1; any other two-byte value
                // turns the feature off.
                for (FeatureListener listener : provider.featureListeners) {
                    listener.onImEnabled(imStatus == 1);
                }
                Timber.d("processAutoSignUp: got IM_ENABLE: "+ imStatus);
            } else if (attributeType == 152
                    && attributeLength > 0) {
                int fileTStatus = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                        | (responseBuffer[totalbyte++] & 0xFF);
                for (FeatureListener listener : provider.featureListeners) {
                    listener.onFileTransferEnabled(fileTStatus == 1);
                }
                Timber.d("processAutoSignUp: got FILE_TRANSFER_ENABLE: "+fileTStatus);
            } else if (attributeType == 5
                    && attributeLength > 0) {
                // Reset first so the new nonce replaces the old one instead of being added to its
                // end.
                passwordNonce.reset();
                passwordNonce.append(responseBuffer, totalbyte, attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got PASSWORD_NONCE: " + passwordNonce);
            } else if (attributeType == 1
                    && attributeLength > 0) {
                phoneNumberArrayAutoSignUp.reset();
                phoneNumberArrayAutoSignUp.append(responseBuffer, totalbyte, attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got PHONE_NUMBER: " + phoneNumberArrayAutoSignUp);
            } else if (attributeType == 15
                    && attributeLength > 0) {
                sipUserName.reset();
                sipUserName.append(responseBuffer, totalbyte, attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got SIP_USER_NAME: " + sipUserName);
            } else if (attributeType == 31
                    && attributeLength > 0) {
                phoneNumberArrayManual.reset();
                phoneNumberArrayManual.append(responseBuffer, totalbyte, attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got CALLER_ID_VALUE: " + phoneNumberArrayManual);
            } else if (attributeType == 8
                    && attributeLength > 0) {
                encryptedPasswordArrayAutoSignUp.reset();
                encryptedPasswordArrayAutoSignUp.append(responseBuffer,
                        totalbyte, attributeLength);
                totalbyte = totalbyte + attributeLength;
                Timber.d("processAutoSignUp: got ENCRYPTED_PASSWORD");
            }else if(attributeType == 20 && attributeLength >0)
            {
                // Attributes 20, 26, 21 and 22 are skipped over and only logged when debug is on;
                // their values are not kept.
                ByteArray name = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                totalbyte += (int)attributeLength;
                if (SIPProvider.debugEnabled) {
                    Timber.d("processAutoSignUp: got NAME: " + name);
                }
            } else if(attributeType == 26 && attributeLength >0)
            {
                ByteArray officerId = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                totalbyte += (int)attributeLength;
                if (SIPProvider.debugEnabled) {
                    Timber.d("processAutoSignUp: got OFFICER_ID: " + officerId);
                }
            }else if(attributeType == 21 && attributeLength >0)
            {
                ByteArray designation = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                totalbyte += (int)attributeLength;
                if (SIPProvider.debugEnabled) {
                    Timber.d("processAutoSignUp: got DESIGNATION: " + designation);
                }
            }else if(attributeType == 22 && attributeLength >0)
            {
                ByteArray officeId = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                totalbyte += (int)attributeLength;
                if (SIPProvider.debugEnabled) {
                    Timber.d("processAutoSignUp: got OFFICE_NAME: " + officeId);
                }
            }else if(attributeType == 40){
                // Unlike most types, 40 has no length check. Its value fills actualPinNumber,
                // which becomes the identity when the configuration lists signup numbers.
                ByteArray pin = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                totalbyte += (int)attributeLength;
                actualPinNumber.copy(pin);
                Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPinNumber + " " + (actualPinNumber == null));
            }else if (attributeType == 224) {
                // Every sign-up listener gets the raw two-byte value, as it is parsed, before the
                // final status is known.
                int clientSignUpStatusValue = ((responseBuffer[totalbyte++] & 0xFF) << 8) | (responseBuffer[totalbyte++] & 0xFF);
                for (SignUpListener listener : provider.signUpListeners) {
                    listener.onClientSignUpStatus(clientSignUpStatusValue);
                }
                Timber.v("processAutoSignUp: got CLIENT_SIGNUP_STATUS: " + clientSignUpStatusValue);
            }else {
                totalbyte = totalbyte + attributeLength;
            }
        }

        if (State == 1) {
            if (!encryptedPasswordArrayAutoSignUp.isEmpty()) {
                // The identity is the pin from attribute 40 when signupNumbers is non-empty,
                // otherwise the phone number from attribute 1. notifySignUpResult uses it as the
                // key for decoding the password.
                notifySignUpResult(
                        new ByteArray().copy(SIPProvider.getConfiguration().signupNumbers.size() > 0 ? actualPinNumber : phoneNumberArrayAutoSignUp),
                        new ByteArray().copy(passwordNonce),
                        new ByteArray().copy(encryptedPasswordArrayAutoSignUp),
                        new ByteArray().copy(sipUserName),
                        new ByteArray().copy(phoneNumberArrayManual)
                );
            }

            for(SignUpListener listener:provider.signUpListeners)
            {
                listener.onSignUpSuccess();
            }

            // The welcome text and the name from attribute 154 go to notification listeners only
            // on success and only when attribute 150 was present.
            if (!message.isEmpty()) {
                for (NotificationListener l : provider.notificationListeners) {
                    l.onWelcomeMessage(fromMessage.toString(), message.toString());
                }
            }

        } else {
            // Failure is reported with the error text when attribute 25 came, else with an empty
            // string, so listeners always hear of the failure.
            if (!errorDescription.isEmpty())
            {
                for(SignUpListener listener:provider.signUpListeners)
                {
                    listener.onSignUpFailed(errorDescription.toString());
                }
            }
            else
            {
                for(SignUpListener listener:provider.signUpListeners)
                {
                    listener.onSignUpFailed("");
                }
            }
        }
    }
    /**
     * Parse signup response from Server
     *
     * @param responseBuffer
     *            byte[] received from server
     */
    public void handleSignUpResponse(byte[] responseBuffer, int messageLength) {
        // Sends each reply on by its 2-byte type. Types 213, 4, 5, 211 and 50 drive sign-up and
        // sign-out, and 34 and 36 are search replies. The remaining types go to the block list,
        // phone verification, message, keep-alive and privacy handlers, or are just logged.
        // messageLength only rejects empty input; every parser uses the length in the header.
        Timber.i("Response processAutoSignUp: " + new String(responseBuffer));

        if (messageLength > 0) {
            int messageType = ((responseBuffer[0] & 0xFF) << 8)
                    | (responseBuffer[1] & 0xFF);
            int receivedMessageLength = ((responseBuffer[2] & 0xFF) << 8)
                    | (responseBuffer[3] & 0xFF);
            Timber.i("processAutoSignUp: messageType: " + messageType + " MessageLength: " + receivedMessageLength);

            // Reply to the 0xD4 nonce request. The loop stores the nonce, while the status and the
            // error description are only logged. Whatever they hold, the full sign-up packet is
            // then built and sent: the email variant when e_2.h(e_2.e(signUpPin)) holds, else
            // buildSignUpPacket with the signupStep field as menu.
            if (messageType == 213 && receivedMessageLength > 0) {
                int messageLen = ((responseBuffer[2] & 0xFF) << 8)
                        | (responseBuffer[3] & 0xFF);
                ByteArray errorMsg = new ByteArray();
                int signUpStatus = 0;
                int pos = 4;
                while (pos < messageLen) {
                    int attributeType = ((responseBuffer[pos++] & 0xFF) << 8)
                            | (responseBuffer[pos++] & 0xFF);
                    int attributeLength = ((responseBuffer[pos++] & 0xFF) << 8)
                            | (responseBuffer[pos++] & 0xFF);

                    Timber.i("parseSignupNonceRespponse: attributeType: "
                            + attributeType + " attributeLength: "
                            + attributeLength);

                    if (attributeType == 3
                            && attributeLength > 0) {
                        signUpStatus = ((responseBuffer[pos++] & 0xFF) << 8)
                                | (responseBuffer[pos++] & 0xFF);
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupNonceRespponse: "
                                    + "got SIGN_UP_STATUS: " + signUpStatus);
                        }
                    } else if (attributeType == 5
                            && attributeLength > 0) {
                        // Listeners are told before passwordNonce is replaced, so a listener that
                        // reads it at this point still sees the previous nonce.
                        for(SignUpListener listener:provider.signUpListeners)
                        {
                            listener.onNonceReceived();
                        }
                        passwordNonce.reset();
                        passwordNonce.append(responseBuffer, pos, attributeLength);
                        pos = pos + attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupNonceRespponse: "
                                    + "got PASSWORD_NONCE: " + passwordNonce);
                        }
                    } else if (attributeType == 25
                            && attributeLength > 0) {
                        // The error text is parsed only for the debug log; it does not stop the
                        // sign-up packet sent below.
                        ByteArray errorDescription = new ByteArray(
                                responseBuffer, pos, attributeLength);
                        pos = pos + attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupNonceRespponse: "
                                    + "got ERROR_DESCRIPTION: " + errorDescription);
                        }
                    } else {
                        pos = pos + attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupNonceRespponse: " + "got UNKNOWN_ATTRIBUTE");
                        }
                    }
                }
                try {
                    byte[] outputBuffer = new byte[1000];
                    int length = 0;
                    if (e_2.h(e_2.e(SIPProvider.config.accountProvider.getAccount().signUpPin))) {
                        length = buildEmailSignUpPacket(outputBuffer);
                    } else{
                        // signupStep is 0 after step 100 and 1 after step 103, so only a flow
                        // started at step 103 gets the menu attribute here.
                        length = buildSignUpPacket((byte) 1, outputBuffer, signupStep);
                    }
                    // The type is read back from the built buffer only for the log, showing which
                    // of the two builders ran.
                    int type = ((outputBuffer[0] & 0xFF) << 8) | (outputBuffer[1] & 0xFF);
                    log.debug("sendSignupPacket type code = " + type);
                    Timber.i("Sending signup packet to : " + provider.socketAddress + " Data length: " + length);

                    // As in sendPacket, nothing is sent when the socket address is null.
                    if (provider.socketAddress != null) {
                        Timber.i("Sending signup packet : " + new String(outputBuffer, 0, length));
                        DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
                        sendPacket.setSocketAddress(provider.socketAddress);
                        provider.send(sendPacket);
                    }
                } catch (Exception ex) {
                    Timber.e("Signup request sending -", ex);
                }
            } else if (messageType == 4 && receivedMessageLength > 0) {
                // Type 4 is parsed only when the header length is positive; the check reads the
                // same header bytes the parser uses.
                processAutoSignUpResponse(responseBuffer);
            }else if (messageType == 5) {
                int totalbyte = 4;
                int messageLen = ((responseBuffer[2] & 0xFF) << 8)
                        | (responseBuffer[3] & 0xFF);

                int State = -1;
                ByteArray encryptedPasswordArrayAutoSignUp = new ByteArray(100);
                ByteArray phoneNumberArrayAutoSignUp = new ByteArray(100);
                ByteArray actualPinNumber = new ByteArray(100);

                ByteArray phoneNumberArrayManual = new ByteArray(100);

                ByteArray sipUserName = new ByteArray(100);

                ByteArray message = new ByteArray(500);

                // Created by the first of attributes 219, 221 or 220 to arrive: 219 fills label,
                // 221 startOffset and 220 endOffset. Numbers are parsed with
                // toIntegerWhenValueIsInteger. It stays null when none of them arrive.
                TextSpan textSpanOTP = null;


                while (totalbyte < messageLen) {
                    int attributeType = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                            | (responseBuffer[totalbyte++] & 0xFF);

                    int attributeLength = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                            | (responseBuffer[totalbyte++] & 0xFF);

                    if (SIPProvider.debugEnabled) {
                        Timber.i("type: " + attributeType + " lenght: " + attributeLength);
                    }

                    if (attributeType == 3
                            && attributeLength > 0) {
                        State = ((responseBuffer[totalbyte++] & 0xFF) << 8)
                                | (responseBuffer[totalbyte++] & 0xFF);
                        Timber.d("processAutoSignUp: got SIGN_UP_STATUS: " + State);
                    } else if (attributeType == 5
                            && attributeLength > 0) {
                        Timber.d("processAutoSignUp: got PASSWORD_NONCE");
                        for(SignUpListener listener:provider.signUpListeners)
                        {
                            listener.onNonceReceived();
                        }
                        passwordNonce.reset();
                        passwordNonce.append(responseBuffer, totalbyte,
                                attributeLength);
                        totalbyte = totalbyte + attributeLength;
                    } else if (attributeType == 8
                            && attributeLength > 0) {
                        Timber.d("processAutoSignUp: got ENCRYPTED_PASSWORD");
                        encryptedPasswordArrayAutoSignUp.reset();
                        encryptedPasswordArrayAutoSignUp.append(responseBuffer,
                                totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                    } else if (attributeType == 1
                            && attributeLength > 0) {
                        Timber.d("processAutoSignUp: got PHONE_NUMBER");
                        phoneNumberArrayAutoSignUp.reset();
                        phoneNumberArrayAutoSignUp.append(responseBuffer,
                                totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                    } else if (attributeType == 31
                            && attributeLength > 0) {
                        phoneNumberArrayManual.reset();
                        phoneNumberArrayManual.append(responseBuffer, totalbyte,
                                attributeLength);
                        totalbyte = totalbyte + attributeLength;
                        Timber.d("processAutoSignUp: got CALLER_ID_VALUE: " + phoneNumberArrayManual);
                    } else if (attributeType == 15
                            && attributeLength > 0) {
                        sipUserName.reset();
                        sipUserName.append(responseBuffer, totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                        Timber.d("processAutoSignUp: got SIP_USER_NAME: " + sipUserName);
                    } else if (attributeType == 25
                            && attributeLength > 0) {
                        ByteArray errorDescription = new ByteArray(500);
                        errorDescription.reset();
                        errorDescription.append(responseBuffer, totalbyte,
                                attributeLength);
                        totalbyte = totalbyte + attributeLength;

                        // message is replaced by the error text, so the last attribute 25 in the
                        // reply gives the failure text.
                        message = errorDescription;
                        Timber.d("processAutoSignUp: got ERROR_DESCRIPTION: " + message);
                    } else if (attributeType == 219) {
                        if (textSpanOTP == null) {
                            textSpanOTP = new TextSpan();
                        }
                        ByteArray temp = new ByteArray(80);
                        temp.reset();
                        temp.append(responseBuffer, totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                        textSpanOTP.label = temp.toString();
                        Timber.i("parseSignUpACKResponse: PREFIX_OF_OTP_CALL_NUMBER = " + textSpanOTP.label);
                    } else if (attributeType == 221) {
                        if (textSpanOTP == null) {
                            textSpanOTP = new TextSpan();
                        }
                        ByteArray temp = new ByteArray(80);
                        temp.reset();
                        temp.append(responseBuffer, totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                        textSpanOTP.startOffset = temp.toIntegerWhenValueIsInteger();
                        Timber.i("parseSignUpACKResponse: OTP_LENGTH = " + textSpanOTP.startOffset);
                    } else if (attributeType == 220) {
                        if (textSpanOTP == null) {
                            textSpanOTP = new TextSpan();
                        }
                        ByteArray temp = new ByteArray(80);
                        temp.reset();
                        temp.append(responseBuffer, totalbyte, attributeLength);
                        totalbyte = totalbyte + attributeLength;
                        textSpanOTP.endOffset = temp.toIntegerWhenValueIsInteger();
                        Timber.i("parseSignUpACKResponse: OTP_INDEX = " + textSpanOTP.endOffset);
                    }
                    else if(attributeType == 20 && attributeLength >0)
                    {
                        ByteArray name = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                        totalbyte += (int)attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupRequestStatusRespponse: got NAME: " + name);
                        }
                    } else if(attributeType == 21 && attributeLength >0)
                    {
                        ByteArray designation = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                        totalbyte += (int)attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupRequestStatusRespponse: got DESIGNATION: " + designation);
                        }
                    }else if(attributeType == 22 && attributeLength >0)
                    {
                        ByteArray officeId = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                        totalbyte += (int)attributeLength;
                        if (SIPProvider.debugEnabled) {
                            Timber.d("parseSignupRequestStatusRespponse: got OFFICE_NAME: " + officeId);
                        }
                    }
                    else if(attributeType == 40) {
                        // Attribute 40 has no length check here either; a zero-length value leaves
                        // an empty pin copied into actualPinNumber.
                        ByteArray pin = new ByteArray(responseBuffer, (int)totalbyte, (int)attributeLength);
                        totalbyte += (int)attributeLength;
                        actualPinNumber.copy(pin);
                        Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPinNumber + " " + (actualPinNumber == null));
                    }else if (attributeType == 224) {
                        int clientSignUpStatusValue = ((responseBuffer[totalbyte++] & 0xFF) << 8) | (responseBuffer[totalbyte++] & 0xFF);
                        for (SignUpListener listener : provider.signUpListeners) {
                            listener.onClientSignUpStatus(clientSignUpStatusValue);
                        }
                        Timber.v("processAutoSignUp: got CLIENT_SIGNUP_STATUS: " + clientSignUpStatusValue);
                    }else {
                        // Unmatched types, and matched types whose length is 0, are skipped by
                        // their declared length.
                        totalbyte = totalbyte + attributeLength;
                    }
                }

                // The error check comes first, so a reply with both an error and a password counts
                // as a failure.
                if(!message.isEmpty()) {
                    for (SignUpListener l : provider.signUpListeners) {
                        l.onSignUpFailed(message.toString());
                    }
                } else if(!encryptedPasswordArrayAutoSignUp.isEmpty()){
                    notifySignUpResult(
                            new ByteArray().copy(SIPProvider.getConfiguration().signupNumbers.size()>0?actualPinNumber:phoneNumberArrayAutoSignUp),
                            new ByteArray().copy(passwordNonce),
                            new ByteArray().copy(encryptedPasswordArrayAutoSignUp),
                            new ByteArray().copy(sipUserName),
                            new ByteArray().copy(phoneNumberArrayManual)
                    );
                    for(SignUpListener listener:provider.signUpListeners)
                    {
                        listener.onSignUpSuccess();
                    }
                    provider.onSignUpCompleted();
                }
            } else if (messageType == 6) {
                if (SIPProvider.debugEnabled) {
                    Timber.d("processAutoSignUp: got ACK_MESSAGE_TYPE_PASSWORD_BY_CALL");
                }
            } else if (messageType == 211) {
                // Reply to the 0xD2 request. passwordNonce is cleared first, so only a nonce
                // carried by this reply counts. With a nonce and a status other than 1, the 0xD2
                // packet is rebuilt from the saved signupPhone and signupFlag, now with nonce and
                // hash. Otherwise listeners get onSignUpRequestResult(status == 1, signupPhone).
                // Examples: status 0 with a nonce resends, status 1 reports true, and no nonce
                // with status -1 reports false.
                ByteArray errorMsg = new ByteArray(500);

                passwordNonce.reset();
                int status = -1;
                int messageLen = ((responseBuffer[2] & 0xFF) << 8)
                        | (responseBuffer[3] & 0xFF);
                int pos = 4;
                while (pos < messageLen) {
                    int attributeType = ((responseBuffer[pos++] & 0xFF) << 8)
                            | (responseBuffer[pos++] & 0xFF);
                    int attributeLength = ((responseBuffer[pos++] & 0xFF) << 8)
                            | (responseBuffer[pos++] & 0xFF);

                    if (SIPProvider.debugEnabled) {
                        Timber.i("type: " + attributeType + " lenght: "
                                + attributeLength);
                    }

                    if (attributeType == 3
                            && attributeLength > 0) {
                        status = ((responseBuffer[pos++] & 0xFF) << 8)
                                | (responseBuffer[pos++] & 0xFF);
                        Timber.d("processAutoSignUp: got STATUS: "+ status);
                    } else if (attributeType == 5
                            && attributeLength > 0) {
                        passwordNonce.reset();
                        passwordNonce.append(responseBuffer, pos, attributeLength);
                        pos = pos + attributeLength;
                        Timber.d("processAutoSignUp: got PASSWORD_NONCE: "+ passwordNonce);
                    } else {
                        pos = pos + attributeLength;
                    }
                }
                // A reply with status 1 is final even when it also carries a nonce, so no second
                // packet goes out.
                if (!passwordNonce.isEmpty() && status != 1) {
                    String phoneNumber = this.signupPhone;
                    boolean isOtpRequestedForAutoSignUpRetry = this.signupFlag;

                    try {
                        byte[] outputBuffer = new byte[1000];
                        int length = buildSignUpPacketWithNonce(outputBuffer, phoneNumber, isOtpRequestedForAutoSignUpRetry);
                        int type = ((outputBuffer[0] & 0xFF) << 8) | (outputBuffer[1] & 0xFF);
                        log.debug("sendSignupPacket type code = "+type);
                        Timber.i("Sending signup packet to : " + provider.socketAddress + " Data length: " + length);
                        if (provider.socketAddress != null) {
                            Timber.i("Sending signup packet : " + new String(outputBuffer, 0, length));
                            DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
                            sendPacket.setSocketAddress(provider.socketAddress);
                            provider.send(sendPacket);
                        }
                    } catch (Exception ex) {
                        System.out.println("error to send signup packet:"+ex);
                    }
                } else {
                    if (status == 1) {
                        for(SignUpListener listener:provider.signUpListeners)
                        {
                            listener.onSignUpRequestResult(true, signupPhone);
                        }
                    } else {
                        for(SignUpListener listener:provider.signUpListeners)
                        {
                            listener.onSignUpRequestResult(false, signupPhone);
                        }
                    }
                }
            } else if (messageType == 50) {
                // Sign-out reply. Here status starts at 1, so a reply without attribute 3 never
                // leads to a resend. With a nonce and another status, step 104 sends the sign-out
                // packet with the account password in its phone field. The hash input then becomes
                // nonce, pin, password.
                ByteArray errorMsg = new ByteArray(500);
                passwordNonce.reset();

                int status = 1;
                int messageLen = ((responseBuffer[2] & 0xFF) << 8) | (responseBuffer[3] & 0xFF);

                int pos = 4;
                while (pos < messageLen) {
                    int attributeType = ((responseBuffer[pos++] & 0xFF) << 8) | (responseBuffer[pos++] & 0xFF);
                    int attributeLength = ((responseBuffer[pos++] & 0xFF) << 8) | (responseBuffer[pos++] & 0xFF);

                    if (SIPProvider.debugEnabled) {
                        Timber.i("type: " + attributeType + " lenght: "+ attributeLength);
                    }

                    if (attributeType == 3 && attributeLength > 0) {
                        status = ((responseBuffer[pos++] & 0xFF) << 8) | (responseBuffer[pos++] & 0xFF);
                        Timber.d("processAutoSignUp: got STATUS: " + status);
                    } else if (attributeType == 5 && attributeLength > 0) {
                        passwordNonce.reset();
                        passwordNonce.append(responseBuffer, pos, attributeLength);
                        pos = pos + attributeLength;
                        Timber.d("processAutoSignUp: got PASSWORD_NONCE: " + passwordNonce);
                    } else {
                        pos = pos + attributeLength;
                    }
                }
                // When the condition fails nothing is reported to listeners; the reply is only
                // parsed.
                if (!passwordNonce.isEmpty() && status != 1) {
                    sendPacket(104, SIPProvider.config.accountProvider.getAccount().password);
                }

            } else if (messageType == 28) {
                // Plain acknowledgement: only logged, no state changes.
                Timber.w("RESPONSE_TYPE_ACK");
            } else if (messageType == 34) {
                // Search replies: 34 carries parts of a result and 36 carries parts requested
                // again by RetryTask.
                processSearchContactResponse(responseBuffer);
            } else if (messageType == 36) {
                processMissingContactResponse(responseBuffer);
            } else if (messageType == 38) {
				// Types 40 and 42 both go to the block-list parser, just as 46 and 48 share the
				// phone verification parser and 97 and 99 the message parser.
				BlockListManager.getInstance().processBlockResponse(responseBuffer);
            } else if (messageType == 44) {
				BlockListManager.getInstance().processUnblockResponse(responseBuffer);
            } else if (messageType == 40) {
				BlockListManager.getInstance().processBlockListResponse(responseBuffer);
            } else if (messageType == 42) {
				BlockListManager.getInstance().processBlockListResponse(responseBuffer);
            } else if (messageType == 46) {
				PhoneVerificationHelper.getInstance().processPhoneVerificationResponse(responseBuffer);
            } else if (messageType == 48) {
				PhoneVerificationHelper.getInstance().processPhoneVerificationResponse(responseBuffer);
            } else if (messageType == 97) {
				MessageParser.getInstance().parse(responseBuffer);
            } else if (messageType == 99){
				MessageParser.getInstance().parse(responseBuffer);
            } else if (messageType == 111) {
				KeepAliveHandler.processResponse(responseBuffer);
            } else if (messageType == 113) {
				log.debug("got SET_PRIVACY_STATUS callback");

				// The pref records which privacy change was last sent. 0 sends the reply to
				// f1_2.k, 1 to SettingsUtils, and any other value, including the default -1, to
				// both.
				int keyType = AppPrefs.getIntOrDefault("KEY_SENDING_CHANGE_REQUEST_FOR", -1);
				log.debug("requestType = "+keyType);
				if (keyType == 0){
					f1_2.k(responseBuffer);
				}else if(keyType == 1){
					SettingsUtils.processPrivacyCallback(responseBuffer);
				}else{
					f1_2.k(responseBuffer);
					SettingsUtils.processPrivacyCallback(responseBuffer);
				}
            }
            else {
                // Unknown types are logged and dropped, with no listener called.
                Timber.i("processAutoSignUp: messageType: "	+ messageType + " not recognized");
            }
        }
    }

    /**
     * Response for missing packet request.
     */
    public void processMissingContactResponse(byte[] responseBuffer) {
        // Reads one type 36 reply carrying a part sent again. It is ignored until a type 34 reply
        // has set searchUtil.initialized. Contacts are built as in processSearchContactResponse,
        // except that entries whose name or phone is the text "null" are skipped and the part
        // number comes from attribute 33.
        if (!searchUtil.initialized)
            return;

        String phoneNumber = null;
        String name = null;
        String designation = null;
        String officeName = null;
        String actualPin = null;
        // Defaults to 1 when attribute 33 is missing, so such a reply is counted as part 1.
        int packetSeqNo = 1;

        int res_msg_len = ((responseBuffer[2] & 0xFF) << 8) | (responseBuffer[3] & 0xFF);
        int pos = 4;
        int type;
        int len;

        ContactEntry contactEntry = null;
        while (pos < res_msg_len) {
            type = (responseBuffer[pos++] & 0xFF) << 8 | (responseBuffer[pos++] & 0xFF);
            len = (responseBuffer[pos++] & 0xFF) << 8 | (responseBuffer[pos++] & 0xFF);
			Timber.v("attributeType: "+type+" attributeLength: "+len);

            // highestSequence only grows, and it is updated under searchUtil.lock because
            // RetryTask and the other parser touch the same state.
            if (type == 33 && len > 0) {
                packetSeqNo = (responseBuffer[pos++] & 0xFF) << 8 | (responseBuffer[pos++] & 0xFF);
				synchronized (searchUtil.lock) {
					if (searchUtil.highestSequence < packetSeqNo) {
						searchUtil.highestSequence = packetSeqNo;
					}
				}
                Timber.v("Missing PACKET SEQ: " + packetSeqNo);
            } else if (type == 1) {
                ByteArray arrayPhoneNumber = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                phoneNumber = arrayPhoneNumber.toString();
                Timber.v("Missing PHONE_NUMBER: " + phoneNumber + " " + (phoneNumber == null));
            } else if (type == 20) {
                ByteArray arrayName = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                name = arrayName.toString().trim();
                Timber.v("Missing NAME: " + name+" "+(name == null));
            } else if (type == 21) {
                ByteArray arrayDesignation = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                designation = arrayDesignation.toString().trim();
                Timber.v("Missing DESIGNATION: " + designation+" "+(designation == null));
            } else if (type == 22) {
                ByteArray arrayOfficeName = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                officeName = arrayOfficeName.toString();
                Timber.v("Missing OFFICE_NAME: " + officeName+" "+(officeName == null));
            } else if (type == 40) {
                ByteArray pin = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                actualPin = pin.toString();
                actualPins.add(actualPin);
                Timber.v("Missing ACTUAL_PIN: " + actualPin + " " + (actualPin == null));
            } else {
                pos += len;
            }

            // An entry is made as soon as both phone and name are seen, and then all five fields
            // are cleared. Designation, office and pin must therefore come before the later of
            // phone and name, or they go to the next entry. Repeats are found with
            // contacts.contains, which relies on ContactEntry's equals.
            if (phoneNumber != null && name != null) {
                contactEntry = new ContactEntry("", phoneNumber, name, designation, officeName,actualPin,"","");
                if (!searchUtil.contacts.contains(contactEntry) && !name.equals("null") && !phoneNumber.equals("null")) {
					Timber.v("Creating missing search contactEntry");

                    searchUtil.contacts.add(contactEntry);
                }
                phoneNumber = null;
                name = null;
                designation = null;
                officeName = null;
                actualPin = null;
            }
        }
		// Runs under the lock. A total of 0 sends the contacts to the search callback at once and
		// stops the retry loop. Otherwise a part is counted only once. receivedPackets is 0-based
		// while parts are numbered from 1, so part 3 sets index 2. Reaching the total delivers the
		// results and clears keepRunning. The interrupt wakes the retry thread from its sleep
		// either way.
		synchronized (searchUtil.lock) {
			if (searchUtil.totalPacketCount == 0) {
				((DirectorySearchContactSelectionFragment.SearchCallback) DirectorySearchModule.getInstance().hook).onSearchResult(searchUtil.contacts);
				retryTask.keepRunning = false;
				retryThread.interrupt();
			} else if (searchUtil.receivedPackets.length > 0 && !(searchUtil.receivedPackets[packetSeqNo - 1])) {
				searchUtil.receivedPackets[packetSeqNo - 1] = true;
				Collections.sort(searchUtil.contacts, contactComparator);
				searchUtil.receivedPacketCount++;
				if (searchUtil.receivedPacketCount == searchUtil.totalPacketCount) {
					retryTask.keepRunning = false;
					((DirectorySearchContactSelectionFragment.SearchCallback) DirectorySearchModule.getInstance().hook).onSearchResult(searchUtil.contacts);
				} else {
					retryTask.keepRunning = true;
				}
				retryThread.interrupt();
			}
		}
        // The fragment's static searchResults list is sorted with the same comparator after every
        // reply, counted or not.
        Collections.sort(DirectorySearchContactSelectionFragment.searchResults, contactComparator);
    }

    /**
     * Reads one type 34 part of a directory search result, and does nothing while the module is
     * disabled. Attribute 5 means the server wants the hashed request: the nonce is stored, the
     * request for pendingQuery is rebuilt and sent, and the rest of the reply is dropped.
     * Attribute 23 sets the part count, attribute 24 this part's number, and the other attributes
     * make up the contacts.
     */
    public void processSearchContactResponse(byte[] responseBuffer) {
        if (!DirectorySearchModule.getInstance().enabled) {
            Timber.e("processSearchContactResponse: " + DirectorySearchModule.getInstance().disabledReason);
            return;
        }
        ByteArray ba = null;
        String phoneNumber = null;
        String name = null;
        String designation = null;
        String officeName = null;
        String actualPin = null;
        int packetSeqNo = 1;

        int res_msg_len = ((responseBuffer[2] & 0xFF) << 8)
                | (responseBuffer[3] & 0xFF);

        int pos = 4;
        int type;
        int len;

        ContactEntry contactEntry = null;
        while (pos < res_msg_len) {

            type = (responseBuffer[pos++] & 0xFF) << 8
                    | (responseBuffer[pos++] & 0xFF);
            len = (responseBuffer[pos++] & 0xFF) << 8
                    | (responseBuffer[pos++] & 0xFF);
			Timber.v("attributeType: "+type+" attributeLength: "+len);
            // The early return skips both the contact loop and the part bookkeeping, so this reply
            // never counts as a received part.
            if (type == 5 && len > 0) {
                passwordNonce.reset();
                passwordNonce.append(responseBuffer, pos, (int) len);
                Timber.v("PASSWORD_NONCE: " + passwordNonce);
                // resend the search request with the new nonce
                byte[] outputBuffer = new byte[1000];
                int length = buildSearchContactPacket(outputBuffer, pendingQuery);
                DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
                sendPacket.setSocketAddress(provider.socketAddress);
                provider.send(sendPacket);
                return;
            } else if (type == 23 && len > 0) {
                // Only the first reply of a session sets totalPacketCount and initialized.
                // receivedPackets is allocated only when none exists yet, so an array left from an
                // earlier session is kept.
                int totalPacketCount = (responseBuffer[pos++] & 0xFF) << 8 | (responseBuffer[pos++] & 0xFF);
                if (!searchUtil.initialized) {
                    searchUtil.totalPacketCount = totalPacketCount;
                    searchUtil.initialized = true;
                    if (searchUtil.receivedPackets == null) {
                        searchUtil.receivedPackets = new boolean[searchUtil.totalPacketCount];
                    }
                }
                Timber.v("TOTAL PACKET COUNT: " + totalPacketCount);
            } else if (type == 24 && len > 0) {
                // Parts are numbered from 1, and this value later indexes receivedPackets at
                // packetSeqNo - 1.
                packetSeqNo = (responseBuffer[pos++] & 0xFF) << 8 | (responseBuffer[pos++] & 0xFF);
                synchronized (searchUtil.lock) {
                    if (searchUtil.highestSequence < packetSeqNo) {
                        searchUtil.highestSequence = packetSeqNo;
                    }
                }
                Timber.v("CURRENT PACKET SEQ: " + packetSeqNo);
            } else if (type == 1) {
                ba = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                phoneNumber = ba.toString();
                Timber.v("PHONE_NUMBER: " + phoneNumber + " " + (phoneNumber == null));
            } else if (type == 20) {
                ba = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                name = ba.toString().trim();
                Timber.v("NAME: " + name+" "+(name == null));
            } else if (type == 21) {
                ba = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                designation = ba.toString().trim();
                Timber.v("DESIGNATION: " + designation+" "+(designation == null));
            } else if (type == 22) {
                ba = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                officeName = ba.toString();
                Timber.v("OFFICE_NAME: " + officeName+" "+(officeName == null));
            } else if (type == 40) {
                ba = new ByteArray(responseBuffer, (int) pos, (int) len);
                pos += len;
                actualPin = ba.toString();
                actualPins.add(actualPin);
                Timber.v("ACTUAL_PIN: " + actualPin + " " + (actualPin == null));
            } else {
                pos += len;
            }

            // Besides needing both fields, the phone number must contain something other than
            // blanks; an entry that fails this keeps its fields for the following attributes.
            if (phoneNumber != null && name != null && phoneNumber.trim().length() != 0) {
                contactEntry = new ContactEntry
                        (
                                "",
                                phoneNumber,
                                name,
                                designation,
                                officeName,
                                actualPin,"","");
                if (!searchUtil.contacts.contains(contactEntry)) {
                    Timber.v("Creating search contactEntry");
                    searchUtil.contacts.add(contactEntry);
                }
                phoneNumber = null;
                name = null;
                designation = null;
                officeName = null;
                actualPin = null;
            }
        }
        // The same completion logic as processMissingContactResponse, so a part counted by either
        // parser is not counted again by the other.
        synchronized (searchUtil.lock) {
            if (searchUtil.totalPacketCount == 0) {
                if (SIPProvider.debugEnabled)
                    Timber.d("Creating contact from search result gcm");
                ((DirectorySearchContactSelectionFragment.SearchCallback) DirectorySearchModule.getInstance().hook).onSearchResult(searchUtil.contacts);
                retryTask.keepRunning = false;
                retryThread.interrupt();
            } else if (searchUtil.receivedPackets.length > 0 && !(searchUtil.receivedPackets[packetSeqNo - 1])) {
                searchUtil.receivedPackets[packetSeqNo - 1] = true;
                Collections.sort(searchUtil.contacts, contactComparator);
                searchUtil.receivedPacketCount++;
                if (searchUtil.receivedPacketCount == searchUtil.totalPacketCount) {
                    retryTask.keepRunning = false;
                    ((DirectorySearchContactSelectionFragment.SearchCallback) DirectorySearchModule.getInstance().hook).onSearchResult(searchUtil.contacts);
                } else {
                    retryTask.keepRunning = true;
                }
                retryThread.interrupt();
            }
        }
        Collections.sort(DirectorySearchContactSelectionFragment.searchResults, contactComparator);
    }

    /**
     * Decodes the password in place in encryptedPasswordArray and gives each sign-up listener a
     * user name, a second name and the password. Each byte is XORed first with the nonce and then
     * with key, with i % length cycling through both. key is the backing array of phoneNoArray, or
     * the pin bytes when phoneNoArray is empty. Example: encrypted 0x5A, nonce byte 0x0F and key
     * byte 0x30 give 0x55, then 0x65.
     */
    public final void notifySignUpResult(ByteArray phoneNoArray, ByteArray passwordNonceArray,
                                    ByteArray encryptedPasswordArray, ByteArray sipUserName, ByteArray phoneNumberArrayManual) {
        byte key[];
        // key comes from the identity chosen by the caller, so the decode depends on whether
        // signup numbers were configured.
        if (phoneNoArray.isEmpty())
        {
            key = SIPProvider.config.accountProvider.getAccount().signUpPin.getBytes();
        }
        else
        {
            key = phoneNoArray.arr;
        }
        // the password is decoded by XOR with the nonce and then with the key
        for (int i = 0; i < encryptedPasswordArray.length; ++i)
        {
            // The mask and cast leave the byte as it was; only the XOR on the following line
            // changes it.
            byte k = (byte) ((encryptedPasswordArray.arr[i] & 0xFF));
            encryptedPasswordArray.arr[i] = k;
            k ^= passwordNonceArray.arr[i % passwordNonceArray.length];
            encryptedPasswordArray.arr[i] = k;
        }
        // The second pass needs the first pass to be complete; with a 3-byte nonce and a 4-byte
        // key, byte 5 uses nonce byte 2 and key byte 1.
        for (int i = 0; i < encryptedPasswordArray.length; ++i)
        {
            byte k = (byte) ((encryptedPasswordArray.arr[i] & 0xFF));
            encryptedPasswordArray.arr[i] = k;
            k ^= key[i % key.length];
            encryptedPasswordArray.arr[i] = k;
        }


        // The caller id from attribute 31 replaces the phone identity as the second name when
        // present. If both names are empty, both become phoneNoArray's text. If only the user name
        // is empty, it becomes the key text, which is the pin when phoneNoArray is empty. If only
        // the second name is empty, it copies the user name. When both are set, both are kept.
        String sipUserNameString = sipUserName.toString();
        String autoTriggeredUserNameString = phoneNoArray.toString();
        if (!phoneNumberArrayManual.isEmpty()) {
            autoTriggeredUserNameString = phoneNumberArrayManual.toString();
        }
        if (TextUtils.isEmpty(sipUserNameString) && TextUtils.isEmpty(autoTriggeredUserNameString)) {
            sipUserNameString = phoneNoArray.toString();
            autoTriggeredUserNameString = phoneNoArray.toString();
        } else if (TextUtils.isEmpty(sipUserNameString) && !TextUtils.isEmpty(autoTriggeredUserNameString)) {
            sipUserNameString = new String(key);
        } else if (!TextUtils.isEmpty(sipUserNameString) && TextUtils.isEmpty(autoTriggeredUserNameString)) {
            autoTriggeredUserNameString = sipUserNameString;
        }
        for(SignUpListener listener:provider.signUpListeners)
        {
            listener.onCredentialsReceived(sipUserNameString, autoTriggeredUserNameString, encryptedPasswordArray.toString());
        }
    }

    /**
     * Runnable for the retry thread of one search. It runs up to five rounds, each after a
     * 5-second sleep. If parts are known, it asks for each missing one; if no reply has come, it
     * resends the whole search while e_2.f(provider.context) holds. It stops early once a newer
     * task changes currentRequestId or keepRunning is cleared.
     */
    public class RetryTask implements Runnable {

        public boolean keepRunning = true;
        public long requestId;

        /**
         * Writes its id to the outer currentRequestId, so building a new task ends any older one
         * at its next check.
         */
        public RetryTask(long requestId) {
            this.requestId = requestId;
            currentRequestId = requestId;
        }

        @Override
        public void run() {
            // keepRunning is set again at the start, so a stop set before the thread began running
            // is overwritten.
            keepRunning = true;
            boolean check = true;
            int retry = 0;

            // keepRunning is read only here at the top, so after an interrupt the current round
            // still runs its body once. Five rounds take about 25 seconds of sleep, plus 20 ms for
            // each missing-part request.
            while (check && retry < 5 && keepRunning) {

                try {
                    // The response parsers interrupt this sleep; the empty catch lets the round go
                    // on right away.
                    Thread.sleep(5000L);
                } catch (Exception ex) {
                }
                try {
                    // A newer search has replaced this task; check is cleared and continue goes
                    // back to the loop test, which ends the loop.
                    if (requestId != currentRequestId) {
                        check = false;
                        continue;
                    }
                    if (searchUtil.receivedPackets != null) {

                        Timber.v("Got response");
                        // a packet is missing when it has not arrived yet
                        ArrayList<Integer> missingList = new ArrayList<>();
                        // Scans from the last part down and numbers parts from 1. A total of 4
                        // with flags true,false,true,false gives missing parts 4, then 2.
                        for (int i = searchUtil.totalPacketCount - 1; i >= 0; i--) {
                            boolean[] received = searchUtil.receivedPackets;
                            if (!received[i]) {
                                missingList.add(Integer.valueOf(i + 1));
                            }
                        }
                        if (missingList.size() > 0) {
                            Timber.v("Got some missing packets : " + missingList.size());
                            for (Integer missing : missingList) {
                                int missingPacketSeq = missing;
                                try {
                                    // A 20 ms gap between the missing-part requests.
                                    Thread.sleep(20L);
                                } catch (Exception ex) {
                                }
                                requestMissingPacket(searchQuery, missingPacketSeq);
                                Timber.v("sending missing packet request for : " + missingPacketSeq);
                            }
                            check = true;
                        }
                        // A round that finds known parts counts toward the five even when none are
                        // missing, and continue skips the full resend below.
                        retry = retry + 1;
                        continue;
                    }
                    Timber.v("Did not got response yet");
                    retry = retry + 1;
                    // With no reply yet, e_2.f(provider.context) decides whether to resend; when
                    // it is false the task ends.
                    if (!e_2.f(provider.context)) {
                        check = false;
                        continue;
                    }
                    Timber.v("Sending Search contact request again");
                } catch (Exception ex) {
                    // An exception here is logged and the round ends without a resend.
                    Timber.e(ex);
                    continue;
                }
                try {
                    byte[] outputBuffer = new byte[1000];
                    // Resends the full search for searchQuery. Send errors are logged and the loop
                    // goes on to its next round.
                    int length = buildSearchContactPacket(outputBuffer, searchQuery);
                    DatagramPacket sendPacket = new DatagramPacket(outputBuffer, length);
                    sendPacket.setSocketAddress(provider.socketAddress);
                    provider.send(sendPacket);
                    check = true;
                } catch (Exception ex) {
                    check = true;
                    Timber.e(ex);
                }
            }
        }
    }
}
