package com.elvalio.itelmobiledialer.service.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import app.account2.PrefsStore;
import app.push.PushReceiver;

/**
 * Firebase push entry: each data message goes to PushReceiver, and a new registration token is
 * stored under the keys the token fetch's completion (h1_2) writes.
 */
public class FCMRegistrationIntentService extends FirebaseMessagingService {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new PushReceiver(this).handlePush(new JSONObject(remoteMessage.getData()));
    }

    @Override
    public void onNewToken(String token) {
        // Only a changed token is written, and its type with it.
        if (token != null && !token.equals(PrefsStore.getString("gcm_registration_id", ""))) {
            PrefsStore.putString("gcm_registration_id", token);
            PrefsStore.putString("gcm_registration_type", "GMS");
        }
    }
}
