package http.message;

/**
 * One element of a header value: a name, a value and its own parameters.
 */
public interface HeaderElement {

    /**
     * Returns the parameter with the given name.
     *
     * @param name the name to look for
     * @return the parameter
     */
    NameValuePair getParameterByName(String name);

    /**
     * Returns the name of this element.
     *
     * @return the element name
     */
    String getName();

    /**
     * Returns all parameters. The parameters are returned as an array of {@link NameValuePair} instances.
     *
     * @return an array of {@link NameValuePair} parameters
     */
    NameValuePair[] getParameters();

    /** Returns the value. */
    String getValue();

}
