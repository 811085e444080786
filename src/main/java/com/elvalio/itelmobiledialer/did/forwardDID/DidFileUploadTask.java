/*
 * Runs one of two jobs chosen by mode. Mode 0 builds a signed didFileUpload request for the DID at
 * didIndex in a forward-DID list adapter and performs a blocking GET. It hands the trimmed body to
 * a DidUploadCallback, which decides what to open next. On a non-200 status or any exception, only
 * the adapter fragment's progress is dismissed. Any other mode passes obj and didIndex to
 * SurfaceTextureHelper.f.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.webrtc.SurfaceTextureHelper;

import timber.log.Timber;

import did.callbacks.DidConstants;

public final class DidFileUploadTask implements Runnable {
    public final Object obj;
    public final int didIndex;
    public final int mode;

    public DidFileUploadTask(Object obj, int didIndex, int mode) {
        this.mode = mode;
        this.obj = obj;
        this.didIndex = didIndex;
    }

    @Override
    public final void run() {
        // obj must match mode: a DidListAdapter for 0 and a SurfaceTextureHelper otherwise, or the
        // cast throws ClassCastException.
        switch (mode) {
            case 0:
                ForwardDidNumbersFragment.DidListAdapter adapter = (ForwardDidNumbersFragment.DidListAdapter) obj;
                int i = didIndex;
                // didIndex must still be a valid position in adapter.dids when run() executes.
                String didNumber = adapter.dids.get(i)
                        .getDidNumber();
                DidUploadCallback callback = new DidUploadCallback(adapter, i);
                DidConstants.authToken = "";
                String password = PhoneNumberFormatter.encodePassword(DidConstants.authToken, DidConstants.primaryUrl, DidConstants.secondaryUrl);
                // Uri.encode escapes characters such as "+" or spaces in the DID number so they
                // cannot break the query string.
                String apiUrl = DidConstants.defaultHost + "api/v2/didFileUpload.jsp?" + "username=" + DidConstants.primaryUrl + "&" + "password=" + password
                        + "&" + "nonce=" + DidConstants.authToken + "&" + "didNumber=" + Uri.encode(didNumber);
                // the password digest is masked before logging
                Timber.i("ApiUrl: %s", apiUrl.replace("password=" + password, "password=***"));
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(apiUrl);
                    // openConnection and getResponseCode do blocking network I/O, so this Runnable
                    // has to run off the main thread.
                    connection = (HttpURLConnection) url.openConnection();
                    // Each timeout is 20000 ms, which gives 20 seconds to connect and 20 seconds
                    // for each read.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);

                    int statusCode = connection.getResponseCode();
                    Timber.d("HTTP status code %s", statusCode);
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder responseBuilder = new StringBuilder();

                        try {
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                // Lines are rejoined with newlines and the result is trimmed, so a
                                // body "{...}\n" reaches the callback as "{...}".
                                responseBuilder.append(line).append("\n");
                            }
                        } finally {
                            bufferedReader.close();
                        }

                        String response = responseBuilder.toString().trim();
                        Timber.e("Response : %s", response);
                        callback.onSuccess(response);
                    } else {
                        Timber.e("HTTP status code is not http ok!!!. status code : %s", statusCode);
                        ForwardDidNumbersFragment.dismissProgress(adapter.fragment);
                    }
                } catch (Exception e) {
                    Timber.w(e, "exception: ");
                    // callback.parent is the same adapter, so this dismisses the same fragment's
                    // progress as the non-200 branch.
                    ForwardDidNumbersFragment.dismissProgress(callback.parent.fragment);
                } finally {
                    if (connection != null) {
                        // The connection is released on every path: success, error status or
                        // exception.
                        connection.disconnect();
                    }
                }
                break;
            default:
                SurfaceTextureHelper.f((SurfaceTextureHelper) obj, didIndex);
        }
    }
}
