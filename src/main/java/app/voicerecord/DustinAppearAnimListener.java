/*
 * When the animation starts, the ring and arrow icons are shown. When it ends, the arrow slides to
 * x 0 and turns 120 degrees counter-clockwise over 350 ms, easing out.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import timber.log.Timber;

/**
 * Animator listener for the dustbin appear animation
 * - Shows the ring and arrow icons on start
 * - Rotates the arrow icon open on end
 */
public class DustinAppearAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;

  public DustinAppearAnimListener(VoiceMessageTouchAndAnimationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    manager.lockRingIcon.setVisibility(View.VISIBLE);
    manager.lockArrowIcon.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Timber.i("dustin appears anim end");
    // No listener is set on this chain, and a view keeps one property animator with its last
    // listener, so a listener set earlier on lockArrowIcon can still fire.
    manager.lockArrowIcon.animate().translationX(0).rotation(-120)
        .setDuration(350)
        .setInterpolator(new DecelerateInterpolator())
        .start();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }
}
