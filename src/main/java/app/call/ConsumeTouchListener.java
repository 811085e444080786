/*
 * Stateless touch listener that returns true for every event and so consumes it. One shared
 * INSTANCE serves all views.
 */
package app.call;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

}
