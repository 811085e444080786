package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class d0_2 implements a0.ImageReaderProxy.a {
    public final CallbackToFutureAdapter.Completer a;

    public d0_2(CallbackToFutureAdapter.Completer completer) {
        this.a = completer;
    }

    @Override
    public final void a(a0.ImageReaderProxy imageReaderProxy) {
        CallbackToFutureAdapter.Completer callbackToFuture = a;
        try {
            t0_2 imageProxy = imageReaderProxy.b();
            if (imageProxy != null) {
                // When set(...) returns false the image is closed here, since nothing else took it.
                if (!callbackToFuture.set(imageProxy)) {
                    imageProxy.close();
                }
            } else {
                // A null image and a thrown IllegalStateException both reach setException(...),
                // so each attempt ends in set(...) or setException(...).
                callbackToFuture.setException(new IllegalStateException("Unable to acquire image"));
            }
        } catch (IllegalStateException e) {
            callbackToFuture.setException(e);
        }
    }
}
