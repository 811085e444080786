/*
 * Opens the chat window for a resolved number. It passes along the two flags it was built with,
 * and it has no fallback.
 */
package app.chat.model;

import android.content.Context;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public final class OpenChatRunnable implements Runnable {
	public final Context context;
	public final String[] numbers;
    public final boolean clearHistory,scrollToEnd;
	@Override
	public final void run() {
        // Only the first array element is used, so numbers must contain at least one entry. No
        // other entries are read.
        ChatWindowActivity.start(context,numbers[0],null,false,clearHistory,scrollToEnd, null);
	}
	public OpenChatRunnable(Context context,String[] numbers,boolean clearHistory,boolean scrollToEnd) {
		this.context = context;
		this.numbers = numbers;
		this.clearHistory = clearHistory;
        this.scrollToEnd = scrollToEnd;
	}
}
