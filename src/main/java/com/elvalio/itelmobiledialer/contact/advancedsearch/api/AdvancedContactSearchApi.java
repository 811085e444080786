/*
 * Singleton client for the organogram endpoint at one fixed route. Both calls build an
 * AdvanceSearchRequest with the session user name and the given levels, post it through
 * HttpClient, and report to the listener with either an error or a parsed AdvanceSearchResult.
 * addLevel sends type "createNewLabel" with the profile-update flag fixed at "1". get sends
 * "GetOrganogram" with the flag taken from the caller.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch.api;

import androidx.paging.f1_2;

import app.account2.UserSession;
import app.upload.HttpClient;

import com.cybtel.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalio.itelmobiledialer.util.AppLogger;

import java.lang.reflect.Type;
import java.util.List;

import network.ResponseCallback;

public class AdvancedContactSearchApi {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static AdvancedContactSearchApi instance;
    private static final AppLogger logger = new AppLogger("advancedSearch");

    private String getRoute() {
        return "/api/v2/pbxContact.jsp";
    }

    /**
     * After the first creation, the outer null check skips the lock. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static AdvancedContactSearchApi getInstance() {
        if (instance == null) {
            synchronized (AdvancedContactSearchApi.class) {
                if (instance == null) {
                    instance = new AdvancedContactSearchApi();
                }
            }
        }
        return instance;
    }


    public void addLevel(final List<Level> levels, final AdvancedSearchListener listener) {
        AdvanceSearchRequest request = AdvanceSearchRequest
                .newBuilder()
                .withType("createNewLabel")
                .withUserName(UserSession.getUserName())
                .withLevel(levels)
                .withIsProfileUpdate("1")
                .build();

        HttpClient.getInstance().post(getRoute(), request, null, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Type type = new TypeToken<AdvanceSearchResult>() {
                    }.getType();
                    // Malformed JSON throws inside this try and is reported as the error, while an
                    // empty response string gives a null result.
                    AdvanceSearchResult result = new Gson().fromJson(response, type);
                    // An exception thrown by the listener is caught by the same block, so the
                    // listener can be called a second time with that exception.
                    listener.onResultReceived(null, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResultReceived(e, null);
                }
            }

            @Override
            public void onFailed(String response) {
                // A null failure body becomes an exception built from
                // R.string.noResponseFromServer; otherwise the server's text becomes the exception
                // message.
                if (response == null) {
                    listener.onResultReceived(new Exception(f1_2.h(R.string.noResponseFromServer)), null);
                } else {
                    listener.onResultReceived(new Exception(response), null);
                }
            }
        });
    }

    /**
     * isProfileUpdate is a boxed Boolean, so null throws on unboxing in the ternary below. For
     * example, true is sent as "1" and false as "0".
     */
    public void get(final List<Level> levels, final Boolean isProfileUpdate, final AdvancedSearchListener listener) {
        AdvanceSearchRequest request = AdvanceSearchRequest
                .newBuilder()
                .withType("GetOrganogram")
                .withUserName(UserSession.getUserName())
                .withLevel(levels)
                .withIsProfileUpdate(isProfileUpdate ? "1" : "0")
                .build();

        HttpClient.getInstance().post(getRoute(), request, null, new ResponseCallback() {
            @Override
            public void onFailed(String response) {
                if (response == null) {
                    listener.onResultReceived(new Exception(f1_2.h(R.string.noResponseFromServer)), null);
                } else {
                    listener.onResultReceived(new Exception(response), null);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Type type = new TypeToken<AdvanceSearchResult>() {
                    }.getType();
                    // Same parse and error path as addLevel: malformed JSON goes to the listener
                    // as the error.
                    AdvanceSearchResult result = new Gson().fromJson(response, type);
                    listener.onResultReceived(null, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResultReceived(e, null);
                }
            }
        });
    }
}
