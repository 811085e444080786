/*
 * Account and sign-up settings kept in static fields that other code reads without an instance.
 * Building an AccountConfig from a filled Builder copies twelve builder values into those statics,
 * and the object itself carries no state. biometricLogin, locationSearchEnabled,
 * messageFlagEnabled and nidRequiredForSms are not copied, so they keep their declared values or
 * any direct writes.
 */
package app.settings;

import com.elvalio.itelmobiledialer.Config.DashboardTab;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.Config.SignUpType;
import com.elvalio.itelmobiledialer.processor.zenratix.ZenraTixFetcherOption;

import java.util.ArrayList;
import java.util.List;

public class AccountConfig {
    /**
     * Null until a constructor runs, as is dialerType.
     */
    public static SignUpType signUpType;
    public static DialerType dialerType;
    public static boolean rechargeEnabled = false;
    public static boolean smsVerification = false;
    public static boolean emailLogin = false;
    public static boolean guestLogin = false;
    public static boolean pinLogin = false;
    public static boolean autoLogin = false;
    public static boolean biometricLogin = false;
    public static boolean locationSearchEnabled = false;
    public static boolean messageFlagEnabled = false;
    public static boolean nidRequiredForSms = false;
    /**
     * Null until a constructor runs. Afterwards it is the builder's own list object, so later
     * changes to that list show up here.
     */
    public static List<String> allowedCountries;
    public static boolean termsAccepted = false;
    public static DashboardTab dashboardTab = DashboardTab.CALL;
    public static ZenraTixFetcherOption zenraTixFetcherOption = ZenraTixFetcherOption.HTTP_API;

    /**
     * Constructing an instance replaces every static field.
     */
    public AccountConfig(Builder builder) {
        signUpType = builder.signUpType;
        dialerType = builder.dialerType;
        rechargeEnabled = builder.rechargeEnabled;
        smsVerification = builder.smsVerification;
        emailLogin = builder.emailLogin;
        guestLogin = builder.guestLogin;
        pinLogin = builder.pinLogin;
        autoLogin = builder.autoLogin;
        allowedCountries = builder.allowedCountries;
        termsAccepted = builder.termsAccepted;
        dashboardTab = builder.dashboardTab;
        zenraTixFetcherOption = builder.zenraTixFetcherOption;
    }

    /**
     * Mutable value holder. dialerType has no default and is copied as null unless set, and each
     * builder starts with a fresh empty allowedCountries list.
     */
    public static final class Builder {
        public SignUpType signUpType = SignUpType.FIREBASE___NUMBER;
        public DialerType dialerType;
        public boolean rechargeEnabled = false;
        public boolean smsVerification = false;
        public boolean emailLogin = false;
        public boolean guestLogin = false;
        public boolean pinLogin = false;
        public boolean autoLogin = false;
        public boolean termsAccepted = false;
        public DashboardTab dashboardTab = DashboardTab.CALL;
        public List<String> allowedCountries = new ArrayList<>();
        public ZenraTixFetcherOption zenraTixFetcherOption = ZenraTixFetcherOption.HTTP_API;

        public Builder() {
        }
    }
}
