package com.elvalio.itelmobiledialer.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import app.account2.UserSession;
import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Phone number formatting plus the small helpers the screens share: connectivity checks, the
 * nonce password hash of the web API, alerts, currency and duration texts.
 */
public class PhoneNumberFormatter {

    private static final String TAG = "PhoneNumberFormatter";
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** Chunk size of long server logs. */
    public static int state = 1000;
    /** Packet type of the registration request. */
    public static int packetType = 1;
    /** 1: contacts and groups are kept alive with the signalling server. */
    public static int keepAliveMode = 0;
    /** 1: one-to-one chats may switch between secret (end-to-end) and regular. */
    public static int formatType = 1;

    // --- numbers

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("\\D", "");
    }

    /** Trims a number or address and drops the spaces, dashes and brackets of its display form. */
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        return number.trim().replaceAll("[\\s\\-()]", "");
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * The form numbers are stored and dialled in: digits only, with the country code and without
     * "+" or "00". A local number (leading 0) gets the country code in place of the 0.
     */
    public static String format(String number, String countryCode) {
        if (number == null) {
            return "";
        }
        String trimmed = number.trim();
        if (shouldKeepAsIs(trimmed)) {
            return trimmed;
        }
        String d = digits(trimmed);
        if (trimmed.startsWith("+")) {
            return d;
        }
        if (d.startsWith("00")) {
            return d.substring(2);
        }
        if (d.startsWith("0") && !TextUtils.isEmpty(countryCode)) {
            return countryCode + d.substring(1);
        }
        return d;
    }

    public static String format(String number) {
        return format(number, UserSession.getCountryCode());
    }

    public static String formatNumber(String number) {
        return format(number);
    }

    public static String formatNumber(String number, String countryCode) {
        return format(number, countryCode);
    }

    /**
     * Formats a phone book number: a local one loses its first lengthFrom digits (the trunk
     * prefix) and gets the user's country code.
     */
    public static String formatWithCountryCode(String number, int lengthFrom) {
        String trimmed = number == null ? "" : number.trim();
        String d = digits(trimmed);
        String countryCode = UserSession.getCountryCode();
        if (trimmed.startsWith("+")) {
            return d;
        }
        if (d.startsWith("00")) {
            return d.substring(2);
        }
        if (countryCode.length() > 0 && d.startsWith(countryCode) && d.length() > 10) {
            return d;
        }
        if (lengthFrom > 0 && d.length() > lengthFrom) {
            d = d.substring(lengthFrom);
        }
        return countryCode + d;
    }

    public static String normalizeNumber(String number) {
        return format(number);
    }

    /** The full number, beginning with the country code. */
    public static String normalizeNumber(String number, int countryCode) {
        String code = String.valueOf(countryCode);
        String trimmed = number == null ? "" : number.trim();
        String d = digits(trimmed);
        if (trimmed.startsWith("+")) {
            return d;
        }
        if (d.startsWith("00")) {
            return d.substring(2);
        }
        if (d.startsWith(code) && d.length() > code.length() + 6) {
            return d;
        }
        if (d.startsWith("0")) {
            d = d.substring(1);
        }
        return code + d;
    }

    public static String getSanitizedNumberforRegistration(String number, int countryCode) {
        return normalizeNumber(number, countryCode);
    }

    public static String cleanNumber(String number) {
        return digits(number);
    }

    public static String normalizeForCompare(String number) {
        String d = digits(number);
        return d.startsWith("00") ? d.substring(2) : d;
    }

    /** Ids that are not phone numbers (e-mail or names) are used unchanged. */
    public static boolean shouldKeepAsIs(String number) {
        return number != null && (number.contains("@") || number.matches(".*[A-Za-z].*"));
    }

    /** A full international number (country code and subscriber number) that shows with "+". */
    public static boolean isFullNumber(String number) {
        return number != null && number.matches("\\d{8,15}") && !number.startsWith("0");
    }

    public static boolean needsPlusPrefix(String number) {
        return isFullNumber(number);
    }

    public static boolean shouldPrefixPlus(String number) {
        return isFullNumber(number);
    }

    public static boolean isInternational(String number) {
        return isFullNumber(number);
    }

    public static String toDisplayNumber(String number) {
        return isFullNumber(number) ? "+" + number : number;
    }

    public static String getDisplayNumber(String number) {
        return toDisplayNumber(number);
    }

    /** Short codes of the operator or the service, not subscribers. */
    public static boolean isServiceNumber(String number) {
        String d = digits(number);
        return d.length() > 0 && d.length() <= 6;
    }

    /** Digits only, as dialled or as typed into a number field. */
    public static boolean isValidNumber(String number) {
        return number != null && number.matches("\\d+");
    }

    /** A national ID number has 10, 13 or 17 digits. */
    public static boolean isValidNid(String nid) {
        return nid != null && nid.matches("\\d{10}|\\d{13}|\\d{17}");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmailAddress(String s) {
        return isValidEmail(s);
    }

    /** The own number cannot be picked: it shows under the "you" label. */
    public static boolean isExcluded(String displayName) {
        Context context = AppContext.getInstance().context;
        return displayName != null && context != null
                && displayName.equals(context.getString(R.string.you).replace(":", ""));
    }

    private static Phonenumber.PhoneNumber parse(String number) {
        if (number == null) {
            return null;
        }
        String d = digits(number);
        if (d.startsWith("00")) {
            d = d.substring(2);
        }
        try {
            return PhoneNumberUtil.getInstance().parse("+" + d, "ZZ");
        } catch (Exception e) {
            return null;
        }
    }

    /** The dialling code of a full number, such as "44" for 447911123456; "" when unknown. */
    public static String getCountryCodeFromNumber(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        return parsed == null || parsed.getCountryCode() == 0 ? "" : String.valueOf(parsed.getCountryCode());
    }

    public static String getUserCountryCode(String number) {
        return getCountryCodeFromNumber(number);
    }

    public static String extractCountryCode(String number) {
        return getCountryCodeFromNumber(number);
    }

    /** The two-letter region of a full number, such as "GB"; "" when unknown. */
    public static String getCountryCode(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        if (parsed == null) {
            return "";
        }
        String region = PhoneNumberUtil.getInstance().getRegionCodeForNumber(parsed);
        return region == null || "ZZ".equals(region) ? "" : region;
    }

    /** The user's number without its country code. */
    public static String getNumberWithoutCountryCode(String number) {
        String d = digits(number);
        String code = getCountryCodeFromNumber(d);
        return code.length() > 0 && d.startsWith(code) ? d.substring(code.length()) : d;
    }

    public static String getOwnNumber() {
        return UserSession.getNumber();
    }

    public static String getFormattedNumber() {
        return toDisplayNumber(UserSession.getNumber());
    }

    public static String join(String separator, Object[] items) {
        return items == null ? "" : join(separator, Arrays.asList(items));
    }

    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    // --- web API password and hashes

    private static String hex(String algorithm, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "hash", e);
            return "";
        }
    }

    /** The password the web API takes: MD5 hex of nonce + user name + password. */
    public static String encodePassword(String nonce, String user, String password) {
        return hex("MD5", nonce + user + password);
    }

    public static String hashPassword(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    public static String getRequestPassword(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    public static String encryptPassword(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    public static String buildToken(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    public static String buildPassword(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    public static String encode(String nonce, String user, String password) {
        return encodePassword(nonce, user, password);
    }

    /** MD5 hex of the text; tells whether profile fields changed. */
    public static String getHash(String text) {
        return hex("MD5", String.valueOf(text));
    }

    /** The user's number as analytics sees it: a SHA-256 hex, never the number itself. */
    public static String hashIdentifier(String number) {
        return hex("SHA-256", String.valueOf(number));
    }

    public static String randomString() {
        StringBuilder sb = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Appended to a timestamp and a number to make a message or call id unique. */
    public static String uniqueSuffix() {
        return randomString();
    }

    public static String getUniqueSuffix() {
        return randomString();
    }

    public static String generateRandomSuffix() {
        return randomString();
    }

    // --- settings

    /** Message type of an ordinary message. */
    public static int getDefaultType() {
        return 0;
    }

    /** Delivery mode of a group message unless the group names its own. */
    public static int getDefaultDeliveryMode() {
        return 1;
    }

    public static int getMode() {
        return keepAliveMode;
    }

    public static int getAppMode() {
        return keepAliveMode;
    }

    public static int getFormatType() {
        return formatType;
    }

    public static String getCurrencySymbol() {
        return UserSession.getCurrencySymbol();
    }

    public static String getCurrency() {
        return UserSession.getCurrencySymbol();
    }

    public static String getCurrencyCode() {
        return UserSession.getCurrencySymbol();
    }

    public static String getBalanceLabel() {
        return AppContext.getInstance().context.getString(R.string.balance);
    }

    // --- durations

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static StringBuilder formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(':');
            sb.append(String.format(Locale.US, "%02d", minutes));
        } else {
            sb.append(minutes);
        }
        sb.append(':').append(String.format(Locale.US, "%02d", seconds % 60));
        return sb;
    }

    public static StringBuilder formatTimeLeft(long millis) {
        return formatDuration(millis);
    }

    /** The time from now until the timestamp (ms). */
    public static StringBuilder formatRemainingTime(long timestamp) {
        return formatDuration(timestamp - System.currentTimeMillis());
    }

    /** Whether the device clock follows network time. */
    public static boolean hasNetworkTime(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /** A clock that follows network time needs no correction. */
    public static long getTimeOffset() {
        return 0L;
    }

    // --- device state

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean hasInternetConnection(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isDataConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Firebase phone verification needs Google Play services on the device. */
    public static boolean canUseFirebaseVerification(Context context) {
        return isGooglePlayServicesAvailable(context);
    }

    public static boolean hasSmsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSmsPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 1);
    }

    /** A free call needs the network. */
    public static boolean isReadyForCall(Context context) {
        return isNetworkAvailable(context);
    }

    /** A paid call needs the network, and where the location decides, an allowed country. */
    public static boolean isCallAllowed(Context context) {
        return isNetworkAvailable(context) && (!AppConfig.gpsEnabled || BaseDashboardActivity.dialerActive);
    }

    public static File createImageFile(Context context) throws java.io.IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "JPEG_" + stamp + ".jpg");
    }

    // --- messages

    public static void showAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        showAlert(activity, title, message);
    }

    public static void showDialog(Activity activity, String title, String message) {
        showAlert(activity, title, message);
    }

    public static void showNoConnectionDialog(Activity activity) {
        if (activity != null) {
            showAlert(activity, activity.getString(R.string.network_dialog_title), activity.getString(R.string.no_internet));
        }
    }

    public static void showNoNetworkDialog(Activity activity) {
        showNoConnectionDialog(activity);
    }

    public static void showNetworkError(Activity activity) {
        showNoConnectionDialog(activity);
    }

    public static void showCallNotPossible(Activity activity) {
        showNoConnectionDialog(activity);
    }

    /** Without network the user is told so; otherwise the location keeps calls off. */
    public static void handleCallNotAllowed(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            showNoConnectionDialog(activity);
        } else if (activity != null) {
            showAlert(activity, activity.getString(R.string.gps_alert), activity.getString(R.string.gps_alert_message_to_get_service));
        }
    }

    public static void showSnackbar(Activity activity, Snackbar snackbar) {
        if (snackbar != null && activity != null && !activity.isFinishing()) {
            snackbar.show();
        }
    }
}
