/*
 * When the adapter asks for a completer, schedules TorchControl.a with that completer and the
 * requested torch state on the torch control's executor d. It returns a tag naming the request.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class l3_2 implements CallbackToFutureAdapter.Resolver {
    public final TorchControl a;
    public final boolean b;

    public l3_2(TorchControl torchControl, boolean enabled) {
        a = torchControl;
        this.b = enabled;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        TorchControl torchControl = a;
        boolean enabled = this.b;
        torchControl.d.execute(() -> torchControl.a(completer, enabled));
        // The returned string labels the future for debugging, for example "enableTorch: true".
        return "enableTorch: " + enabled;
    }
}
