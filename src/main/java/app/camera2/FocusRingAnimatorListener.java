/*
 * Listens to the focus ring's fade-out animation: start, repeat and cancel are only logged, and
 * the end hides the ring so the faded view stops being shown.
 */
package app.camera2;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import timber.log.Timber;

public final class FocusRingAnimatorListener implements Animator.AnimatorListener {

    public final FullscreenCameraCaptureActivity activity;

    public FocusRingAnimatorListener(FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity) {
        this.activity = fullscreenCameraCaptureActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Timber.Forest.i("Focus Ring Animation canceled");
    }

    /**
     * focusRing is read when the animation ends, so a null ring at that moment just skips the
     * hide; INVISIBLE keeps the ring's layout space, unlike GONE.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ImageView imageView = activity.focusRing;
        if (imageView != null) {
            // The touch listener makes the ring visible again on the next focus.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Timber.Forest.i("Focus Ring Animation repeated");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Timber.Forest.i("Focus Ring Animation started");
    }

}
