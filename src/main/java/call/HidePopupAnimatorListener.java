package call;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;

/**
 * Ends the call screen's popup shrink: once the animation is over the popup is hidden and its
 * scale put back, so the next open shows it at full size.
 */
public final class HidePopupAnimatorListener extends AnimatorListenerAdapter {
    public final CallFrameGUIActivity activity;

    public HidePopupAnimatorListener(CallFrameGUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View popupView = activity.popupView;
        popupView.setVisibility(View.GONE);
        popupView.setScaleX(1.0f);
        popupView.setScaleY(1.0f);
    }
}
