/*
 * Holds one shared SessionHolder in a volatile static field, visible across threads.
 */
package app.auth;

public class SessionHolder {

    public static volatile SessionHolder instance;
}
