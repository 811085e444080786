/*
 * Click listener tied to one fixed position. Each click is forwarded, together with its view, to
 * an ItemClickCallback, so one callback can serve many items and tell them apart by position.
 */
package ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public interface ItemClickCallback {
		void onItemClick(int position, View v);
	}
	public final ItemClickCallback callback;
	public final int position;

	public PositionClickListener(final ItemClickCallback callback, final int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		callback.onItemClick(position, v);
	}
}
