// Stand-in for Huawei's AppGallery log adaptor (com.huawei.appgallery.log), which no registry here
// serves: writes to android.util.Log under the adaptor's tag.
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {
    private final String tag;
    private final int level;

    public LogAdaptor(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void i(String subTag, String message) {
        Log.i(tag, subTag + " " + message);
    }

    public void w(String subTag, String message) {
        Log.w(tag, subTag + " " + message);
    }

    public void e(String subTag, String message) {
        Log.e(tag, subTag + " " + message);
    }

    public void e(String subTag, String message, Throwable t) {
        Log.e(tag, subTag + " " + message, t);
    }
}
