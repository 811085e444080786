/*
 * Ends the dustbin sequence: the ring and arrow slide left together, and manager.resetListener
 * takes over once the arrow finishes.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;

import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import timber.log.Timber;

/**
 * Animator listener for "DustinCloseAnimation"
 * - Clears animation
 * - Slides the ring and arrow icons off the screen
 */
public class DustinCloseAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;

  public DustinCloseAnimListener(VoiceMessageTouchAndAnimationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Timber.i("dustin close anim end");
    manager.lockArrowIcon.clearAnimation();
    // Both icons move 100 dp left, e.g. -300 px at density 3.0, over 350 ms with an accelerating
    // ease; null drops any listener left on the ring's animator.
    manager.lockRingIcon.animate().translationX(-manager.density * 100.0F)
        .setDuration(350)
        .setInterpolator(new AccelerateInterpolator())
        .setListener(null)
        .start();

    // Only the arrow's animation carries resetListener, so the next step fires once rather than
    // once per icon.
    manager.lockArrowIcon.animate().translationX(-manager.density * 100.0F)
        .setDuration(350)
        .setInterpolator(new AccelerateInterpolator())
        .setListener(manager.resetListener)
    .start();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }
}
