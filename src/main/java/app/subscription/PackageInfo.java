package app.subscription;

import org.json.JSONObject;

/**
 * A call package: one on offer (PurchasesFragment) or one bought (MyAccountFragment). The values
 * are kept as the server sends them, as text.
 */
public class PackageInfo {
    public String packageId;
    public String packageName;
    public String thumbnail;
    public String packageValue;
    public String activationDate;
    public String deActivationDate;
    public String autoRenew;
    public String minutes;
    public String unUsedMin;
    public String unUsedBalance;
    public String validity;
    public String validityPeriod;
    public String subtitle;
    public String groupId;
    public String groupName;
    public String currencySymbol;
    public String packageType;
    public String packageValueInClientCurrency;
    public boolean favorite;

    public PackageInfo() {
    }

    public PackageInfo(String packageId, String packageName, String thumbnail, String packageValue,
                       String activationDate, String deActivationDate, String autoRenew, String minutes,
                       String unUsedMin, String unUsedBalance, String validity, String groupId,
                       String groupName, String currencySymbol) {
        this(packageId, packageName, thumbnail, packageValue, activationDate, deActivationDate, autoRenew,
                minutes, unUsedMin, unUsedBalance, validity, "", groupId, groupName, currencySymbol, "");
    }

    public PackageInfo(String packageId, String packageName, String thumbnail, String packageValue,
                       String activationDate, String deActivationDate, String autoRenew, String minutes,
                       String unUsedMin, String unUsedBalance, String validity, String subtitle,
                       String groupId, String groupName, String currencySymbol, String packageType) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.thumbnail = thumbnail;
        this.packageValue = packageValue;
        this.activationDate = activationDate;
        this.deActivationDate = deActivationDate;
        this.autoRenew = autoRenew;
        this.minutes = minutes;
        this.unUsedMin = unUsedMin;
        this.unUsedBalance = unUsedBalance;
        this.validity = validity;
        this.subtitle = subtitle;
        this.groupId = groupId;
        this.groupName = groupName;
        this.currencySymbol = currencySymbol;
        this.packageType = packageType;
    }

    /** A package as the package API sends it: one JSON object whose keys are the field names. */
    public static PackageInfo fromJson(JSONObject json) {
        PackageInfo info = new PackageInfo(json.optString("packageId"), json.optString("packageName"),
                json.optString("thumbnail"), json.optString("packageValue"), json.optString("activationDate"),
                json.optString("deActivationDate"), json.optString("autoRenew"), json.optString("minutes"),
                json.optString("unUsedMin"), json.optString("unUsedBalance"), json.optString("validity"),
                json.optString("subtitle"), json.optString("groupId"), json.optString("groupName"),
                json.optString("currencySymbol"), json.optString("packageType"));
        info.validityPeriod = json.optString("validityPeriod");
        info.packageValueInClientCurrency = json.optString("packageValueInClientCurrency");
        return info;
    }
}
