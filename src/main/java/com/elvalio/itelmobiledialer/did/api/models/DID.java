package com.elvalio.itelmobiledialer.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A DID number: a row of did_table (the user's own numbers) and an item of the DID API's lists
 * (subscribed numbers, numbers for sale with their prices).
 */
public class DID implements Serializable {
    @SerializedName("didID")
    public int didID;
    @SerializedName("didOwner")
    public int didOwner;
    @SerializedName("didNumber")
    public String didNumber;
    @SerializedName("forwardedNumber")
    public String forwardedNumber;
    @SerializedName("expiredDate")
    public String expiredDate;
    @SerializedName("verificationStatus")
    public String verificationStatus = "";
    @SerializedName("didServiceType")
    public String didServiceType = "";
    @SerializedName("orderDateTimestamp")
    public long orderDateTimestamp;
    @SerializedName("rate")
    public double rate;
    @SerializedName("rejectReason")
    public String rejectReason;
    @SerializedName("isAutoRenew")
    public Boolean isAutoRenew;
    @SerializedName("didPrefix")
    public String didPrefix;
    @SerializedName("setupCost")
    public double setupCost;
    @SerializedName("monthlyRate")
    public double monthlyRate;
    @SerializedName("quarterlyRate")
    public double quarterlyRate;
    @SerializedName("yearlyRate")
    public double yearlyRate;
    @SerializedName("needVerification")
    public boolean needVerification;
    @SerializedName("restrictionMsg")
    public String restrictionMsg;
    /** Seconds of validity left, as the server counts them; null when it sent none. */
    @SerializedName("expireAfterInSec")
    public Long expireAfterInSec;
    /** Expiry as a timestamp, when a caller has one; the table keeps expiredDate text. */
    public long expireTimestamp;

    public DID() {
    }

    /** In the column order of "SELECT * from did_table"; expireTimestamp is not a column. */
    public DID(int didId, int didOwner, String didNumber, String forwardedNumber, String expiredDate, long expireTimestamp,
               String verificationStatus, String didServiceType, long orderDateTimestamp, double rate, String rejectReason,
               int isAutoRenew) {
        this.didID = didId;
        this.didOwner = didOwner;
        this.didNumber = didNumber;
        this.forwardedNumber = forwardedNumber;
        this.expiredDate = expiredDate;
        this.expireTimestamp = expireTimestamp;
        this.verificationStatus = verificationStatus;
        this.didServiceType = didServiceType;
        this.orderDateTimestamp = orderDateTimestamp;
        this.rate = rate;
        this.rejectReason = rejectReason;
        this.isAutoRenew = isAutoRenew != 0;
    }

    public Integer getDidID() {
        return didID;
    }

    public void setDidID(int didID) {
        this.didID = didID;
    }

    public int getDidOwner() {
        return didOwner;
    }

    public void setDidOwner(int didOwner) {
        this.didOwner = didOwner;
    }

    public String getDidNumber() {
        return didNumber;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    public String getForwardedNumber() {
        return forwardedNumber;
    }

    public void setForwardedNumber(String forwardedNumber) {
        this.forwardedNumber = forwardedNumber;
    }

    public String getExpireDate() {
        return expiredDate;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public String getDidServiceType() {
        return didServiceType;
    }

    public void setDidServiceType(String didServiceType) {
        this.didServiceType = didServiceType;
    }

    public Long getOrderDateTimestamp() {
        return orderDateTimestamp;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isAutoRenew() {
        return isAutoRenew != null && isAutoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.isAutoRenew = autoRenew;
    }

    public String getDidPrefix() {
        return didPrefix;
    }

    public double getSetupCost() {
        return setupCost;
    }

    public void setSetupCost(double setupCost) {
        this.setupCost = setupCost;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getQuarterlyRate() {
        return quarterlyRate;
    }

    public void setQuarterlyRate(double quarterlyRate) {
        this.quarterlyRate = quarterlyRate;
    }

    public double getYearlyRate() {
        return yearlyRate;
    }

    public void setYearlyRate(double yearlyRate) {
        this.yearlyRate = yearlyRate;
    }

    public boolean getNeedVerification() {
        return needVerification;
    }

    public void setNeedVerification(Boolean needVerification) {
        this.needVerification = needVerification != null && needVerification;
    }

    public String getRestrictionMsg() {
        return restrictionMsg;
    }

    public void setRestrictionMsg(String restrictionMsg) {
        this.restrictionMsg = restrictionMsg;
    }

    public Long getExpireAfterInSec() {
        return expireAfterInSec;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    @Override
    public String toString() {
        return didNumber == null ? "" : didNumber;
    }
}
