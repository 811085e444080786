/*
 * Sends DID requests for the current user to the "api/v2/didAPI.jsp" endpoint: listing subscribed
 * DIDs (request type 1) and setting a DID's forwarding number (request type 3). Each call builds
 * one map of request fields plus a second map from buildParams, posts both through the shared
 * HttpClient, and hands the reply to a callback class that updates the caller. DID_TYPE picks the
 * service type sent: 1 for ROAMING_DID, 2 for FORWARDING_DID.
 */
package com.elvalio.itelmobiledialer.did.api;

import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.util.AppLogger;

import app.account2.UserSession;
import app.upload.HttpClient;

import java.util.HashMap;

import didcallbacks.DidListener;
import didcallbacks.ForwardDIDListener;

public final class DIDApi {

    public static final DIDApi INSTANCE = new DIDApi();

    public static final AppLogger logger = new AppLogger("DidApi");

    public enum DID_TYPE {
        FORWARDING_DID,ROAMING_DID
    }

    /**
     * Common fields for each call; a value of -1 for either type leaves that entry out. Example:
     * buildParams(2, 1) gives username, password, nonce, serviceType "2" and a request type entry
     * "1".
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
            param.put("requestType ", "" + requestType);
        }
        return param;
    }

    public final void getSubscribedDIDList(DID_TYPE type, final DidListener listener) {
        try {
            HashMap<String, String> param = new HashMap<>();
            int serviceType = type == DID_TYPE.ROAMING_DID ? 1 : 2;
            param.put("serviceType", "" + serviceType);
            param.put("requestType", "1");

            HttpClient.getInstance().post("api/v2/didAPI.jsp", param, buildParams(serviceType, 1), new SubscribedDIDCallback(listener), false);
        } catch (final Exception e) {
            logger.logError(e);
            listener.onFailed(e.toString());
        }
    }

    public final void forwardDID(int didId, String forwardedNumber, DID_TYPE type, final ForwardDIDListener listener) {
        try {
            HashMap<String, String> param = new HashMap<>();
            int serviceType = type == DID_TYPE.ROAMING_DID ? 1 : 2;
            param.put("serviceType", "" + serviceType);
            param.put("requestType", "3");
            param.put("didID", "" + didId);
            // String concatenation turns a null number into the text "null".
            param.put("forwardedNumber", "" + forwardedNumber);

            HttpClient.getInstance().post("api/v2/didAPI.jsp", param, buildParams(serviceType, 3), new ForwardDIDCallback(listener), false);
        } catch (final Exception e) {
            logger.logError(e);
            e.toString();
            // The listener must be a DidForwardingFragment.ForwardingFragmentHandler: this cast
            // and ForwardDIDCallback both rely on it to reach the fragment and re-enable its
            // switch.
            DidForwardingFragment.hideProgressAndEnableSwitch(((DidForwardingFragment.ForwardingFragmentHandler) listener).fragment);
        }
    }
}
