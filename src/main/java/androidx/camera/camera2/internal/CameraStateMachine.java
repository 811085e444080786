/*
 * Keeps the camera-state registry it is given and exposes a LiveData of camera state, seeded with
 * CLOSED.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.CameraState;

public class CameraStateMachine {
    public final androidx.camera.core.impl.CameraStateRegistry a;
    public final androidx.lifecycle.MutableLiveData<CameraState> b;

    public CameraStateMachine(androidx.camera.core.impl.CameraStateRegistry cameraInternal) {
        this.a = cameraInternal;
        androidx.lifecycle.MutableLiveData<CameraState> stateData = new androidx.lifecycle.MutableLiveData<>();
        this.b = stateData;
        // postValue delivers on the main thread later, so an observer can see CLOSED only after
        // the main looper runs.
        stateData.postValue(CameraState.a(CameraState.Type.CLOSED));
    }
}
