/*
 * Drives the drag-to-answer accept button by following one touch gesture on it. A press stores the
 * button's start position and the finger-to-view offset in acceptStartX/Y and acceptOffsetX/Y on
 * the activity, and the move and release branches read those fields, so a press has to come first.
 * A move drags the button under the finger, shows the guide, hides the accept/decline space,
 * detaches this listener and accepts the call. A release snaps the button back and also accepts.
 */
package app.call;

import android.view.MotionEvent;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public final class AcceptButtonDragListener implements View.OnTouchListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final View view;

    public AcceptButtonDragListener(CallFrameGUIActivityAppRTC activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean returnValue = true;
        switch (motionevent.getAction()) {
            // Action 0 is ACTION_DOWN. The offset keeps the grip point: with the view at x 100 and
            // the finger at raw x 130, the offset is -30, so a later move to raw x 200 places the
            // view at 170.
            case 0:
                this.view.clearAnimation();
                activity.acceptStartX = view.getX();
                activity.acceptStartY = view.getY();
                activity.acceptOffsetX = view.getX() - motionevent.getRawX();
                activity.acceptOffsetY = view.getY() - motionevent.getRawY();
                break;
            case 1:
                activity.findViewById(R.id.accept_button_guide).setVisibility(View.GONE);
                // Action 1 is ACTION_UP. The button jumps back at once (duration 0) to its
                // recorded start at full opacity, and false is returned so the release is not
                // consumed.
                view.animate()
                        .x(activity.acceptStartX)
                        .y(activity.acceptStartY)
                        .alpha(1f)
                        .setDuration(0)
                        .start();
                activity.acceptCall();
                returnValue = false;
                break;
            // Action 2 is ACTION_MOVE. Clearing the listener below means this listener gets no
            // more events from this view.
            case 2:
                float x = view.getX();
                float y = view.getX();
                float x1 = view.getY();
                x = view.getY();
                float y3 = view.getX();
                x1 = view.getY();

                activity.findViewById(R.id.accept_button_guide).setVisibility(View.VISIBLE);
                view.animate()
                        .x(motionevent.getRawX() + activity.acceptOffsetX)
                        .y(motionevent.getRawY() + activity.acceptOffsetY)
                        .setDuration(0)
                        .start();
                activity.onSwipeButtonMoved();
                activity.findViewById(R.id.accept_decline_button_space)
                        .setVisibility(View.GONE);
                view.setOnTouchListener(null);
                activity.acceptCall();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

}
