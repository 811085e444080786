/*
 * Sends the auto-renew setting for one DID to "api/v2/didapiv3.jsp" as request type 12, with
 * service type 1 for ROAMING_DID and 2 for FORWARDING_DID. The reply goes through
 * AutoRenewCallback to the caller's callback.
 */
package com.elvalio.itelmobiledialer.did.api;

import com.elvalio.itelmobiledialer.util.AppLogger;

import app.account2.UserSession;
import app.upload.HttpClient;

import java.util.HashMap;

import network.ResponseCallback;

public final class DIDApiV3 {

    public static final DIDApiV3 INSTANCE = new DIDApiV3();

    public static final AppLogger logger = new AppLogger("DidApi");

    public enum DID_TYPE {
        FORWARDING_DID, ROAMING_DID
    }

    /**
     * Same common fields as DIDApi.buildParams, with the request type under the key "requestType";
     * -1 omits a type.
     */
    public final HashMap<String, String> buildParams(int serviceType, int requestType) {

        HashMap<String, String> param = new HashMap<>();
        param.put("username", UserSession.getUserName());
        param.put("password", "");
        param.put("nonce", "");
        if (serviceType != -1) {
            param.put("serviceType", "" + serviceType);
        }
        if (requestType != -1) {
            param.put("requestType", "" + requestType);
        }
        return param;
    }

    public final void autoRenew(int didId, String autoRenew, DID_TYPE type, final ResponseCallback callback) {
        try {
            HashMap<String, String> param = new HashMap<>();
            int serviceType = type == DID_TYPE.ROAMING_DID ? 1 : 2;
            param.put("serviceType", "" + serviceType);
            param.put("requestType", "12");
            param.put("didID", "" + didId);
            // Sent exactly as given, without checking its value.
            param.put("autoRenew", autoRenew);

            // An exception thrown here is caught with no action, so the callback gets neither
            // onSuccess nor onFailed for that request.
            HttpClient.getInstance().post("api/v2/didapiv3.jsp", param, buildParams(serviceType, 12), new AutoRenewCallback(callback), false);
        } catch (final Exception e) {
        }
    }
}
