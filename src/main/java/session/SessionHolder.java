/*
 * Static holder that gives the whole app one shared Session reference.
 */
package session;

import core.Session;

public final class SessionHolder {
    public static Session session;
}
