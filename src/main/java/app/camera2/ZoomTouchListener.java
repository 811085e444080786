/*
 * Touch handler for the camera preview that combines pinch zoom with tap-to-focus. Every event
 * goes to the scale detector, and only a press-down starts the focus path. That path maps the
 * touch through the PreviewView's metering point factory, builds and starts a FocusMeteringAction,
 * then centers the focus ring on the touch and fades it out. Each step is skipped when the one
 * before produced null.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.d1_2;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.view.PreviewView;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import java.util.concurrent.TimeUnit;

public final class ZoomTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector scaleDetector;
    public final FullscreenCameraCaptureActivity activity;

    public ZoomTouchListener(ScaleGestureDetector gestureDetector, FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity) {
        this.scaleDetector = gestureDetector;
        this.activity = fullscreenCameraCaptureActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = this.activity;
        // Fed before the action check so pinch gestures see every move, not just the first press.
        scaleGestureDetector.onTouchEvent(event);
        // Stays null when previewView is missing, which nulls the point and the action below, so
        // no focus request or ring appears.
        d1_2 meteringPointFactory = null;
        if (event.getAction() == 0) {
            PreviewView previewView = fullscreenCameraCaptureActivity.previewView;
            if (previewView != null) {
                meteringPointFactory = previewView.getMeteringPointFactory();
            }
            MeteringPoint meteringPoint;
            if (meteringPointFactory == null) {
                meteringPoint = null;
            } else {
                float touchX = event.getX();
                float touchY = event.getY();
                // The cast assumes the PreviewView hands out a PreviewViewMeteringPointFactory;
                // any other factory type throws ClassCastException here.
                androidx.camera.view.PreviewViewMeteringPointFactory previewPointFactory = (androidx.camera.view.PreviewViewMeteringPointFactory) meteringPointFactory;
                float[] point = {touchX, touchY};
                PointF mappedPoint;
                // Maps the touch point through the factory's matrix, or uses the factory's fixed point when there is none
                mapping: {
                    // The lock covers both reading the Matrix field and mapping with it, so one
                    // consistent matrix is used against any writer that takes the same lock.
                    synchronized (previewPointFactory) {
                        Matrix matrix = previewPointFactory.c;
                        if (matrix == null) {
                            mappedPoint = androidx.camera.view.PreviewViewMeteringPointFactory.d;
                            break mapping;
                        }
                        // mapPoints rewrites the array in place; a matrix scaling by 1/1000 turns
                        // a touch at (540, 960) into (0.54, 0.96).
                        matrix.mapPoints(point);
                    }
                    mappedPoint = new PointF(point[0], point[1]);
                }
                meteringPoint = new MeteringPoint(mappedPoint.x, mappedPoint.y, 0.15F, meteringPointFactory.a);
            }
            FocusMeteringAction focusMeteringAction;
            if (meteringPoint == null) {
                focusMeteringAction = null;
            } else {
                FocusMeteringAction.a builder = new FocusMeteringAction.a(meteringPoint, 1);
                // TimeUnit converts the 5 seconds to 5000 ms before it is stored in the builder's
                // d field.
                builder.d = TimeUnit.SECONDS.toMillis(5L);
                focusMeteringAction = new FocusMeteringAction(builder);
            }
            // The focus request needs both a camera and its CameraControl, but the ring is still
            // drawn when either is null.
            if (focusMeteringAction != null) {
                Camera camera = fullscreenCameraCaptureActivity.camera;
                if (camera != null) {
                    CameraControl cameraControl = camera.c();
                    if (cameraControl != null) {
                        cameraControl.startFocusAndMetering(focusMeteringAction);
                    }
                }
                // Offsets by half the ring's size to center it: a touch at (300, 500) with an
                // 80×80 ring puts its corner at (260, 460).
                float x = event.getX();
                float y = event.getY();
                ImageView imageView = fullscreenCameraCaptureActivity.focusRing;
                Float valueOf = imageView == null ? null : Float.valueOf((float) imageView.getWidth());
                ImageView imageView2 = fullscreenCameraCaptureActivity.focusRing;
                Float valueOf2 = imageView2 == null ? null : Float.valueOf((float) imageView2.getHeight());
                if (valueOf != null) {
                    ImageView imageView4 = fullscreenCameraCaptureActivity.focusRing;
                    if (imageView4 != null) {
                        imageView4.setX(x - (valueOf.floatValue() / ((float) 2)));
                    }
                }
                if (valueOf2 != null) {
                    ImageView imageView3 = fullscreenCameraCaptureActivity.focusRing;
                    if (imageView3 != null) {
                        imageView3.setY(y - (valueOf2.floatValue() / ((float) 2)));
                    }
                }
                // Visibility and full alpha are restored first, since the previous fade left the
                // ring at alpha 0 and FocusRingAnimatorListener made it invisible.
                ImageView imageView5 = fullscreenCameraCaptureActivity.focusRing;
                if (imageView5 != null) {
                    imageView5.setVisibility(View.VISIBLE);
                }
                ImageView imageView6 = fullscreenCameraCaptureActivity.focusRing;
                if (imageView6 != null) {
                    imageView6.setAlpha(1.0f);
                }
                ImageView imageView7 = fullscreenCameraCaptureActivity.focusRing;
                if (imageView7 != null) {
                    // The fade waits 300 ms, then runs 2000 ms to alpha 0, ending about 2.3 s
                    // after the touch; ViewPropertyAnimator starts it on its own, and setListener
                    // replaces any earlier listener.
                    ViewPropertyAnimator animate = imageView7.animate();
                    if (animate != null) {
                        ViewPropertyAnimator startDelay = animate.setStartDelay(300L);
                        if (startDelay != null) {
                            ViewPropertyAnimator duration = startDelay.setDuration(2000L);
                            if (duration != null) {
                                ViewPropertyAnimator alpha = duration.alpha(0.0f);
                                if (alpha != null) {
                                    alpha.setListener(new FocusRingAnimatorListener(fullscreenCameraCaptureActivity));
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

}
