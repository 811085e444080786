package app.signup;

import android.text.TextUtils;

import app.account2.UserSession;
import app.chat.MessageRepository;

/**
 * Once the dashboard opens after sign-up, the welcome text the sign-up answer carried is stored
 * as a system message, so the user finds it among the chats. The text is cleared afterwards, so
 * it is stored only once.
 */
public final class WelcomeMessageTask implements Runnable {
    public static final WelcomeMessageTask INSTANCE = new WelcomeMessageTask();

    private WelcomeMessageTask() {
    }

    @Override
    public void run() {
        String welcome = UserSession.getString("welcomeMessage", "");
        if (TextUtils.isEmpty(welcome)) {
            return;
        }
        long now = System.currentTimeMillis();
        // An empty group id, as one-to-one messages carry, keeps it out of the group path.
        MessageRepository.instance.createSystemMessage("welcome_" + now, "", welcome, now, (short) 0, 0);
        UserSession.putString("welcomeMessage", "");
    }
}
