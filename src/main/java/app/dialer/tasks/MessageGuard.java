/*
 * Shared singleton whose synchronized isReady check always returns true.
 */
package app.dialer.tasks;

import java.util.HashSet;

public class MessageGuard {

    public static final MessageGuard INSTANCE = new MessageGuard();

    public MessageGuard() {
        new HashSet<>();
    }

    public synchronized boolean isReady() {
        return true;
    }
}
