package app.http.conn;

/** Marks the objects that give a response's connection back when they are done with it. */
@Deprecated
public interface ConnectionReleaseTrigger {
}
