/*
 * When the mic-down animation ends, the lock icon is hidden and the arrow turns back to 0 degrees
 * over 350 ms; then manager.fadeListener continues the chain.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import timber.log.Timber;

/**
 * Animator listener for "mic down" animation
 * - Hides the lock icon
 * - Rotates the arrow icon back to its rest position
 */
public class MicDownAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;

  public MicDownAnimListener(VoiceMessageTouchAndAnimationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Timber.i("mic down anim end");
    // INVISIBLE keeps the icon's layout space, unlike GONE, so nearby views stay in place.
    manager.lockIcon.setVisibility(View.INVISIBLE);

    manager.lockArrowIcon.animate().rotation(0).setDuration(350)
        .setInterpolator(new AccelerateInterpolator())
        .setListener(manager.fadeListener).start();
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }
}
