/*
 * Tears down the lock and slide views when the cancel animation ends, then tells the host. Start,
 * repeat and cancel do nothing. A cancelled animator still calls onAnimationEnd, so teardown runs
 * on cancel too.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

import app.chat.window.VoiceMessageAnimationCallback;

import timber.log.Timber;

/**
 * Animator listener for "CancelAnimation"
 * - Clears animations and resets the icons, only once
 * - Hides the recording views and restores the record button image
 */
public class CancelAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;
  /**
   * Set on the first end and never cleared here, so each instance tears down once and a later
   * cancel needs a new listener.
   */
  public boolean isDoneAfter;

  public CancelAnimListener(VoiceMessageTouchAndAnimationManager manager) {
    this.manager = manager;
    this.isDoneAfter = false;
  }


  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    if(isDoneAfter) {
      return;
    }

    isDoneAfter = true;
    manager.lockRingIcon.clearAnimation();
    manager.lockArrowIcon.clearAnimation();
    manager.lockIcon.clearAnimation();

    manager.lockRingIcon.setVisibility(View.GONE);
    manager.lockArrowIcon.setVisibility(View.GONE);
    // Returns the lock icon to rest, so the next recording starts from zero offset and rotation.
    manager.lockIcon.setTranslationY(0);
    manager.lockIcon.setRotation(0);

    Timber.i("Do on after cancel anim");
    manager.overlayView.setVisibility(View.GONE);
    manager.slideText.setVisibility(View.GONE);
    manager.slideIcon.clearAnimation();
    manager.slideIcon.setVisibility(View.GONE);
    manager.cancelText.setVisibility(View.GONE);
    manager.hintText.setVisibility(View.GONE);
    manager.lockIcon.setVisibility(View.GONE);
    ((VoiceMessageAnimationCallback) manager.host).onCancelAnimationEnd();
    manager.micButton.setImageResource(R.drawable.ic_audio_record);
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

}
