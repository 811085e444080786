package app.messaging;

import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Holds pending history sync requests and the history-checked state of users and groups
 */
public class RequestQueue {
    
    /**
     * Last in, first out: pop returns the request pushed most recently.
     */
    public static Stack<PendingRequest> stack = new Stack<>();
    public static ConcurrentHashMap<String, Boolean> checkedUsers = new ConcurrentHashMap<>();
    
    public static void push(PendingRequest item) {
        stack.push(item);
        Timber.i("Adding in stack: " + item.userId + " stack Size: " + stack.size());
    }
    
    public static PendingRequest pop() {
        // Returns null instead of throwing EmptyStackException when nothing is queued.
        return stack.isEmpty() ? null : stack.pop();
    }
}
