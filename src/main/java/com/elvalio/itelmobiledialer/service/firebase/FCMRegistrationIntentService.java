package com.elvalio.itelmobiledialer.service.firebase;

import androidx.camera.core.h1_2;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import app.push.PushReceiver;

/**
 * Firebase push entry: each data message goes to PushReceiver, and a new registration token is
 * stored through the same completion callback that handles a fetched token.
 */
public class FCMRegistrationIntentService extends FirebaseMessagingService {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new PushReceiver(this).handlePush(new JSONObject(remoteMessage.getData()));
    }

    @Override
    public void onNewToken(String token) {
        new h1_2(this).onComplete(Tasks.forResult(token));
    }
}
