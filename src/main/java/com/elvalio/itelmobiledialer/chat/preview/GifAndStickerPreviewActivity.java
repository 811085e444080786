/*
 * Shows a single GIF or sticker at full size from a URL passed in the intent. The GIF extra is
 * checked first, and the sticker extra only when the GIF extra is absent. An empty or null URL
 * closes the screen, while with neither extra present the screen stays open with nothing loaded.
 * GIFs load through a GlideTaskParams wrapper that supplies the path, an optional size, the
 * thumbnail setting and the target. Stickers load straight into the image view as a bitmap with a
 * placeholder and a cross-fade.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.tenor.tools.model.Image;
import com.elvalio.itelmobiledialer.chat.tenor.tools.params.GlideTaskParams;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.glide.GlideRequestListener;

import timber.log.Timber;

public class GifAndStickerPreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_preview_acivity_layout);
        final ImageView imageView = findViewById(R.id.ivPreview);
        View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().hasExtra("KEY_GIF_URL")) {
            String gifUrl = getIntent().getStringExtra("KEY_GIF_URL");
            // TextUtils.isEmpty is true for both null and "", so a missing value also ends the
            // activity.
            if(TextUtils.isEmpty(gifUrl)){
                this.finish();
            }else {
                GlideTaskParams params = new GlideTaskParams(imageView, gifUrl);
                // Decoded as an animated GIF using DiskCacheStrategy.ALL; GlideRequestListener
                // receives the same params so it can react to the load result.
                RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> builder = (RequestBuilder) com.bumptech.glide.Glide.with(AppContext.getInstance().context)
                        .asGif()
                        .load(params.getPath())
                        .listener(new GlideRequestListener(params))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Image image = params.getMedia();
                // When the params carry image data, the request is resized to that image's width
                // and height; for example, 320 by 240 decodes at that size rather than at the
                // view's size.
                if (image != null) {
                    Timber.i(image.getWidth() + "   " + image.getHeight());
                    builder = builder.override(image.getWidth(), image.getHeight());

                }

                if (params.isThumbnail()) {
                    builder = builder.thumbnail(params.getThumbnailMultiplier());
                }

                // Loads into the params' target, not directly into imageView.
                builder.into(params.getTarget());
            }
        } else if (getIntent().hasExtra("KEY_STICKER_URL")) {
            String path = getIntent().getStringExtra("KEY_STICKER_URL");
            if (TextUtils.isEmpty(path))
                this.finish();
            else {
                // The placeholder shows until the bitmap arrives; DiskCacheStrategy.DATA caches
                // only the downloaded source data, not the decoded result.
                RequestBuilder<Bitmap> listener = (RequestBuilder) com.bumptech.glide.Glide.with(AppContext.getInstance().context)
                        .asBitmap()
                        .load(path)
                        .placeholder(R.drawable.loader_animation);

                com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions();
                transitionOptions.crossFade();
                ((RequestBuilder) listener.transition(transitionOptions).diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
            }
        }
    }
}
