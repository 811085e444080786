package app.mlkit;

/**
 * The options a SmartReplyClient is created with (AppUtils hands in the entry for the default
 * model options); the client reads none of them.
 */
public class SmartReplyOptions {
}
