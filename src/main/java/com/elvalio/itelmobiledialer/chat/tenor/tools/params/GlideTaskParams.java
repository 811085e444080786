package com.elvalio.itelmobiledialer.chat.tenor.tools.params;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.elvalio.itelmobiledialer.chat.tenor.tools.interfaces.IDrawableLoaderTaskParams;
import com.elvalio.itelmobiledialer.chat.tenor.tools.model.Image;
import ui.image.ImageHolder;

/**
 * What a Glide GIF/sticker load needs: the view, the url, optionally the media (for its size),
 * a placeholder, and whether a scaled-down thumbnail is loaded first.
 */
public class GlideTaskParams implements IDrawableLoaderTaskParams<ImageView, Drawable> {
    private static final long serialVersionUID = 1L;

    private final transient ImageView target;
    private final String path;
    private transient ImageHolder<ImageView> listener = new ImageHolder<ImageView>() {
    };
    private transient Drawable placeholder;
    private Image media;
    private boolean thumbnail;
    private float thumbnailMultiplier = 0.1f;

    public GlideTaskParams(ImageView target, String path) {
        this.target = target;
        this.path = path;
    }

    public GlideTaskParams(ImageView target, String path, Image media) {
        this(target, path);
        this.media = media;
    }

    @Override
    public ImageHolder<ImageView> getListener() {
        return listener;
    }

    public GlideTaskParams setListener(ImageHolder<ImageView> listener) {
        if (listener != null) {
            this.listener = listener;
        }
        return this;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Drawable getPlaceholder() {
        return placeholder;
    }

    public GlideTaskParams setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    @Override
    public ImageView getTarget() {
        return target;
    }

    /** The media the url belongs to, or null when its size is not known. */
    public Image getMedia() {
        return media;
    }

    public GlideTaskParams setMedia(Image media) {
        this.media = media;
        return this;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    /** Loads a thumbnail of the given size fraction (0..1) first. */
    public GlideTaskParams setThumbnail(float multiplier) {
        this.thumbnail = multiplier > 0f && multiplier < 1f;
        this.thumbnailMultiplier = multiplier;
        return this;
    }
}
