/*
 * Serves as a success continuation over app settings. Null settings only log a warning. Otherwise
 * it calls o_2.b on the controller's owner, passes the stored executor to the owner's m.e, then
 * completes the owner's q. Either way it returns a task already completed with null.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class CachedReportsSubmitter implements SuccessContinuation {
    public final n_2 controller;
    public final Executor executor;

    public CachedReportsSubmitter(n_2 controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    @Override
    public Task then(Object appSettings) {
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            o_2.b(controller.b.owner);
            controller.b.owner.m.e(executor);
            controller.b.owner.q.trySetResult(null);
        }
        return Tasks.forResult(null);
    }
}
