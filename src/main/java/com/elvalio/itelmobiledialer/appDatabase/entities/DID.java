package com.elvalio.itelmobiledialer.appDatabase.entities;

/** A row of did_table: a DID number the user owns, where it forwards to and when it expires. */
public class DID {
    public String didId;
    public String didOwner;
    public String didNumber;
    public String forwardedNumber;
    /** "dd-MM-yyyy HH:mm:ss" */
    public String expiredDate;
    public String verificationStatus = "";
    public String didServiceType = "";
    public long orderDateTimestamp;
    public float rate;
    public String rejectReason;
    public Boolean isAutoRenew;

    public String getDidNumber() {
        return didNumber;
    }

    /** The stored copy of a DID from the server's list. */
    public static DID createAppDatabaseDID(com.elvalio.itelmobiledialer.did.api.models.DID server) {
        DID did = new DID();
        did.didId = String.valueOf(server.getDidID());
        did.didOwner = String.valueOf(server.getDidOwner());
        did.didNumber = server.getDidNumber();
        did.forwardedNumber = server.getForwardedNumber();
        did.expiredDate = server.getExpireDate();
        did.didServiceType = server.getDidServiceType() == null ? "" : String.valueOf(server.getDidServiceType());
        // The list screen opens the settings of "Active" DIDs only, so the status is kept too.
        did.verificationStatus = server.getVerificationStatus() == null ? "" : server.getVerificationStatus();
        did.orderDateTimestamp = server.getOrderDateTimestamp() == null ? 0 : server.getOrderDateTimestamp();
        did.rejectReason = server.getRejectReason();
        did.isAutoRenew = server.isAutoRenew();
        Object rate = server.getRate();
        try {
            did.rate = rate == null ? 0 : Float.parseFloat(String.valueOf(rate));
        } catch (NumberFormatException e) {
            did.rate = 0;
        }
        return did;
    }
}
