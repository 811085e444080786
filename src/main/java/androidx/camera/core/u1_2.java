/*
 * Bundles three callbacks, each casting the stored pair a and b to its own types: chaining two Ion
 * futures, publishing a future completer, and forwarding a finished task to the backup API's
 * completion handler.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import app.backup.BackupStateListener;

/**
 * A combination of different callbacks
 */
public final class u1_2 implements CallbackToFutureAdapter.Resolver, com.koushikdutta.async.future.FutureCallback, OnCompleteListener {

    public final Object a;
    public final Object b;

    public u1_2(Object owner, Object extra) {
        this.a = owner;
        this.b = extra;
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        com.koushikdutta.async.future.SimpleFuture future1 = (com.koushikdutta.async.future.SimpleFuture) a;
        // future1 is settled before future2; a false return from future1's setComplete, as when it
        // was already done or cancelled, becomes a CancellationException on future2, otherwise
        // future2 completes with null.
        com.koushikdutta.async.future.SimpleFuture future2 = (com.koushikdutta.async.future.SimpleFuture) this.b;

        // Completes the second future, with a cancellation if the first one could not be completed
        future2.setComplete(!future1.setComplete(e, result) ? new CancellationException() : null);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer)
    {
        // The completer is published for later resolution; the returned string only labels the
        // future, so "cam" gives "cam-status".
        AtomicReference completerRef = (AtomicReference)a;
        String prefix = (String)this.b;
        completerRef.set(completer);
        return prefix + "-status";
    }

    @Override
    public void onComplete(Task task) {
        GoogleDriveChatBackupApi snapshotApi = (GoogleDriveChatBackupApi) a;
        BackupStateListener stateListener = (BackupStateListener) this.b;

        GoogleDriveChatBackupApi.notifyComplete(snapshotApi, stateListener, task);
    }
}
