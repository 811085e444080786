/*
 * Serves as a WebSocket connect callback, a Google Play services task listener for both success
 * and failure, and a keyboard media listener, with one owner cast to whatever the firing callback
 * needs. onCompleted publishes a new socket through WebSocketSignallingManager's static state,
 * webSocket and handler fields, and wires the message and close listeners. The task callbacks
 * report to a settings screen or to the Drive backup API.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.chat.attachment.ActionRunnable;
import common.FileContent;
import signalling.WebSocketMessageListener;
import app.signup.ProfileUpdateOrSocketCallback;
import timber.log.Timber;

/**
 * What owner must be depends on which callback fires: WebSocketSignallingManager for the socket
 * connect, CallRecordingSettingsActivity for onFailure, GoogleDriveChatBackupApi for onSuccess,
 * ChatWindowActivity as a keyboard's image listener (EmojiconEditText). A mismatch throws
 * ClassCastException.
 */
public final class GoogleDriveLoginCallback implements OnFailureListener, OnSuccessListener, com.koushikdutta.async.http.AsyncHttpClient.WebSocketConnectCallback, emojicon.KeyboardMediaListener {
    public final Object owner;

    public GoogleDriveLoginCallback(Object owner) {
        this.owner = owner;
    }

    public void onCompleted(Exception ex, com.koushikdutta.async.http.WebSocket ws) {
        WebSocketSignallingManager signallingManager = (WebSocketSignallingManager) owner;
        // ex is logged whether or not a socket came back. Only ws decides between CONNECTED and
        // CLOSED.
        if (ex != null) {
            Timber.tag("WSSManager").e(ex);
        }
        if (ws != null) {
            WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.CONNECTED;
            Timber.tag("WSSManager").i(android.support.v4.media.e_2.f("WSS WebSocket connected ").append(WebSocketSignallingManager.state).append(" ws: ").append(ws).append(" ex: ").append(ex).toString());

            // The static field is assigned before the callbacks are set because both casts read
            // the socket back through it. The casts require ws to be a WebSocketImpl.
            WebSocketSignallingManager.webSocket = ws;
            ((com.koushikdutta.async.http.WebSocketImpl) WebSocketSignallingManager.webSocket).setStringCallback(new WebSocketMessageListener(signallingManager, ws));
            ((com.koushikdutta.async.http.WebSocketImpl) WebSocketSignallingManager.webSocket).setClosedCallback(new ProfileUpdateOrSocketCallback(signallingManager));
            // ActionRunnable action 9 is posted to the manager's handler only after both callbacks
            // are installed.
            WebSocketSignallingManager.handler.post(new ActionRunnable(signallingManager, 9));
        } else {
            WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.CLOSED;
            Timber.tag("WSSManager").e(ex, "WS is null. Could not set callbacks");
        }
    }

    @Override
    public void onFailure(Exception e) {
        CallRecordingSettingsActivity activity = (CallRecordingSettingsActivity) owner;
        Toast.makeText(activity, "Failed to login Google", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast unchecked to FileContent<String, String> and passed with the owner to
        // onTaskSuccess.
        GoogleDriveChatBackupApi.onTaskSuccess((GoogleDriveChatBackupApi) owner, (FileContent<String, String>) o);
    }
}
