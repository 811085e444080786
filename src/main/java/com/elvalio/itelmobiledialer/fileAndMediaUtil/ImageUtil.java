package com.elvalio.itelmobiledialer.fileAndMediaUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;

import java.io.File;

/**
 * Loads profile, contact and chat images into views, and draws a coloured initial as the
 * avatar of whoever has no picture.
 */
public class ImageUtil {

    public enum Quality {
        LOW, MEDIUM, HIGH
    }

    /** Avatar colours: one colour per name, the same name always getting the same colour. */
    public static class ColorPalette {
        private static final int[] COLORS = {
                0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
                0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65,
                0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f, 0xff90a4ae
        };

        public static ColorPalette fromResources() {
            return new ColorPalette();
        }

        public int colorFor(Object key) {
            if (key == null) {
                return COLORS[0];
            }
            return COLORS[Math.abs(key.hashCode() % COLORS.length)];
        }

        public static class Generator {
            private static final ColorPalette palette = new ColorPalette();

            public static Generator getDefault() {
                return new Generator();
            }

            public int getColor(Object key) {
                return palette.colorFor(key);
            }
        }
    }

    public static class AvatarColors {
        public static class ColorPalette extends ImageUtil.ColorPalette {
            public static ColorPalette fromResources() {
                return new ColorPalette();
            }
        }
    }

    public static class InitialsAvatar {
        public static class ColorPalette extends ImageUtil.ColorPalette {
            public static ColorPalette fromResources() {
                return new ColorPalette();
            }
        }

        /** The first letter or digit of the name, upper-cased; "#" when it has none. */
        public static String firstCharOf(String name) {
            if (name != null) {
                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (Character.isLetterOrDigit(c)) {
                        return String.valueOf(c).toUpperCase();
                    }
                }
            }
            return "#";
        }

        /** A square bitmap of the name's initial on the name's colour. */
        public static Bitmap createAvatarBitmap(String name, int size) {
            return drawInitial(firstCharOf(name), new ColorPalette().colorFor(name), size);
        }

        /** As createAvatarBitmap, but with one neutral colour for a name that is only a number. */
        public static Bitmap createDefaultAvatarBitmap(String name, int size) {
            if (name == null || !Character.isLetter(firstCharOf(name).charAt(0))) {
                return drawInitial(firstCharOf(name), Color.GRAY, size);
            }
            return createAvatarBitmap(name, size);
        }

        static Bitmap drawInitial(String text, int color, int size) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, size / 2f, size / 2f + bounds.height() / 2f, paint);
            return bitmap;
        }
    }

    private static Drawable initialsDrawable(ImageView view, String name) {
        int size = Math.max(Math.max(view.getWidth(), view.getHeight()), 128);
        return new BitmapDrawable(view.getResources(), InitialsAvatar.createAvatarBitmap(name, size));
    }

    /** A null or empty model, or a path to a file that is not there, has no image to show. */
    private static boolean hasImage(Object model) {
        if (model == null) {
            return false;
        }
        if (model instanceof String) {
            String path = (String) model;
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            if (path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:")
                    || path.startsWith("android.resource:")) {
                return true;
            }
            return new File(path).exists();
        }
        if (model instanceof File) {
            return ((File) model).exists();
        }
        return !(model instanceof Uri) || !Uri.EMPTY.equals(model);
    }

    private static boolean canLoad(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /** Loads the model (path, Uri or url) with the placeholder shown meanwhile and on error. */
    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder) {
        if (imageView == null || !canLoad(context)) {
            return;
        }
        if (!hasImage(model)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads the model, or shows the name's initial when there is no image. */
    public static void loadImage(Context context, Object model, ImageView imageView, String name) {
        if (imageView == null || !canLoad(context)) {
            return;
        }
        Drawable initials = initialsDrawable(imageView, name);
        if (!hasImage(model)) {
            imageView.setImageDrawable(initials);
            return;
        }
        Glide.with(context).load(model).placeholder(initials).error(initials).into(imageView);
    }

    public static void loadImage(String path, ImageView imageView, int placeholder) {
        if (imageView != null) {
            loadImage(imageView.getContext(), path, imageView, placeholder);
        }
    }

    public static void loadImage(String path, ImageView imageView, String name) {
        if (imageView != null) {
            loadImage(imageView.getContext(), path, imageView, name);
        }
    }

    public static void loadImage(ImageView imageView, String path) {
        loadImage(path, imageView, R.drawable.person);
    }

    public static void loadImageWithPlaceholder(Context context, String path, ImageView imageView, int placeholder) {
        loadImage(context, path, imageView, placeholder);
    }

    public static void loadFileImage(Context context, String path, ImageView imageView, int placeholder) {
        loadImage(context, path, imageView, placeholder);
    }

    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int placeholder) {
        loadImage(context, uri, imageView, placeholder);
    }

    /** Loads from the disk cache first; for thumbnails that rarely change. */
    public static void loadCachedImage(String path, ImageView imageView, int placeholder) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        if (!hasImage(path)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(imageView.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadViewOrInitials(Context context, Object model, ImageView imageView, String name) {
        loadImage(context, model, imageView, name);
    }

    public static void loadFileOrInitials(Context context, String path, ImageView imageView, String name) {
        loadImage(context, path, imageView, name);
    }

    public static void loadAppImageOrInitials(String path, ImageView imageView, String name) {
        loadImage(path, imageView, name);
    }

    public static void loadImageOrInitials(ImageView imageView, String path, String name) {
        loadImage(path, imageView, name);
    }

    public static void loadImageWithNameFallback(Context context, String path, ImageView imageView, String name) {
        loadImage(context, path, imageView, name);
    }

    public static void loadProfileImage(Context context, String path, ImageView imageView, String name) {
        loadImage(context, path, imageView, name);
    }

    public static void loadContactImage(Context context, Object photoUri, ImageView imageView, String name) {
        loadImage(context, photoUri, imageView, name);
    }

    /**
     * A chat bubble's picture. An empty path is a file not downloaded yet; a received file that
     * is gone shows the broken-file sign.
     */
    public static void setChatBubbleImage(String path, ImageView imageView, boolean received) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            imageView.setImageResource(R.drawable.ic_file_broken);
            return;
        }
        // Received pictures show a small thumbnail while the full file decodes.
        if (received) {
            Glide.with(imageView.getContext()).load(new File(path)).thumbnail(0.2f)
                    .error(R.drawable.ic_file_broken).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(new File(path))
                    .error(R.drawable.ic_file_broken).into(imageView);
        }
    }

    /** A round copy of the bitmap, cut from its centre. */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 128;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 128;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromResource(Context context, int resId) {
        return drawableToBitmap(context, resId);
    }

    public static Bitmap fromDrawable(Context context, int resId) {
        return drawableToBitmap(context, resId);
    }
}
