package com.elvalio.logger;

import app.query.FileProviderUtil;

public final class LogFileProvider extends FileProviderUtil {
}
