/*
 * Request whose fluent setters return FullRequest, which also picks response formats.
 */
package app.network;

public interface FullRequest extends RequestBuilder<Object, FullRequest, LoadBuilder, ParamBuilderBase>,
        RequestSource {}
