package androidx.appcompat.app;

import app.filetransfer.FileProgressListener;

import timber.log.Timber;

/** Progress of background downloads that no screen shows (group images): it is only logged. */
public final class v_2 implements FileProgressListener {
    public static final v_2 a = new v_2();

    @Override
    public void onProgress(String id, String progress) {
        Timber.d("download " + id + ": " + progress);
    }
}
