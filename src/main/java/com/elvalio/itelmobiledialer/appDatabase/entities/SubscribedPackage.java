package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * A call package the user has bought; the values are kept as the server sends them.
 */
public class SubscribedPackage {
    public int _id;
    public String packageId;
    public String packageName;
    public String packageValue;
    public String packageActivationTime;
    public String packageDeactivationTime;
    public String groupId;
    public String thumbnail;
    public String validTill;
    public String subtitle;
    public String unusedBalance;
    public String availableMinutes;
    public String packageType;
    public String unusedMinutes;
}
