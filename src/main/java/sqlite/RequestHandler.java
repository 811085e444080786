package sqlite;

/**
 * A request that yields its own result; o0_2's mode 1 hands such a request in and returns what it
 * gives.
 */
public interface RequestHandler {
    Object handle();
}
