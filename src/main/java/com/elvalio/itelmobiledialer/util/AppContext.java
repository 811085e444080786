package com.elvalio.itelmobiledialer.util;

import android.content.Context;

/**
 * Holds the application context and the app's name for code that has no Context of its own.
 * BaseApplication fills it in onCreate.
 */
public class AppContext {

    private static final AppContext instance = new AppContext();

    public Context context;
    public Context appContext;
    public String appName;
    /** Folder under the app's external files dir that holds its pictures and files. */
    public String appFolderName;

    public static AppContext getInstance() {
        // BaseApplication sets only context and appName; the rest follow from them.
        if (instance.context != null && instance.appContext == null) {
            instance.appContext = instance.context.getApplicationContext();
        }
        if (instance.appFolderName == null && instance.appName != null) {
            instance.appFolderName = instance.appName;
        }
        return instance;
    }

    public static AppContext getAccess() {
        return getInstance();
    }

    public static AppContext get() {
        return getInstance();
    }

    public static Context getContext() {
        return getInstance().context;
    }
}
