/*
 * Overrides l of the base class. The same-holder case goes to m, and two distinct holders are
 * positioned and then recorded with their coordinates in k.
 */
package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeItemAnimator extends nm.a {
    // Keeps the old view where it is and starts the new view at the old position, fully transparent.
    @Override
    public boolean l(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return this.m(oldHolder, fromLeft, fromTop, toLeft, toTop);
        } else {
            // Translation and alpha are read before f is called and set back afterwards, so the
            // old view keeps them whatever f did.
            float prevTranslationX = oldHolder.itemView.getTranslationX();
            float prevTranslationY = oldHolder.itemView.getTranslationY();
            float prevAlpha = oldHolder.itemView.getAlpha();
            this.f(oldHolder);
            // The delta is the distance left after the existing offset: from 0 to 100 with
            // translation 20 gives 80, and the new view starts at -80.
            int deltaX = (int)(toLeft - fromLeft - prevTranslationX);
            int deltaY = (int)(toTop - fromTop - prevTranslationY);
            oldHolder.itemView.setTranslationX(prevTranslationX);
            oldHolder.itemView.setTranslationY(prevTranslationY);
            oldHolder.itemView.setAlpha(prevAlpha);
            if (newHolder.itemView != null) {
                this.f(newHolder);
                newHolder.itemView.setTranslationX(-((float)deltaX));
                newHolder.itemView.setTranslationY(-((float)deltaY));
                newHolder.itemView.setAlpha(0.0F);
            }

            this.k.add(new d_2(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop, null));
            return true;
        }
    }
}
