package kotlinx.coroutines;

/**
 * The shared instance that SaveMessagesTask's idle kind reads; it has no other user, so it holds
 * nothing else.
 */
public final class q_2 {

    public static final q_2 b = new q_2();
}
