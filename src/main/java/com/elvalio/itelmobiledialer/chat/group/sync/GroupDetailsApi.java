/*
 * A singleton client that posts a groupInfo request for one group id and reports the result to a
 * GroupDetailsFetchListener. get builds a GroupDetailsFetchRequest with the current user name and
 * sends it through HttpClient to a fixed route. A successful body is parsed with Gson into a
 * GroupDetailsResponse. On failure, the listener gets an Exception and a null response. On
 * success, it gets a null error and the parsed response. If parsing throws, it gets that exception
 * and a null response.
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvalio.itelmobiledialer.util.AppLogger;

import app.upload.HttpClient;

import java.lang.reflect.Type;

import app.account2.UserSession;
import network.ResponseCallback;

public class GroupDetailsApi {

    private static final AppLogger logger = new AppLogger("groupDetails");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * lock is taken only while instance is still null.
     */
    private static volatile GroupDetailsApi instance;
    public static GroupDetailsApi getInstance() {
        if (instance == null) {
            synchronized (GroupDetailsApi.class) {
                if (instance == null) {
                    instance = new GroupDetailsApi();
                }
            }
        }
        return instance;
    }

    private final static String userName = UserSession.getUserName();

    public void get(final String groupId, final GroupDetailsFetchListener listener) {

        // The user name is read from UserSession on every call. nonce and password are not set.
        GroupDetailsFetchRequest request = GroupDetailsFetchRequest
                .newBuilder()
                .withGroupID(groupId)
                .withUserName(UserSession.getUserName())
                .withType("groupInfo")
                .build();

        HttpClient.getInstance().post(getRoute(), request, null, new ResponseCallback() {
            @Override
            public void onFailed(String error) {
                // A null error text is replaced by an Exception built from the
                // noResponseFromServer string resource.
                if (error == null) {
                    listener.onDone(new Exception(f1_2.h(R.string.noResponseFromServer)), null);
                } else {
                    listener.onDone(new Exception(error), null);
                }
            }

            @Override
            public void onSuccess(String body) {
                try {
                    // Any exception from parsing, including malformed JSON, is caught and passed
                    // to the listener as the error, so it does not escape the callback.
                    Type type = new TypeToken<GroupDetailsResponse>() {
                    }.getType();
                    Gson gson = new Gson();
                    GroupDetailsResponse response = gson.fromJson(body, type);
                    listener.onDone(null, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDone(e, null);
                }
            }
        });
    }

    private String getRoute() {
        return "/api/v2/groupInfo.jsp";
    }

}
