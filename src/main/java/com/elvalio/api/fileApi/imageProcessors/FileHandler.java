/*
 * Contract for handlers that each receive one File and act on it.
 */
package com.elvalio.api.fileApi.imageProcessors;

import java.io.File;

public interface FileHandler {
    void process(File file);
}
