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
        // Crashlytics' native component opens the session of this id once it is available.
        // Crashlytics is not in this build, so the component is taken as what it does here: a
        // consumer of the session id.
        ((java.util.function.Consumer<String>) result.get()).accept(betaStickerCategoryData);
    }

    @Override
    public void onFailure(Exception e) {
        GoogleDriveChatBackupApi.handleBackupFailure((GoogleDriveChatBackupApi) a, e);
    }
}
