/*
 * Runnable that holds three untyped references and a kind code, then in run() casts them back for
 * one of three jobs: kind 0 resets a use case on a Camera2CameraImpl, kind 1 opens
 * AmberContactDetailsActivity for a contact, and any other kind saves a top-up payload built from
 * a message. The constructor maps target to c, key to b and value to d. Callers must pass objects
 * of the types the chosen branch casts to, or run() throws ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;

import androidx.camera.core.impl.SessionConfig;

import app.messaging2.TopUpSaver;

import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;

import java.util.List;

public final class f0_2 implements Runnable {
    public final int a_4;
    public final Object c;
    public final Object b;
    public final Object d;

    public f0_2(Object target, Object key, Object value, int kind) {
        this.a_4 = kind;
        this.c = target;
        this.b = key;
        this.d = value;
    }


    @Override
    public final void run() {
        switch (this.a_4) {
            case 0:
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.c;
                String useCaseId = (String) this.b;
                SessionConfig sessionConfig = (SessionConfig) this.d;

                camera2CameraImpl.q("Use case " + useCaseId + " RESET", null);
                camera2CameraImpl.a_4.g(useCaseId, sessionConfig);
                camera2CameraImpl.A(false);
                camera2CameraImpl.H();
                // x() is reached only when the camera's state e is OPENED; in any other state the
                // reset ends after H().
                if (camera2CameraImpl.e == Camera2CameraImpl.InternalState.OPENED) {
                    camera2CameraImpl.x();
                }

                break;
            case 1:
                Context context = (Context) this.c;
                String contactId = (String) this.b;
                String keyNumber = (String) this.d;
                Intent intent = new Intent(context, AmberContactDetailsActivity.class);
                intent.putExtra("contactId", contactId);
                intent.putExtra("keyNumber", keyNumber);
                context.startActivity(intent);
                break;

            default:
                MessageHandler messageHandler = (MessageHandler) this.c;
                Message aMessage = (Message) this.b;
                List<Message> messageList = (List<Message>) this.d;
                // The call id comes from the list's first element, so messageList must hold at
                // least one message or get(0) throws.
                TopUpSaver.saveTopUp(messageHandler.toPushPayload(aMessage, messageList.get(0).getCallID()));
                break;

        }

    }
}
