package com.elvalio.itelmobiledialer.fileAndMediaUtil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * The blurred backdrop of a contact's details header: the loaded picture is scaled down by the
 * quality's factor and back up, which smears it; a picture that fails to load gives the name's
 * initial instead. The views are held weakly, so a closed screen is not kept alive by the load.
 */
public class BlurImageTarget extends CustomTarget<Bitmap> {
    public final ImageUtil.Quality quality;
    public final WeakReference<ImageView> viewRef;
    public final WeakReference<String> nameRef;

    public BlurImageTarget(ImageView imageView, ImageUtil.Quality quality, WeakReference<ImageView> viewRef,
                           WeakReference<String> nameRef) {
        this.quality = quality;
        this.viewRef = viewRef != null ? viewRef : new WeakReference<>(imageView);
        this.nameRef = nameRef;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ImageView view = viewRef.get();
        if (view != null) {
            view.setImageBitmap(blur(resource, quality));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ImageView view = viewRef.get();
        String name = nameRef == null ? null : nameRef.get();
        if (view != null && name != null) {
            view.setImageBitmap(ImageUtil.InitialsAvatar.createAvatarBitmap(name, 512));
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        ImageView view = viewRef.get();
        if (view != null) {
            view.setImageDrawable(placeholder);
        }
    }

    /** LOW quality smears most. */
    public static Bitmap blur(Bitmap source, ImageUtil.Quality quality) {
        int factor = quality == ImageUtil.Quality.HIGH ? 4 : quality == ImageUtil.Quality.MEDIUM ? 8 : 16;
        int width = Math.max(1, source.getWidth() / factor);
        int height = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
