/*
 * Subclasses FileProvider unchanged, giving it its own class name.
 */
package com.elvalio.logger;

import androidx.core.content.FileProvider;

public final class LogFileProvider extends FileProvider {
}
