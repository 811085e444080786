/*
 * Extends Image with a duration and a preview string; getPreviewUrl turns a null or empty preview
 * into an empty string.
 */
package com.elvalio.emoji.gif.tenor.tools.model;

import android.text.TextUtils;

public class Media extends Image {
    private static final long serialVersionUID = -8616498739266612929L;
    private String preview;
    private double duration;

    public double getDuration() {
        return duration;
    }

    public String getPreviewUrl(){
        return TextUtils.isEmpty(preview)? "": preview;
    }
}
