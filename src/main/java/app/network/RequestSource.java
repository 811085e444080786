package app.network;

import com.google.gson.reflect.TypeToken;

import app.future.ResultFuture;

import java.io.File;

/**
 * Terminal calls that end building and return the result as a future.
 */
public interface RequestSource {
    ResultFuture asDownload();

    ResultFuture asType(TypeToken typeToken);

    ResultFuture<File> fromFile(File file);

    ResultFuture<byte[]> asBytes();

    ResultFuture<String> asString();
}
