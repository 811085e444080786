package app.http.conn;

/** A connection as a ConnectionFactory makes it; its users need nothing of it beyond the type. */
@Deprecated
public interface UnreadTracker {
}
