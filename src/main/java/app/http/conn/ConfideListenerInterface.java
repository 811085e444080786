package app.http.conn;

/** Type of the shared confide holder (ConfideInstanceHolder) as the confide upload code sees it. */
public interface ConfideListenerInterface {
}
