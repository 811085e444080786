/*
 * Sets query key/value pairs, returning U so calls can chain.
 */
package app.network;

public interface ParamBuilderBase<U extends ParamBuilderBase> {
    U setQuery(String key, String value);
}
