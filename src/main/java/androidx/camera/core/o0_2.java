/*
 * Future callback that runs ImageCapture.K on success and on failure. It then completes the
 * completer with the Void result or the exception. Since K runs first, anything waiting on the
 * future sees its effects.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;

public class o0_2 implements FutureCallback {
    public final ImageCapture b;
    public final CallbackToFutureAdapter.Completer a;

    public o0_2(ImageCapture camera, CallbackToFutureAdapter.Completer completer) {
        this.b = camera;
        this.a = completer;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        this.b.K();
        this.a.set(result);
    }

    @Override
    public void onFailure(Throwable th) {
        this.b.K();
        this.a.setException(th);
    }
}
