/*
 * Sends HTTP requests through Ion, building each one from the shared static context.
 * sendIonRequest is asynchronous and hands the string reply to a response handler. fetchParsed,
 * downloadFileWithRetry and uploadFileWithRetry block on the future's get, so they must run off
 * the main thread. Download and upload first fetch a nonce synchronously through NonceFetcher,
 * which itself calls fetchParsed, then add the nonce and its md5Digest to the form data before
 * sending. Replies written as key=value pairs with <br> separators are turned into JSON by
 * parseKeyValuePairs, and a few status codes or unreadable replies cause a recursive retry after a
 * half-second pause.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.camera.core.t1_2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.Response;
import com.elvalio.api.fileApi.FormDataType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class IonRequests {

    /**
     * Created lazily by getInstance; every field of the class is static, so the instance holds no
     * state of its own.
     */
    public static IonRequests instance = null;
    /**
     * When true, raw reply strings are logged by uploadFileWithRetry and fetchParsed.
     */
    public static boolean debug = false;
    /**
     * Every request starts with Ion.with(context), so this must hold a Context before any request
     * method runs.
     */
    public static Context context;
    public static final Map<File, Long> fileTimestamps = new ConcurrentHashMap<>();

    /**
     * Sends an asynchronous request without file parts.
     *
     * @param url          the url
     * @param params       the params, sent as url or body form data
     * @param requestBody  optional JSON request body
     * @param parse        passed on to the response handler
     * @param formDataType how the params are sent
     * @param iResponse    the response callback
     */
    public static void sendIonRequest(String url, Map<String, String> params, String requestBody,
                                      boolean parse, FormDataType formDataType, ApiCallback iResponse) {
        // A null type falls back to body form data.
        if (formDataType == null) {
            formDataType = FormDataType.BODY_FORM_DATA;
        }
        if (params != null && (formDataType == FormDataType.URL_PARAM)) {
            boolean first = true;
            for (String key : params.keySet()) {
                if (first) {
                    url += "?" + key + "=" + Uri.encode(params.get(key));
                    first = false;
                } else {
                    url += "&" + key + "=" + Uri.encode(params.get(key));
                }
            }
        }
        Timber.tag("IonRequest").i("String req url : " + url);
        try {
            // Any exception from this call is printed and swallowed, so the request is still built
            // and sent.
            androidx.camera.core.impl.utils.executor.a.c(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each request gets a 60-second timeout, the same value used by every request builder in
        // this class.
        Builders.Any.B builder = Ion.with(context).load(url);
        builder.setTimeout(60000);

        // In body mode each param becomes a form-encoded body field and the URL is left unchanged.
        if (params != null && formDataType == FormDataType.BODY_FORM_DATA) {
            for (String key : params.keySet()) {
                Timber.tag("IonRequest").i("String req param : " + key + " = " + params.get(key));
                builder.setBodyParameter(key, params.get(key));
            }
        }
        // The body must parse as a JSON object: Gson's getAsJsonObject throws for arrays or
        // primitives, and that exception leaves this method before any request is sent.
        if (requestBody != null) {
            JsonObject rootObj = new JsonParser().parse(requestBody).getAsJsonObject();
            Timber.tag("IonRequest").i("Request Body : " + requestBody);
            builder.setJsonObjectBody(rootObj);
        }

        // asString starts the request; the cast exposes setCallback, so the reply is delivered
        // asynchronously to IonResponseHandler together with the parse flag.
        SimpleFuture future = (SimpleFuture) builder.asString();
        future.setCallback(new IonResponseHandler(parse, iResponse));
    }

    /**
     * Copies data into file in 1024-byte chunks and returns its absolute path. Returns null when
     * file is null or when any write fails, after logging the error. An existing file is
     * overwritten, since FileOutputStream opens it without append.
     */
    public static String writeToFile(File file, byte[] data) {
        String filePath = null;
        try {
            InputStream is = new ByteArrayInputStream(data);
            if (file != null) {
                try (FileOutputStream os = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    os.flush();
                    os.close();
                }
                is.close();
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            Timber.tag("IonRequest").e(e, "writeToFile failed :");
        }
        return filePath;
    }

    /**
     * Downloads a file, retrying up to five times.
     *
     * @param apiRequest  the download request
     * @param streamCount the current retry count
     */
    public static void downloadFileWithRetry(ApiRequest apiRequest, int streamCount) {
        try {
            androidx.camera.core.impl.utils.executor.a.c(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> formData = apiRequest.formData;
        File downloadDestination = apiRequest.downloadDestination;
        ApiCallback callback = apiRequest.callback;

        // Counts above 5 end the chain: a first call with 0 allows attempts 0 through 5, six in
        // all, before onError fires.
        if (streamCount > 5) {
            callback.onError(new Exception("Maximum retry count exceeded for this file = " + streamCount));
            return;
        }
        try {
            // Blocks until a nonce is fetched from the same URL; a null or empty result means that
            // fetch failed, and the attempt is retried after 500 ms with the count raised by one.
            String nonce = NonceFetcher.fetchNonceSync(apiRequest.url, UploadManager.getNonceParams());
            if (TextUtils.isEmpty(nonce)) {
                Timber.tag("IonRequest").e("Download nonce is empty.. " + "retrying :");
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }
                downloadFileWithRetry(apiRequest, streamCount + 1);
                return;
            }
            // The nonce and its md5Digest are written into the request's own map, so each retry
            // overwrites the previous pair with fresh values.
            if (formData != null) {
                formData.put("password", UploadManager.md5Digest(nonce));
                formData.put("nonce", nonce);
            }

            Builders.Any.B builder = Ion.with(context).load(apiRequest.url);
            builder.setTimeout(60000);

            if (formData != null) {
                for (String key : formData.keySet()) {
                    // Only the name after the last slash is sent. E.g. docs/2/report.pdf has its
                    // last slash at 6, and 6 < 17-2, so report.pdf is sent; a/b stays a/b because
                    // the slash at 1 is not below 3-2. The put replaces the value of an existing
                    // key, so the key set being iterated does not change.
                    if (key.equals("filename")) {
                        final String str = "/";
                        String fileNameRefined = formData.get(key);
                        if (fileNameRefined != null && fileNameRefined.contains(str)) {
                            int i = fileNameRefined.lastIndexOf(str);
                            if (i < (fileNameRefined.length() - 2)) {
                                fileNameRefined = fileNameRefined.substring(i + 1);
                            }
                            Timber.tag("IonRequest").e("makeSynchronizedFileDownloadRequest: Edited file name " + "and set: %s from %s", fileNameRefined, formData.get(key));
                        }
                        formData.put("filename", fileNameRefined);
                    }
                    builder.setBodyParameter(key, formData.get(key));
                }
            }
            Timber.tag("IonRequest").i("makeSynchronizedFileDownloadRequest: " + "\n%s", apiRequest.toString());

            // Both listeners are attached before asByteArray starts the request, so they see its
            // headers and progress from the start.
            builder.onHeaders(new ActivityCallbacks(downloadDestination));
            builder.progress(new t1_2(downloadDestination, callback));

            // withResponse keeps the headers alongside the byte body, and get blocks this thread
            // until the download completes or fails; a failure surfaces as an exception handled by
            // the outer catch.
            Response responseHolder = (Response) ((SimpleFuture) builder.asByteArray()
                    .withResponse()).get();
            // An HTML response carries a status page instead of the file.
            if (responseHolder.getHeaders().getHeaders().get("content-type").trim().contains("text/html")) {
                // The HTML body is read as key=value pairs. Status 106, 109 or 110 triggers a
                // retry after 500 ms and any other status goes to onError; a reply with no status
                // field throws JSONException, which the outer catch also retries.
                String parsed = new String((byte[]) responseHolder.getResult());
                Timber.tag("IonRequest").i("Download Response :" + parsed);
                parsed = parseKeyValuePairs(parsed);
                JSONObject object = new JSONObject(parsed);
                int statusCode = object.getInt("status");
                if (statusCode == 106 || statusCode == 109 || statusCode == 110) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadFileWithRetry(apiRequest, streamCount + 1);
                } else {
                    callback.onError(new Exception("Unknown exception with status code = " + statusCode));
                }
                return;
            }
            try {
                byte[] bytes = (byte[]) responseHolder.getResult();
                // Only the first 50 bytes are checked, or fewer if the body is shorter; text
                // containing nonce or status there is taken as a server reply rather than file
                // content.
                String content = new String(bytes, 0, Math.min(50, bytes.length));
                if (content.contains("nonce") || content.contains("status")) {
                    callback.onError(new Exception("Invalid file downloaded"));
                    return;
                }
                // writeToFile returns null on failure, and that is reported here in place of a
                // path.
                String str = writeToFile(downloadDestination, (byte[]) responseHolder.getResult());
                if (str == null) {
                    callback.onError(new Exception("Failed to save downloaded file"));
                    return;
                }
                callback.onSuccess(str);
                Timber.tag("IonRequest").i("File saved to :" + str);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(new Exception("Invalid file downloaded"));
            }
        } catch (JSONException e) {
            Timber.tag("IonRequest").e(e, "Download JSONException :");
            try {
                Thread.sleep(500);
            } catch (Exception ignored) {
            }
            downloadFileWithRetry(apiRequest, streamCount + 1);
        } catch (Exception e) {
            Timber.tag("IonRequest").e(e, "Download Exception :");
            callback.onError(e);
        }
    }

    /**
     * Uploads files, retrying up to five times.
     *
     * @param apiRequest the upload request
     * @param addBody    whether to upload the copied files instead of the original ones
     * @param count      the current retry count
     */
    public static void uploadFileWithRetry(ApiRequest apiRequest, boolean addBody, int count) {
        try {
            androidx.camera.core.impl.utils.executor.a.c(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.tag("IonRequest").d(apiRequest.toString());
        Map<String, String> formData = apiRequest.formData;
        // addBody picks the copiedFiles map instead of uploadFiles; both map part names to files.
        Map<String, File> uploadFiles = addBody ? apiRequest.copiedFiles : apiRequest.uploadFiles;
        ApiCallback callback = apiRequest.callback;

        // Same bound as downloads: counts 0 to 5 run, and 6 reports onError.
        if (count > 5) {
            callback.onError(new Exception("Maximum retry count exceeded for this file = " + count));
            return;
        }

        try {
            // A null or empty nonce is retried after 500 ms, just as in downloads.
            String nonce = NonceFetcher.fetchNonceSync(apiRequest.url, UploadManager.getNonceParams());
            if (TextUtils.isEmpty(nonce)) {
                Timber.tag("IonRequest").e("Upload nonce is " + "empty.. retrying :");
                try {
                    Thread.sleep(500);
                } catch (Exception ignored) {
                }

                uploadFileWithRetry(apiRequest, addBody, count + 1);
                return;
            }
            if (formData != null) {
                formData.put("password", UploadManager.md5Digest(nonce));
                formData.put("nonce", nonce);
            }

            Builders.Any.B builder = Ion.with(context).load(apiRequest.url);
            builder.setTimeout(60000);

            Timber.tag("IonRequest").i("makeSynchronizedFileUploadRequest: " + "\n" + apiRequest.toString());
            Timber.tag("IonRequest").i("request Builder: " + "\n" + builder.toString());

            // Every form field, including the nonce and password just added, goes out as a
            // multipart text part alongside the files.
            if (formData != null) {
                for (String key : formData.keySet()) {
                    builder.setMultipartParameter(key, formData.get(key));
                }
            }

            if (uploadFiles != null) {
                // The MIME type comes from the extension of the file's URI, e.g.
                // file:/data/photo.jpg gives jpg and then image/jpeg; an unknown extension or a
                // failed conversion leaves it null.
                for (String key : uploadFiles.keySet()) {
                    File file = uploadFiles.get(key);
                    String mimeType = null;
                    try {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toURL().toString());
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    } catch (MalformedURLException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    builder.setMultipartFile(key, mimeType, file);
                }
            }

            // Progress updates go to a listener built around the same callback that receives the
            // final result.
            builder.uploadProgress(new UploadProgressListener(callback));

            try {
                // Blocks until the reply string arrives.
                String result = (String) ((SimpleFuture) builder.asString()).get();
                if (debug) {
                    Timber.tag("IonRequest").i("" + result);
                }

                // The reply is converted to JSON. Statuses 106, 109 and 110 retry after 500 ms;
                // any other status value reaches onSuccess, e.g. status=0<br>id=7 is delivered as
                // {"status":"0","id":"7"}.
                result = parseKeyValuePairs(result);
                JSONObject object = new JSONObject(result);
                int statusCode = object.getInt("status");
                if (statusCode == 106 || statusCode == 109 || statusCode == 110) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Timber.tag("IonRequest").w("Upload with response = " + result + " retrying again");
                    uploadFileWithRetry(apiRequest, addBody, count + 1);
                    return;
                }
                callback.onSuccess(object.toString());
                Timber.tag("IonRequest").i("Uploaded successfully with response = " + result);
            } catch (JSONException e) {
                Timber.tag("IonRequest").e(e, "JSONException ");
                try {
                    Thread.sleep(500);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                uploadFileWithRetry(apiRequest, addBody, count + 1);
            } catch (Exception e) {
                Timber.tag("IonRequest").e(e, "Exception ");
                callback.onError(e);
            }
        } catch (Exception e) {
            Timber.tag("IonRequest").e(e, "Upload Exception :");
            callback.onError(e);
        }
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return the shared instance
     */
    public static IonRequests getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (IonRequests.class) {
                if (instance == null) {
                    instance = new IonRequests();
                }
            }
        }
        return instance;
    }

    /**
     * Makes a synchronous HTTP GET request to the given `url` with the provided `params` as form data.
     * Returns the response converted from key-value pairs to a JSON string.
     * This method should be called on a background thread (not UI thread).
     *
     * @param url    The URL to send the GET request to.
     * @param params The parameters to include as form data in the request.
     * @return The converted response string from the server.
     */
    public static String fetchParsed(String url, Map<String, String> params) throws Exception {
        Timber.tag("IonRequest").i("String req url : " + url);
        try {
            androidx.camera.core.impl.utils.executor.a.c(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Builders.Any.B builder = Ion.with(context).load(url);
        builder.setTimeout(60000);

        if (params != null) {
            for (String key : params.keySet()) {
                Timber.tag("IonRequest").i("String req param : " + key + " = " + params.get(key));
                builder.setBodyParameter(key, params.get(key));
            }
        }
        // get blocks until the reply arrives, and the trimmed text is then converted; a reply with
        // no key=value pairs, such as OK, yields {} rather than an error.
        String result = ((String) ((SimpleFuture) builder.asString()).get()).trim();
        if (debug) Timber.tag("IonRequest").i(result + "");
        return parseKeyValuePairs(result);
    }

    /**
     * Turns key=value pairs separated by commas, <br> or <br/> into a JSON object string, removing
     * newlines first. Values stay strings and pairs without = are skipped; e.g.
     * status=106<br>nonce=x1 becomes {"status":"106","nonce":"x1"}.
     */
    public static String parseKeyValuePairs(String inputString) throws JSONException {
        inputString = inputString.trim();
        inputString = inputString.replaceAll("\n", "");
        inputString = inputString.replaceAll("<br>", ",");
        inputString = inputString.replaceAll("<br/>", ",");

        String[] pairs = inputString.split(",");
        JSONObject jobj = new JSONObject();
        HashMap<String, Integer> keys = new HashMap<String, Integer>();

        for (String pair : pairs) {
            if (!pair.trim().equals("")) {
                // Splits at the first = only, so a value may itself contain =; token=a=b gives key
                // token and value a=b.
                String[] keyValue = pair.trim().split("=", 2);
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();
                    // keys counts how often each key has appeared. The first occurrence stores a
                    // plain string, the second replaces it with a two-item array, and later ones
                    // append; a=1,a=2,a=3 gives {"a":["1","2","3"]}.
                    if (keys.get(key) == null) {
                        jobj.put(key, value);
                        keys.put(key, 1);
                    } else {
                        Integer integer = keys.get(key);
                        if (integer != null && integer == 1) {
                            String oldValue = jobj.getString(key);
                            JSONArray objs = new JSONArray();
                            objs.put(oldValue);
                            objs.put(value);
                            jobj.put(key, objs);
                        } else {
                            JSONArray array = jobj.getJSONArray(key);
                            array.put(value);
                            jobj.put(key, array);
                        }

                        keys.put(key, keys.get(key) + 1);

                    }
                }
            }
        }

        return jobj.toString();
    }


}
