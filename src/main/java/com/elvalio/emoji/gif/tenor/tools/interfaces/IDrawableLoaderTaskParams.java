/*
 * Supplies a loading task with a path, a target image view, a placeholder drawable and an
 * ImageViewTarget listener, typed by view and drawable.
 */
package com.elvalio.emoji.gif.tenor.tools.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import view.ImageViewTarget;

public interface IDrawableLoaderTaskParams<T extends ImageView, R extends Drawable> extends ITaskParams {
    ImageViewTarget<T> getListener();

    R getPlaceholder();

    String getPath();

    T getTarget();
}
