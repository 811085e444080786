/*
 * The Gson model for the contact list reply. Each field is bound to a JSON key by @SerializedName,
 * so a field can be renamed safely but changing a key string breaks parsing; "Total" is matched
 * with its capital T. When a key is missing, the numeric fields stay 0 and lastID and contacts
 * stay null, which is why getByPin checks getContacts for null. The setters only assign and
 * perform no checks.
 */
package com.elvalio.itelmobiledialer.contact.sync;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.List;

public class ContactSyncResponse {
    @SerializedName("statusCode")
    private int mStatusCode;

    @SerializedName("currentPage")
    private int mCurrentPage;

    @SerializedName("pageSize")
    private int mPageSize;

    @SerializedName("Total")
    private int mTotal;

    @SerializedName("lastID")
    private String mLastID;

    @SerializedName("contacts")
    private List<Contact> mContacts;

    @SerializedName("syncTime")
    private long mSyncTime;

    public List<Contact> getContacts() {
        return mContacts;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public String getLastID() {
        return mLastID;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public long getSyncTime() {
        return mSyncTime;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setContacts(List<Contact> contacts) {
        mContacts = contacts;
    }

    public void setCurrentPage(int value) {
        mCurrentPage = value;
    }

    public void setLastID(String value) {
        mLastID = value;
    }

    public void setPageSize(int value) {
        mPageSize = value;
    }

    public void setStatusCode(int value) {
        mStatusCode = value;
    }

    public void setSyncTime(long value) {
        mSyncTime = value;
    }

    public void setTotal(int value) {
        mTotal = value;
    }

}
