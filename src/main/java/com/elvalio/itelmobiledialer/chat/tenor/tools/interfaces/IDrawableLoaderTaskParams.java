/*
 * Parameters for a task that loads a drawable into an ImageView: source path, target, placeholder
 * drawable and ImageHolder listener.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ui.image.ImageHolder;

public interface IDrawableLoaderTaskParams<T extends ImageView, R extends Drawable> extends ITaskParams {
   ImageHolder<T> getListener();

   String getPath();

   R getPlaceholder();

   T getTarget();
}
