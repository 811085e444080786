/*
 * Adapts Camera2 capture-session events to a single camera-capture callback. A completed capture
 * is wrapped, together with the request's tag bundle, in a Camera2CameraCaptureResult. A failed
 * capture becomes a CameraCaptureFailure with reason ERROR. Only these two events are forwarded;
 * every other session event keeps the base class behaviour.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.Objects;

public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
   public final a0.CameraCaptureCallback callback;

   public CaptureCallbackAdapter(a0.CameraCaptureCallback callback) {
      // A null callback fails here, when the adapter is built, rather than later when the first
      // capture event arrives.
      Objects.requireNonNull(callback, "cameraCaptureCallback is null");
      this.callback = callback;
   }

   @Override
   public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
      super.onCaptureCompleted(session, request, result);
      Object tag = request.getTag();
      a0.MutableTagBundle tagBundle;
      // A request built without a tag falls back to the static MutableTagBundle.b. A non-null tag
      // goes through the check below, and the cast that follows throws if the tag is not a
      // MutableTagBundle.
      if (tag != null) {
         androidx.camera.core.impl.utils.b_2.s(tag instanceof a0.MutableTagBundle, "The tagBundle object from the CaptureResult is not a TagBundle object.");
         tagBundle = (a0.MutableTagBundle) tag;
      } else {
         tagBundle = a0.MutableTagBundle.b;
      }

      this.callback.b(new Camera2CameraCaptureResult(tagBundle, result));
   }

   @Override
   public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
      super.onCaptureFailed(session, request, failure);
      // The framework's failure details are never read, so every failure reaches the callback with
      // the same ERROR reason.
      CameraCaptureFailure captureFailure = new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR);
      this.callback.c(captureFailure);
   }
}
