/*
 * Ends a request by choosing how to read the response: download, TypeToken type, file, bytes or
 * string, each as an Ion ResponseFuture.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import com.koushikdutta.ion.future.ResponseFuture;

import java.io.File;

public interface RequestSource {
    ResponseFuture asDownload();

    ResponseFuture asType(TypeToken typeToken);

    ResponseFuture<File> fromFile(File file);

    ResponseFuture<byte[]> asBytes();

    ResponseFuture<String> asString();
}
