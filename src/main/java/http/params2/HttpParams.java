/*
 * Typed getters take a default argument, as in getIntParameter(name, 0); setters for boolean, int
 * and Object values each return an HttpParams.
 */
package http.params2;

/** Deprecated. A set of HTTP parameters. */
@Deprecated
public interface HttpParams {

    Object getParameter(String name);

    HttpParams setBooleanParameter(String name, boolean b);

    boolean getBooleanParameter(String default_charset, boolean default_value);

    HttpParams setParameter(String name, Object obj);

    HttpParams setIntParameter(String name, int timeout2);

    int getIntParameter(String name, int default_max_connections);

}
