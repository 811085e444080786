/*
 * Lets a finger drag along an AlphabetIndexView scroll a RecyclerView. Each down or move event
 * maps its Y position to a letter, moves the indicator views to the finger, shows the letter and
 * scrolls to that letter's position. An up event queues ActionRunnable kind 0 to hide the
 * indicator 500 ms later.
 */
package app.support;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class AlphabetTouchListener implements View.OnTouchListener {
    public final AlphabetIndexView indexView;
    public final RecyclerView recyclerView;


    public AlphabetTouchListener(AlphabetIndexView indexView, RecyclerView recyclerView) {
        this.indexView = indexView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final AlphabetIndexView indexView = this.indexView;
        RecyclerView recyclerView = this.recyclerView;
        int i = AlphabetIndexView.d;
        // Throws NullPointerException right away if the listener was built with a null index view.
        Objects.requireNonNull(indexView);
        // 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; the 1 below is ACTION_UP.
        if ((event.getAction() == 0) || (event.getAction() == 2)) {

            float y = event.getY();
            float height = indexView.a_4.o.getHeight();
            // Scales Y into a letter slot; for example 26 letters, a height of 520 and y=130 give
            // 26*130/520=6.5, truncated to 6. Y past the bottom gives 26 or more and is rejected
            // below.
            int index = (int) (indexView.c.size() * y / height);
            if ((index >= 0) && (index < indexView.c.size())) {
                indexView.a_4.p.setTranslationY(event.getY() - 15.0F);
                indexView.a_4.n.setTranslationY(event.getY() - 15.0F);
                String letter = indexView.c.get(index);
                // The adapter position comes from b_4 keyed by the letter chosen from c.
                recyclerView.scrollToPosition(indexView.b_4.get(letter));
                indexView.a_4.n.setVisibility(View.VISIBLE);
                indexView.a_4.q.setText(letter);
                indexView.a_4.p.setVisibility(View.VISIBLE);
            }
        } else if (event.getAction() == 1) {
            // getHandler() is null while the view is detached, so this path needs the index view
            // attached.
            Handler handler = indexView.getHandler();
            ActionRunnable hideTask = new ActionRunnable(indexView, 0);
            handler.postDelayed(hideTask, 500L);
        }
        // Returning false leaves the event unconsumed, so other touch handling on the view still
        // runs.
        return false;
    }
}
