/*
 * When the animation starts, the overlay hides and the ring and arrow slide in from 100 dp left
 * over 250 ms. When it ends, the lock icon drops back to translationY 0 over 350 ms and
 * manager.scaleListener takes over.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import timber.log.Timber;

/**
 * Animator listener for the "record goes up" animation
 * - On start, hides the overlay and slides the ring and arrow icons back in
 * - On end, clears the lock icon animation and moves it back down
 */
public class RecordUpAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;

  public RecordUpAnimListener(VoiceMessageTouchAndAnimationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    manager.overlayView.setVisibility(View.GONE);
    // The offsets are set before animate() so the slide starts off to the left, e.g. at -300 px
    // when density is 3.0.
    manager.lockRingIcon.setTranslationX(-manager.density * 100.0F);
    manager.lockArrowIcon.setTranslationX(-manager.density * 100.0F);
    manager.lockArrowIcon.setRotation(0.0f);

    // setListener(null) clears any listener left on the arrow's property animator, so only the
    // ring's animation reports to manager.slideListener.
    manager.lockArrowIcon.animate()
        .translationX(0)
        .rotation(0)
        .setDuration(250)
        .setInterpolator(new DecelerateInterpolator())
        .setListener(null)
        .start();

    manager.lockRingIcon.animate()
        .translationX(0)
        .setDuration(250)
        .setInterpolator(new DecelerateInterpolator())
        .setListener(manager.slideListener)
        .start();
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Timber.i("record goes up anim end");
    // Stops any running lock icon animation before the return to 0 starts.
    manager.lockIcon.clearAnimation();
    manager.lockIcon.animate()
        .translationY(0)
        .setDuration(350)
        .setInterpolator(new AccelerateInterpolator())
        .setListener(manager.scaleListener)
        .start();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }
}
