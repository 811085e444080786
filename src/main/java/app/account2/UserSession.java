package app.account2;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user's account values, kept in "DialerPreference" (set up by BaseApplication).
 * Keys go through PrefCrypto, as in PrefsStore, so a value put here under "phone" is the one
 * PrefsStore reads under "phone". The getters with several names read one entry each.
 */
public class UserSession {
    public static SharedPreferences preferences;
    public static boolean loggedIn;

    static String key(String key) {
        return PrefCrypto.encodeKey(key);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key(key), value).apply();
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

    public static void putSessionValue(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key(key), value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key(key), value).apply();
    }

    public static void saveLong(String key, long value) {
        putLong(key, value);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key(key), defValue);
    }

    public static String getStringValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key(key), defValue);
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key(key), defValue);
    }

    static int getInt(String key, int defValue) {
        return preferences.getInt(key(key), defValue);
    }

    // Edits are applied as they are made; these flush nothing further.
    public static void save() {
        preferences.edit().apply();
    }

    public static void savePreferences() {
        preferences.edit().apply();
    }

    public static void ensureLoaded() {
        preferences.getAll();
    }

    public static void refreshSession() {
        preferences.getAll();
    }

    public static void logEvent(String key, String event) {
        putString(key, event);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    // --- credentials
    public static String getUsername() {
        return getString("username", "");
    }

    public static String getUserName() {
        return getUsername();
    }

    public static String getUser() {
        return getUsername();
    }

    public static String getAccount() {
        return getUsername();
    }

    public static String getUserId() {
        return getUsername();
    }

    public static String getId() {
        return getUsername();
    }

    public static String getClientId() {
        return getUsername();
    }

    public static String getApiLoginId() {
        return getUsername();
    }

    public static void setUserName(String userName) {
        putString("username", userName);
    }

    public static String getPassword() {
        return getString("password", "");
    }

    public static String getCredential() {
        return getPassword();
    }

    public static void setPassword(String password) {
        putString("password", password);
    }

    public static String getSessionToken() {
        return getString("session_token", "");
    }

    public static String getToken() {
        return getSessionToken();
    }

    public static String getUserToken() {
        return getSessionToken();
    }

    public static String getTransactionKey() {
        return getString("transaction_key", "");
    }

    public static String getSubscriberId() {
        return getString("subscriber_id", "");
    }

    public static String getUserCode() {
        return getString("user_code", "");
    }

    public static boolean isRegistered() {
        return getBoolean("registered", false);
    }

    public static boolean isEnabled() {
        return getBoolean("account_enabled", true);
    }

    public static boolean shouldSkipRegistration() {
        return getBoolean("skip_registration", false);
    }

    public static void completeSignUp() {
        putBoolean("KEY_FIRST_TIME_SIGN_UP_FLAG", true);
    }

    public static void onSignUpCompleted() {
        completeSignUp();
    }

    // --- own number ("phone")
    /** The caller number ("phone"); until a DID is chosen it is the account number. */
    public static String getNumber() {
        return getString("phone", getUsername());
    }

    public static String getOwnNumber() {
        return getNumber();
    }

    public static String getPhoneNumber() {
        return getNumber();
    }

    public static String getUserNumber() {
        return getNumber();
    }

    public static String getMyNumber() {
        return getNumber();
    }

    public static String getSelfNumber() {
        return getNumber();
    }

    public static String getCurrentUserNumber() {
        return getNumber();
    }

    public static String getSignupNumber() {
        return getNumber();
    }

    public static String getDefaultNumber() {
        return getNumber();
    }

    public static String getSessionKey() {
        return getNumber();
    }

    public static String getAlaapNumber() {
        return getNumber();
    }

    public static String getIptspNumber() {
        return getNumber();
    }

    public static String getCallerId() {
        return getNumber();
    }

    /** Sign-up and login store the account number: it is the user name and the caller number. */
    public static void setNumber(String number) {
        putString("username", number);
        putString("phone", number);
    }

    public static void saveNumber(String number) {
        setNumber(number);
    }

    public static void setUserNumber(String number) {
        setNumber(number);
    }

    public static String getDid() {
        return getString("did", "");
    }

    public static String getVirtualNumber() {
        return getString("virtual_number", "");
    }

    public static boolean hasVirtualNumber() {
        return !TextUtils.isEmpty(getVirtualNumber());
    }

    public static void setNumberOffered(boolean offered) {
        putBoolean("number_offered", offered);
    }

    public static void setOfferedNumber(String number) {
        putString("offered_number", number);
    }

    public static void setNumberRequestId(String id) {
        putString("number_request_id", id);
    }

    public static void setNumberError(String error) {
        putString("number_error", error);
    }

    public static String getCountryCode() {
        return getString("user_country_code", "");
    }

    public static String getCountryIso() {
        return getString("country_iso", "");
    }

    public static int getCountryType() {
        return getInt("country_type", 0);
    }

    public static String getPrefix() {
        return getString("prefix", "");
    }

    public static int getLengthFrom() {
        return getInt("length_from", 0);
    }

    // --- balance
    public static String getBalance() {
        return getString("balance", "0");
    }

    public static String getCurrencySymbol() {
        return getString("currency_symbol", "$");
    }

    // --- profile
    public static String getName() {
        return getString("fullname", "");
    }

    public static String getFullName() {
        return getName();
    }

    public static String getUserFullName() {
        return getName();
    }

    public static String getEmail() {
        return getString("emailaddress", "");
    }

    public static String getEmailAddress() {
        return getEmail();
    }

    public static boolean hasEmail() {
        return !TextUtils.isEmpty(getEmail());
    }

    public static String getGender() {
        return getString("user_gender", "");
    }

    public static long getDateOfBirth() {
        return getLong("dateofbirth", 0L);
    }

    public static String getAddress() {
        return getString("address", "");
    }

    public static String getOfficeName() {
        return getString("office_name", "");
    }

    public static String getDesignation() {
        return getString("designation", "");
    }

    public static String getNationalityId() {
        return getString("nationalityid", "");
    }

    public static String getNid() {
        return getNationalityId();
    }

    public static int getNidStatus() {
        return getInt("nid_status", 0);
    }

    public static int getNidVerificationStatus() {
        return getNidStatus();
    }

    public static int getVerificationStatus() {
        return getNidStatus();
    }

    public static int getApprovalStatus() {
        return getInt("approval_status", 0);
    }

    public static String getProfileImagePath() {
        return getString("profile_image_path", "");
    }

    public static String getProfileImage() {
        return getProfileImagePath();
    }

    public static String getProfilePicturePath() {
        return getProfileImagePath();
    }

    public static String getUserImagePath() {
        return getProfileImagePath();
    }

    public static String getSelfImagePath() {
        return getProfileImagePath();
    }

    public static boolean isVoiceMailToEmailEnabled() {
        return getBoolean("voicemail_to_email_enabled", false);
    }

    // --- server time ("time_adjustment": server time minus device time)
    public static long getTimeOffset() {
        return getLong("time_adjustment", 0L);
    }

    public static long getServerTimeOffset() {
        return getTimeOffset();
    }

    public static long getServerOffset() {
        return getTimeOffset();
    }

    public static long getExpiryOffset() {
        return getTimeOffset();
    }

    public static long getTimeDifference() {
        return getTimeOffset();
    }

    public static String getPrimaryUrl() {
        return getString("primary_url", "");
    }

    public static String getSecondaryUrl() {
        return getString("secondary_url", "");
    }

    // --- presence
    public static String getPresenceStatusUI() {
        return getString("presence_status_ui", "");
    }

    public static String getPresenceStatus() {
        return getString("presence_status", "");
    }

    public static void setPresenceStatus(String status) {
        putString("presence_status", status);
    }

    public static String getPresenceStatusPublish() {
        return getString("presence_status_publish", "");
    }

    public static void setPresenceStatusPublish(String status) {
        putString("presence_status_publish", status);
    }

    public static String getPresenceNote() {
        return getString("presence_note", "");
    }

    public static long getStatusEndTime() {
        return getLong("presence_status_duration", 0L);
    }

    public static long getStatusDurationEnd() {
        return getStatusEndTime();
    }

    public static String getStatus() {
        return getString("user_status", "");
    }

    public static String getUserStatus() {
        return getStatus();
    }

    public static String getOnlineStatus() {
        return getStatus();
    }

    public static String getCurrentStatus() {
        return getStatus();
    }

    public static void setStatus(String status) {
        putString("user_status", status);
    }

    public static void setUserStatus(String status) {
        setStatus(status);
    }

    public static void saveStatus(String status) {
        setStatus(status);
    }
}
