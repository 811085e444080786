/*
 * Bundles three unrelated callbacks into one class whose two Object fields are cast to different
 * types in each method, so whoever creates it must pass the target and argument that match the
 * role the instance will play. a_4 is read only by attachCompleter. There, 0 hands a completer to
 * a still-capture config and any other value provides a preview surface. onCompleted parses a JSON
 * page of results into a list adapter, and onFailure reports a failed backup search and lets the
 * activity carry on.
 */
package androidx.camera.camera2.internal;

import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.chat.handlers.ResultsLoader;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.koushikdutta.async.future.FutureCallback;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import results.ResultItem;
import results.ResultsAdapter;
import results.ResultsCallback;

import timber.log.Timber;

public final class r0_2 implements CallbackToFutureAdapter.Resolver, com.google.android.gms.tasks.OnFailureListener, FutureCallback {
    public final Object b;
    public final Object c;

    public r0_2(Object target, Object arg, int n) {
        this.a_4 = n;
        this.b = target;
        this.c = arg;
    }

    /**
     * On success the body is logged, each entry of the results array is appended to the list in b,
     * and the adapter's items are replaced by that whole list. Any parse or cast failure is only
     * logged, and a non-null exception leaves the adapter untouched.
     */
    @Override
    public void onCompleted(Exception exception, Object jsonString) {
        ArrayList<ResultItem> eventList = (ArrayList<ResultItem>) this.b;
        ResultsCallback eventCallback = (ResultsCallback) this.c;
        String jsonData = (String) jsonString;
        Objects.toString(exception);
        if (exception == null) {
            try {
                int logChunkSize = PhoneNumberFormatter.state;
                if (TextUtils.isEmpty(jsonData)) {
                    Timber.v("printLongLog: NULL");
                } else {
                    // Log the response in chunks so long bodies are not truncated
                    final int MAX_LOG_LENGTH = 1000;
                    // Runs length/1000 + 1 times: a 2500-character body logs [0,1000), [1000,2000)
                    // and [2000,2500), and a length that is an exact multiple ends with one empty
                    // chunk.
                    for (int i = 0; i <= jsonData.length() / MAX_LOG_LENGTH; i++) {
                        int start = i * MAX_LOG_LENGTH;
                        int end = start + MAX_LOG_LENGTH;
                        end = end > jsonData.length() ? jsonData.length() : end;
                        Timber.v(jsonData.substring(start, end));
                    }
                }
                JSONObject responseJson = new JSONObject(jsonData);
                JSONArray resultsArray = responseJson.getJSONArray("results");
                for (int i = 0; i < resultsArray.length(); i++) {
                    eventList.add(new ResultItem(resultsArray.getJSONObject(i)));
                }
                // getString throws when the key is missing, which skips the adapter update below
                // even though eventList has already grown.
                responseJson.getString("next");
                // The cast succeeds only for a ResultsLoader.LoadCallback; any other callback type
                // throws here and lands in the catch block.
                ResultsAdapter adapter = ((ResultsLoader.LoadCallback) eventCallback).outer.adapter;
                adapter.items.clear();
                adapter.items.addAll(eventList);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                if (e.getLocalizedMessage() != null) {
                    Timber.e(e.getLocalizedMessage());
                } else {
                    Timber.e("No error message found");
                }
                e.printStackTrace();
            }
        } else {

            exception.getLocalizedMessage();
            Objects.requireNonNull(eventCallback);
        }
    }

    /**
     * The returned string becomes the future's debug label. Mode 0 gives the completer to the
     * capture config builder inside an x0_2. Every other mode passes completer::set as the surface
     * result listener, so the future completes with whatever that listener receives.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a_4) {
            case 0:
                Camera2CapturePipeline.c_2 pipeline = (Camera2CapturePipeline.c_2) this.b;
                androidx.camera.core.impl.CaptureConfig.a builder = (androidx.camera.core.impl.CaptureConfig.a) this.c;
                Objects.requireNonNull(pipeline);
                builder.b(new x0_2(pipeline, completer));
                return "submitStillCapture";
            default:
                androidx.camera.view.e_2 previewImpl = (androidx.camera.view.e_2) this.b;
                Surface surface = (Surface) this.c;
                Objects.requireNonNull(previewImpl);
                androidx.camera.core.Logger.a("TextureViewImpl", "Surface set on Preview.");
                previewImpl.h.a(surface, androidx.camera.core.impl.utils.executor.a.r(), completer::set);
                return "provideSurface[request=" + previewImpl.h + " surface=" + surface + "]";
        }
    }

    @Override
    public void onFailure(Exception e) {
        BackupInFirstRunActivity activityInstance = (BackupInFirstRunActivity) this.b;
        View progressView = (View) this.c;
        int SEARCH_FAILED = BackupInFirstRunActivity.state;
        Objects.requireNonNull(activityInstance);
        // The progress view is hidden and the failure shown before proceed(), so the first-run
        // flow continues without a backup.
        progressView.setVisibility(View.GONE);
        Toast.makeText(activityInstance, activityInstance.getString(R.string.google_drive_backup_search_failed), Toast.LENGTH_LONG).show();
        activityInstance.proceed();
    }

    public final int a_4;
}
