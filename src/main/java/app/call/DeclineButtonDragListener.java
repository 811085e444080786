/*
 * Handles the drag-to-decline button on the call screen with the same gesture flow as the accept
 * button. A press stores the start coordinates and the finger offset in the activity's
 * declineStart and declineOffset fields, which later move and release events depend on. Moving
 * drags the button with the finger, shows the decline guide, hides the shared accept/decline
 * space, unhooks this listener and declines the call. Releasing puts the button back and declines
 * as well.
 */
package app.call;

import android.view.MotionEvent;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public final class DeclineButtonDragListener implements View.OnTouchListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final View view;

    public DeclineButtonDragListener(CallFrameGUIActivityAppRTC activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean declineButtonTouch = true;
        switch (motionevent.getAction()) {
            // ACTION_DOWN (0). The animation is cleared on the view given to the constructor,
            // while the positions come from the touched view.
            case 0:
                this.view.clearAnimation();
                activity.declineStartX = view.getX();
                activity.declineStartY = view.getY();
                activity.declineOffsetX = view.getX() - motionevent.getRawX();
                activity.declineOffsetY = view.getY() - motionevent.getRawY();
                break;
            case 1:
                activity.findViewById(R.id.decline_button_guide).setVisibility(View.GONE);
                view.animate()
                        .x(activity.declineStartX)
                        .y(activity.declineStartY)
                        .setDuration(0)
                        .start();
                activity.declineCall();
                declineButtonTouch = false;
                break;
            // ACTION_MOVE (2). The position is the raw finger point plus the stored offset: raw y
            // 600 with offset -40 puts the button at y 560.
            case 2:
                float x = view.getX();
                float y = view.getX();
                float x1 = view.getY();
                x = view.getY();
                float y3 = view.getX();
                x1 = view.getY();

                activity.findViewById(R.id.decline_button_guide).setVisibility(View.VISIBLE);
                view.animate()
                        .x(motionevent.getRawX() + activity.declineOffsetX)
                        .y(motionevent.getRawY() + activity.declineOffsetY)
                        .setDuration(0)
                        .start();
                activity.onSwipeButtonMoved();
                activity.findViewById(R.id.accept_decline_button_space).setVisibility(View.GONE);
                view.setOnTouchListener(null);
                activity.declineCall();
                break;
            // Any other action, such as cancel, is left unconsumed.
            default:
                declineButtonTouch = false;
        }
        return declineButtonTouch;
    }

}
