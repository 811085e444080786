/*
 * At animation start, the record views switch to their send state; at the end, the wave icon is
 * hidden. Both steps run only while the first slot of a one-slot boolean array shared with the
 * caller is true.
 */
package app.voicerecord;

import android.animation.Animator;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim.VoiceMessageTouchAndAnimationManager;

/**
 * Switches the record views to the send state; runs only while flag[0] is set
 * and clears it when the animation ends.
 */
public class SendAnimListener implements Animator.AnimatorListener {

  public final VoiceMessageTouchAndAnimationManager manager;
  /**
   * An array, so the caller sees the clear made in onAnimationEnd; once false, later starts and
   * ends here do nothing until the caller sets it again.
   */
  public final boolean[] flag;

  public SendAnimListener(VoiceMessageTouchAndAnimationManager manager, final boolean[] flag) {
    this.manager = manager;
    this.flag = flag;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    if (flag[0]) {
      manager.overlayView.setVisibility(View.GONE);
      manager.slideText.setVisibility(View.GONE);
      manager.slideIcon.clearAnimation();
      manager.slideIcon.setVisibility(View.GONE);
      manager.cancelText.setVisibility(View.VISIBLE);
      manager.micButton.setImageResource(R.drawable.ic_send);
      manager.waveIcon.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    if (flag[0]) {
      // A zero-duration animation on the view's property animator resets rotation to 0 before the
      // icon is hidden.
      manager.waveIcon.animate().rotation(0).setDuration(0).start();
      manager.waveIcon.setVisibility(View.GONE);
      manager.waveIcon.clearAnimation();
      flag[0] = false;
    }
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }
}
