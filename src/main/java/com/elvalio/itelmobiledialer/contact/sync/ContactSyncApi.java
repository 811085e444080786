/*
 * Requests the contact list from one server route in four ways: the full list, one page since the
 * last saved sync time, one contact by pin, and a paged pin search. Each parsed result or error
 * goes to a listener. Every request builds its own content map, adds the shared nonce map from
 * getNonceFetchParams, and passes both to HttpClient with a callback. The callbacks parse the
 * response into a ContactSyncResponse with Gson and call the listener with either an exception or
 * a result, the other argument being null. The only persisted state is the last sync time in
 * PrefsStore, which is read when the singleton is created.
 */
package com.elvalio.itelmobiledialer.contact.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalio.itelmobiledialer.util.AppLogger;

import app.upload.HttpClient;

import java.lang.reflect.Type;
import java.util.HashMap;

import network.ResponseCallback;

import timber.log.Timber;

import app.account2.PrefsStore;
import app.account2.UserSession;

public class ContactSyncApi {

    private static final AppLogger logger = new AppLogger(ContactSyncApi.class.getSimpleName());
    private static final String CONTACTS_LAST_SYNC_TIME = "CONTACTS_LAST_SYNC_TIME";
    /**
     * Shared by every request: getNonceFetchParams refreshes its "user" entry and returns this
     * same map, so all requests are handed one mutable object.
     */
    private static final HashMap<String, String> nonceParams = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ContactSyncApi instance;
    /**
     * Sync marker sent by getByPage, loaded from PrefsStore in the constructor and 0 when nothing
     * has been saved.
     */
    private long lastSyncTime = 0;

    private ContactSyncApi() {
        // saveLastSyncTime writes the same key but never assigns this field, so a newly saved time
        // reaches getByPage only when an instance is constructed.
        this.lastSyncTime = PrefsStore.getLong(CONTACTS_LAST_SYNC_TIME, 0L);
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building an instance.
     */
    public static ContactSyncApi getInstance() {
        if (instance == null) {
            synchronized (ContactSyncApi.class) {
                if (instance == null)
                    instance = new ContactSyncApi();
            }
        }
        return instance;
    }

    /**
     * Sets "user" to the current session user on every call, so a later log-in is picked up.
     */
    private HashMap<String, String> getNonceFetchParams() {
        nonceParams.put("user", UserSession.getUserName());
        return nonceParams;
    }

    /**
     * Fetches the whole list: lastSyncTime is forced to "0" instead of the stored value, and no
     * page number is sent. A transport failure reaches the listener as an Exception built from the
     * error message.
     */
    public void getAll(ContactFetchListener listener) {
        HashMap<String, String> contentParams = new HashMap<>();
        contentParams.put("lastSyncTime", "0");
        contentParams.put("buddyType", "1");

        HttpClient
                .getInstance()
                .sendRequest(getRoute(), contentParams, getNonceFetchParams(), new ResponseCallback() {
                    @Override
                    public void onFailed(String errorMessage) {
                        Timber.i("fail");
                        Timber.i(errorMessage);
                        listener.onContactFetched(new Exception(errorMessage), null);
                    }

                    @Override
                    public void onSuccess(String output) {
                        Type type = new TypeToken<ContactSyncResponse>(){}.getType();
                        Gson gson = new Gson();

                        try {
                            // Gson returns null for empty input, which is reported as an
                            // exception here.
                            ContactSyncResponse contactSyncResponse = gson.fromJson(output, type);

                            if (contactSyncResponse == null)
                                listener.onContactFetched(new Exception("Empty response"), null);
                            else
                                listener.onContactFetched(null, contactSyncResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                        }
                    }
                }, false);
    }

    /**
     * Fetches one page of contacts changed since the stored lastSyncTime, with isPBX set. The page
     * goes out as its decimal string, so page 2 is sent as "2". Callers step the page number
     * themselves, because nothing here tracks which pages were fetched.
     */
    public void getByPage(int page, ContactFetchListener listener) {
        HashMap<String, String> contentParams = new HashMap<>();
        contentParams.put("lastSyncTime", String.valueOf(lastSyncTime));
        contentParams.put("pageNumber", String.valueOf(page));
        contentParams.put("buddyType", "1");
        contentParams.put("isPBX", "1");

        HttpClient
                .getInstance()
                .sendRequest(getRoute(), contentParams, getNonceFetchParams(), new ResponseCallback() {
                    @Override
                    public void onFailed(String errorMessage) {
                        Timber.i("fail");
                        Timber.i(errorMessage);
                        listener.onContactFetched(new Exception(errorMessage), null);
                    }

                    @Override
                    public void onSuccess(String output) {
                        Type type = new TypeToken<ContactSyncResponse>(){}.getType();
                        Gson gson = new Gson();

                        try {
                            ContactSyncResponse contactSyncResponse = gson.fromJson(output, type);

                            if (contactSyncResponse == null)
                                listener.onContactFetched(new Exception("Empty response"), null);
                            else
                                listener.onContactFetched(null, contactSyncResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                        }
                    }
                }, false);
    }

    /**
     * Looks up one contact by pin. The pin goes in "filter" with isSingleUser "1", and only the
     * first entry of the returned contacts is passed on.
     */
    public void getByPin(String pin, SingleContactFetchListener listener) {
        HashMap<String, String> contentParams = new HashMap<>();
        contentParams.put("lastSyncTime", "0");
        contentParams.put("buddyType", "1");
        contentParams.put("filter", pin);
        contentParams.put("isSingleUser", "1");

        HttpClient
                .getInstance()
                .sendRequest(getRoute(), contentParams, getNonceFetchParams(), new ResponseCallback() {
                    @Override
                    public void onFailed(String errorMessage) {
                        Timber.i("fail");
                        Timber.i(errorMessage);
                        listener.onContactFetched(new Exception(errorMessage), null);
                    }

                    @Override
                    public void onSuccess(String output) {
                        Type type = new TypeToken<ContactSyncResponse>() {
                        }.getType();
                        Gson gson = new Gson();

                        try {
                            ContactSyncResponse contactSyncResponse = gson.fromJson(output, type);
                            // A null response, a missing contacts array and an empty one all
                            // produce the same not-found error. When there are several matches,
                            // only index 0 is delivered.
                            if (contactSyncResponse != null && contactSyncResponse.getContacts() != null && contactSyncResponse.getContacts().size() > 0) {
                                listener.onContactFetched(null, contactSyncResponse.getContacts().get(0));
                            } else {
                                listener.onContactFetched(new Exception("Could not found contact in response"), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                        }
                    }
                }, false);
    }

    /**
     * Stores the time minus 30,000, so 1,000,000 is saved as 970,000. A later sync that starts
     * from the saved value then reaches back 30,000 units before the given time and fetches again
     * the records changed near that boundary.
     */
    public void saveLastSyncTime(long time) {
        PrefsStore.putLong(CONTACTS_LAST_SYNC_TIME, time - (30 * 1000));
    }

    /**
     * A paged search by pin. Unlike getByPin, it sets isSingleUser to "0" and returns the whole
     * parsed response. Unlike the other requests, it sends no buddyType.
     */
    public void searchPin(String pin, int page, ContactFetchListener listener) {
        HashMap<String, String> contentParams = new HashMap<>();
        contentParams.put("pageNumber", String.valueOf(page));
        contentParams.put("lastSyncTime", "0");
        contentParams.put("filter", pin);
        contentParams.put("isSingleUser", "0");
        contentParams.put("isPBX", "1");

        HttpClient
                .getInstance()
                .sendRequest(getRoute(), contentParams, getNonceFetchParams(), new ResponseCallback() {
                    @Override
                    public void onFailed(String errorMessage) {
                        Timber.i("fail");
                        Timber.i(errorMessage);
                        listener.onContactFetched(new Exception(errorMessage), null);
                    }

                    @Override
                    public void onSuccess(String output) {
                        Type type = new TypeToken<ContactSyncResponse>() {
                        }.getType();
                        Gson gson = new Gson();

                        try {
                            ContactSyncResponse contactSyncResponse = gson.fromJson(output, type);

                            if (contactSyncResponse == null)
                                listener.onContactFetched(new Exception("Empty response"), null);
                            else
                                listener.onContactFetched(null, contactSyncResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onContactFetched(new Exception("Json parsing failed: " + e.getLocalizedMessage()), null);
                        }
                    }
                }, false);
    }

    /**
     * Every request posts to this one route, and the kinds of request differ only in their content
     * parameters.
     */
    private String getRoute() {
        return "/api/v2/contactList.jsp";
    }
}
