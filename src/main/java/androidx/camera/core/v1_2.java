/*
 * Holds two objects and implements three callback interfaces; a and b are read as different types
 * depending on which callback method is invoked. handle passes one Provider to two Deferred
 * handlers in turn. onCompleted parses a JSON page of results into a list and pushes it into an
 * adapter. attachCompleter stores a Completer and returns a label, and d completes two
 * SimpleFutures in a chain. An instance suits only the methods whose casts match the objects it
 * was built with.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat.handlers.ResultsLoader;
import results.ResultItem;
import results.ResultsAdapter;
import results.ResultsCallback;

public final class v1_2 implements CallbackToFutureAdapter.Resolver, com.google.firebase.inject.Deferred.DeferredHandler,
        com.koushikdutta.async.future.FutureCallback {


    public final Object a;
    public final Object b;




    public v1_2(Object obj, Object option) {
        this.a = obj;
        this.b = option;
    }


    @Override
    public void handle(com.google.firebase.inject.Provider task) {
        ((com.google.firebase.inject.Deferred.DeferredHandler) this.a).handle(task);
        ((com.google.firebase.inject.Deferred.DeferredHandler) this.b).handle(task);
    }

    @Override
    public void onCompleted(Exception simpleException, Object obj) {
        ArrayList<ResultItem> callLog = (ArrayList<ResultItem>) this.a;
        ResultsCallback callLogInf = (ResultsCallback) this.b;
        final String result = (String) obj;

        if (simpleException == null) {
            try {
                // Each entry of results becomes a ResultItem appended to the shared list, which
                // then replaces the adapter's items wholesale. A missing results or next key
                // throws and is logged. The adapter is then left unchanged, though items already
                // appended stay in the list.
                JSONObject jsonObj = new JSONObject(result);
                JSONArray jsonArray = jsonObj.getJSONArray("results");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ResultItem callLogItem = new ResultItem(jsonObject);
                    callLog.add(callLogItem);
                }
                String next = jsonObj.getString("next");
                ResultsAdapter adapter = ((ResultsLoader.LoadCallback) callLogInf).outer.adapter;
                adapter.items.clear();
                adapter.items.addAll(callLog);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            simpleException.getLocalizedMessage();

            Objects.requireNonNull(callLogInf);

        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer attacher) {
        ((AtomicReference<CallbackToFutureAdapter.Completer>) this.a).set(attacher);
        // The returned string serves only as a label; for example, a b of "load" gives
        // "load-cancellation".
        return (String) this.b + "-cancellation";
    }

    /**
     * The library's internal completion step (its call-site argument is package-private), done
     * through SimpleFuture's public setComplete.
     */
    public void d(Exception e, Object result) {
        com.koushikdutta.async.future.SimpleFuture real = (com.koushikdutta.async.future.SimpleFuture) this.a;
        com.koushikdutta.async.future.SimpleFuture sub = (com.koushikdutta.async.future.SimpleFuture) this.b;
        boolean wasCancelled = real.setComplete(e, result);
        // sub gets a null exception when setComplete returned true, otherwise a fresh
        // CancellationException.
        sub.setComplete(wasCancelled ? null : new CancellationException(), result);
    }
}
