package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.util.Log;

/**
 * A tagged logger. BaseApplication sets up the app-wide one (config, current) with the "iftaLog"
 * tag and level INFO; screens and APIs make their own with a tag of their own.
 */
public class AppLogger {
    public static Config config;
    public static AppLogger current;

    public final String tag;
    public final LogLevel level;
    public final String logFilePath;

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public static final class Config {
        public final Context context;
        public LogLevel level = LogLevel.DEBUG;
        public String tag = "AppLogger";

        public Config(Context context) {
            this.context = context.getApplicationContext();
        }
    }

    public AppLogger(String tag) {
        this.tag = tag;
        this.level = config != null ? config.level : LogLevel.DEBUG;
        this.logFilePath = null;
    }

    /** The app-wide logger; it becomes current. */
    public AppLogger(Context context, String tag, LogLevel level, String logFilePath) {
        this.tag = tag;
        this.level = level;
        this.logFilePath = logFilePath;
        current = this;
    }

    public void i(String message) {
        if (level.ordinal() <= LogLevel.INFO.ordinal()) {
            Log.i(tag, message);
        }
    }

    public void e(Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public void logError(Throwable e) {
        e(e);
    }

    public void logException(Throwable e) {
        e(e);
    }
}
