package androidx.camera.core;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.OnFailureListener;
import com.elvalio.itelmobiledialer.backup.googledrivebackup.GoogleDriveChatBackupApi;

import java.util.concurrent.atomic.AtomicReference;

/**
 * a is read differently by each interface: an AtomicReference in attachCompleter, a String in a(),
 * and a GoogleDriveChatBackupApi in onFailure. Any other type throws ClassCastException.
 */
public final class b2_2 implements CallbackToFutureAdapter.Resolver,
        com.google.firebase.inject.Deferred.DeferredHandler, OnFailureListener, SwipeRefreshLayoutBottom.g_2 {

    public final Object a;

    public b2_2(Object lock) {
        this.a = lock;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) a).set(completer);
        // CallbackToFutureAdapter uses the returned string only as a label in the future's
        // toString.
        return "startRecording";
    }

    @Override
    public void handle(com.google.firebase.inject.Provider result) {
        String betaStickerCategoryData = (String) a;
        ((p8.a) result.get()).a(betaStickerCategoryData);
    }

    @Override
    public void onFailure(Exception e) {
        GoogleDriveChatBackupApi.handleBackupFailure((GoogleDriveChatBackupApi) a, e);
    }
}
