package ui.bridge;

import android.view.View;

import app.chat.bubble.TextMessageViewHolder;

/**
 * Main-thread task that shows a formatted duration on the burn-time view of the
 * TextMessageViewHolder registered for the key, and starts the fire animation once the
 * duration reaches zero.
 */
public final class TimerTextUpdate implements Runnable {
    public final String key;
    public final String text;
    public final long duration;

    public TimerTextUpdate(String key, String text, long duration) {
        this.key = key;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        String key = this.key;
        // No holder registered for the key means nothing on screen is updated; the text is still
        // kept in TimerCache.durationTexts.
        TextMessageViewHolder holder = TimerCache.holders.get(key);
        if (holder != null) {
            holder.burnTimeView.setText(this.text);
            holder.burnTimeView.invalidate();
            // Only exactly zero starts the fire animation; a negative duration never does.
            if (this.duration == 0) {
                holder.fireAnimationHolder.setVisibility(View.VISIBLE);
                holder.fireSourceController.animate().alpha(1).scaleX(1).setDuration(1500).start();
            }
        }
    }
}
