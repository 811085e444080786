/*
 * Handles the reply to a DID file-upload request made for one row of a forward-DID list adapter. A
 * JSON reply with statusCode "106" supplies a nonce. From it, a new password digest and an upload
 * URL for that row's DID are built and opened in FileUploadWebViewActivity. Every other outcome
 * just dismisses the adapter fragment's progress. The adapter and row index are fixed at
 * construction, and index must still be valid in the adapter's dids when the reply arrives.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import network.ResponseCallback;

import timber.log.Timber;

public class DidUploadCallback implements ResponseCallback {
    public final ForwardDidNumbersFragment.DidListAdapter parent;
    public final int index;

    public DidUploadCallback(ForwardDidNumbersFragment.DidListAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSuccess(String result) {
        Timber.i("fileUpload : onSuccess " + result);
        // A reply without "nonce" anywhere only dismisses progress.
        if (result.contains("nonce")) {
            String nonce = "";
            try {
                // getString throws JSONException when statusCode or nonce is missing, and the
                // catch below turns that into a dismissed progress.
                JSONObject json = new JSONObject(result);
                // The nonce is taken only for statusCode "106", compared ignoring case; otherwise,
                // or on a parse error, progress is dismissed and nothing is opened.
                if (json.getString("statusCode")
                        .equalsIgnoreCase("106")) {
                    nonce = json.getString("nonce");
                } else {
                    ForwardDidNumbersFragment.dismissProgress(parent.fragment);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ForwardDidNumbersFragment.dismissProgress(parent.fragment);
                return;
            }

            String userName = UserSession.getUserName();
            // The digest combines the server nonce with the session user name and password, and
            // the nonce itself goes into the URL beside it.
            String password = PhoneNumberFormatter.encodePassword(nonce, userName, UserSession.getPassword());
            String url = DialerService.apiBaseUrl + "api/v2/didFileUpload.jsp?username=" + userName + "&"
                    + "password=" + password + "&" + "nonce=" + nonce + "&" + "didNumber=" + Uri.encode(parent.dids.get(index).getDidNumber());

            // the password digest is masked before logging
            Timber.i("url: " + url.replace("password=" + password, "password=***"));
            // Progress is dismissed before the activity check, so it is cleared even when nothing
            // is launched.
            ForwardDidNumbersFragment.dismissProgress(parent.fragment);
            // getActivity() returns null once the fragment is detached; nothing is launched then.
            Context context = parent.fragment.getActivity();
            if (context == null) {
                return;
            }
            String webviewUrl = FileUploadWebViewActivity.url;
            Intent intent = new Intent(context, FileUploadWebViewActivity.class);
            // The activity receives the signed URL under "url", plus the title "DID" and
            // zoomEnable set to true.
            intent.putExtra("url", url);
            intent.putExtra("title", "DID");
            intent.putExtra("zoomEnable", true);
            context.startActivity(intent);
        } else {
            ForwardDidNumbersFragment.dismissProgress(parent.fragment);
        }
    }

    @Override
    public void onFailed(String error) {
        ForwardDidNumbersFragment.dismissProgress(parent.fragment);
    }
}
