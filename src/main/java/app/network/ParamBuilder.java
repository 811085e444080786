/*
 * Adds plain and file form parameters, each returning M for chaining.
 */
package app.network;

import java.io.File;

public interface ParamBuilder<M extends ParamBuilder> {
    M addParam(String name, String value);

    M addFilePart(String name, String fileName, File file);
}
