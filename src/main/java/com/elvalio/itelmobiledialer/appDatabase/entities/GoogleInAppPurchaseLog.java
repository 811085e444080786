/*
 * Represents one logged in-app purchase row, made of an id, amount, token and product id. Rows are
 * built through the Builder, or through forDelete when only the key fields matter. The instance
 * methods save, update and delete pass their DAO call as a lambda to n1_2.runOnCachedPool. The
 * static run methods make the same DAO calls directly on the caller's thread. In both forms the
 * CallLogEntry is called only on success, and a failed or empty result produces no callback at
 * all.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import androidx.camera.camera2.internal.n1_2;

import app.contactdb.CallLogEntry;

import app.database.dao.GoogleInAppPurchaseDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public class GoogleInAppPurchaseLog extends EntityBase {

    /**
     * _id stays 0 unless the builder sets it.
     */
    public int _id;
    public String amount = "";
    public String token = "";
    public String product_id = "";

    public GoogleInAppPurchaseLog() {}

    private GoogleInAppPurchaseLog(Builder builder) {
        _id = builder._id;
        amount = builder.amount;
        token = builder.token;
        product_id = builder.product_id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fills only token and product_id, so _id stays 0 and amount stays empty in the object handed
     * to the DAO's delete.
     */
    public static GoogleInAppPurchaseLog forDelete(String token, String product_id) {
        GoogleInAppPurchaseLog googleInAppPurchaseLog = new GoogleInAppPurchaseLog();
        googleInAppPurchaseLog.token = token;
        googleInAppPurchaseLog.product_id = product_id;
        return googleInAppPurchaseLog;
    }


    @Override
    public void delete(CallLogEntry callLogEntry) {
        // onSuccess fires only when the delete affects at least one row; zero rows produces no
        // callback.
        n1_2.runOnCachedPool(() -> {
            GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
            int affectedRows = purchaseLogDao.delete(this);
            if (affectedRows > 0) callLogEntry.onSuccess();
        });
    }

    @Override
    public void save(CallLogEntry callLogEntry) {
        // onSuccess fires only for a positive row id from insert; a result of 0 or below is never
        // reported.
        n1_2.runOnCachedPool(() -> {
            GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
            long resultId = purchaseLogDao.insert(this);
            if (resultId > 0) callLogEntry.onSuccess();
        });
    }

    @Override
    public void update(CallLogEntry callLogEntry) {
        n1_2.runOnCachedPool(() -> {
            GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
            int affectedRows = purchaseLogDao.update(this);
            if (affectedRows > 0) callLogEntry.onSuccess();
        });

    }

    // The three steps run on a worker thread; entry hears only of success.

    public static void runSave(GoogleInAppPurchaseLog log, CallLogEntry entry) {
        // Runs the insert on the calling thread itself, unlike save, which goes through
        // n1_2.runOnCachedPool, and it applies the same positive-id test before onSuccess.
        GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
        if (purchaseLogDao.insert(log) > 0) entry.onSuccess();
    }

    public static void runUpdate(GoogleInAppPurchaseLog log, CallLogEntry entry) {
        // Same as runSave but uses update, and it needs at least one affected row.
        GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
        if (purchaseLogDao.update(log) > 0) entry.onSuccess();
    }

    public static void runDelete(GoogleInAppPurchaseLog log, CallLogEntry entry) {
        GoogleInAppPurchaseDaoImpl purchaseLogDao = (GoogleInAppPurchaseDaoImpl) AppDatabase.getInstance().getGoogleInAppPurchaseLogDao();
        if (purchaseLogDao.delete(log) > 0) entry.onSuccess();
    }

    /**
     * amount, token and product_id stay null here unless set, unlike the empty defaults of the
     * no-argument constructor, and _id stays 0.
     */
    public static final class Builder {
        private int _id;
        private String amount;
        private String token;
        private String product_id;

        private Builder() { }

        public Builder withAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder withProductId(String productId) {
            this.product_id = productId;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder with_id(int _id) {
            this._id = _id;
            return this;
        }

        public GoogleInAppPurchaseLog build() {
            return new GoogleInAppPurchaseLog(this);
        }
    }
}
