/*
 * Binds a chat bubble's media preview according to the message's mime type: GIF, sticker, image or
 * video, map location, location request, static sticker or document. bind lets
 * FileTransferViewHolder bind the shared parts and then clears the preview. It fills the preview
 * mostly through Glide, or with a drawn text tile for documents and when the h_2 check fails.
 * Finally it attaches click, long-click and forward listeners, dims pending media and sets the
 * smoke indicator. Views are looked up once in the constructor and reused each time the holder is
 * rebound.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.n0_2;
import androidx.paging.f1_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cybtel.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.confide.ConfideLists;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.chat.model.ChatMessage;
import app.chat2.IconRegistry;
import app.media.DualImageViewTarget;
import app.media.FallbackImageTarget;
import app.media.FileExtensionParser;
import app.media.ImagePreviewHelper;
import app.media.MessageContentParser;
import app.media.ShimmerImageRequestListener;

import java.io.File;

import timber.log.Timber;

/**
 * Shows image, video, gif, sticker, location and document previews inside the bubble.
 */
public class MediaPreviewViewHolder extends FileTransferViewHolder {

    /**
     * This is the item view's context; the loads in bind use the application context from
     * AppContext instead.
     */
    public Context context;
    public ImageView previewView;
    public ProgressBar progressBar2;
    public ImageView retryView;
    public ImageView playButtonView;
    public ImageView smokeView;
    public ShimmerFrameLayout shimmerView;
    /**
     * Shown with the shimmer while a remote sticker loads, and hidden when the permission tile is
     * drawn.
     */
    public ImageView dummyPreviewView;
    public ImageView forwardView;


    public MediaPreviewViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        previewView = itemView.findViewById(R.id.ivPreview);
        progressBar2 = itemView.findViewById(R.id.pb);
        TextView progressView = itemView.findViewById(R.id.tvProgress);
        retryView = itemView.findViewById(R.id.ivRetry);
        playButtonView = itemView.findViewById(R.id.ivPlayButton);
        smokeView = itemView.findViewById(R.id.ivSmokeIndicator);
        Space space1 = itemView.findViewById(R.id.confideSpace);
        shimmerView = itemView.findViewById(R.id.shimmer_view_container);
        dummyPreviewView = itemView.findViewById(R.id.dummyIvPreview);
        forwardView = itemView.findViewById(R.id.messageQuickForward);

    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);

        // Clears the bitmap left by the message this recycled holder showed before, so a branch
        // that loads nothing shows an empty preview, not a stale one.
        previewView.setImageBitmap(null);

        // A GIF's content is either a link wrapped in the "animated_gif:{{" marker or a local
        // path; only the marked form is loaded from the link.
        if (message.mimeType == MimeType.GIF) { // GIF
            ImageView imageView = previewView;
            ImageView dummyImageView = dummyPreviewView;
            FrameLayout shimmerLayout = shimmerView;

            if (message.content.contains("animated_gif:{{")) {
                String gifLink = MessageContentParser.parseGifLink(message.content);
                // RESOURCE caching keeps the decoded resource on disk. The target is given the
                // preview view twice plus the dummy view.
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(AppContext.getInstance().context)
                        .asGif()
                        .load(gifLink)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                requestBuilder.into(new DualImageViewTarget(imageView, dummyImageView, imageView));
            } else {
                String filePath = message.content;
                // When n0_2.h rejects the content, nothing is loaded and the preview stays
                // cleared.
                if (n0_2.h(filePath)) {
                    imageView.setClipToOutline(true);
                    h_2 permissionChecker = h_2.d(AppContext.getInstance().context);
                    // When h_2's a() check passes, the preview is hidden and shown again only if
                    // the file at message.filePath exists. Otherwise the storagePermissionMissing
                    // tile is drawn.
                    if (permissionChecker.a()) {
                        imageView.setVisibility(View.GONE);
                        Timber.i("handleImagePreview te content " + message.content);
                        if (!n0_2.g(message)) {
                            // StringBuilder.append turns a null filePath into the text "null", so
                            // new File always receives a non-null path.
                            String filepath = new StringBuilder().append(message.filePath).toString();
                            File file = new File(filepath);

                            if (file.exists()) {
                                imageView.setVisibility(View.VISIBLE);

                                // ic_file_broken is shown if Glide cannot load the file.
                                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(AppContext.getInstance().context).asDrawable().load(file).error(R.drawable.ic_file_broken);
                                drawableRequestBuilder.into(imageView);
                            }
                        }

                    } else {
                        // Hides the shimmer and dummy so that only the drawn tile is visible.
                        shimmerLayout.setVisibility(View.GONE);
                        dummyImageView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        String storagePermissionMissing = f1_2.h(R.string.storagePermissionMissing);
                        ImageUtil.InitialsAvatar.ColorPalette colorPalette = ImageUtil.InitialsAvatar.ColorPalette.fromResources();

                        n3.a.b_2 layoutBuilder = n3.a.a();
                        // h is set to 36, the same value the Document branch passes as fontSize
                        // when it shows this string. colorFor picks the tile colour from the
                        // string.
                        layoutBuilder.h = 36;
                        imageView.setImageDrawable(layoutBuilder.a(storagePermissionMissing.toUpperCase(), colorPalette.colorFor(storagePermissionMissing)));
                    }

                }
            }


        } else if (message.mimeType == MimeType.Sticker) { // sticker
            // Stickers repeat the GIF local-path handling, but content rejected by n0_2.h is
            // loaded as a remote sticker link instead of being ignored.
            ImageView imageView = previewView;
            ImageView dummyImageView = dummyPreviewView;
            ShimmerFrameLayout shimmerFrameLayout = shimmerView;

            String filePath = message.content;
            if (n0_2.h(filePath)) {
                imageView.setClipToOutline(true);
                h_2 permissionChecker = h_2.d(AppContext.getInstance().context);
                if (permissionChecker.a()) {
                    imageView.setVisibility(View.GONE);
                    Timber.i("handleImagePreview te content " + message.content);
                    if (!n0_2.g(message)) {
                        String filepath = new StringBuilder().append(message.filePath).toString();
                        File file = new File(filepath);

                        if (file.exists()) {
                            imageView.setVisibility(View.VISIBLE);

                            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(AppContext.getInstance().context).asDrawable().load(file).error(R.drawable.ic_file_broken);
                            drawableRequestBuilder.into(imageView);
                        }
                    }

                } else {
                    shimmerFrameLayout.setVisibility(View.GONE);
                    dummyImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    String storagePermissionMissing = f1_2.h(R.string.storagePermissionMissing);
                    ImageUtil.InitialsAvatar.ColorPalette colorPalette = ImageUtil.InitialsAvatar.ColorPalette.fromResources();

                    n3.a.b_2 layoutBuilder = n3.a.a();
                    layoutBuilder.h = 36;
                    imageView.setImageDrawable(layoutBuilder.a(storagePermissionMissing.toUpperCase(), colorPalette.colorFor(storagePermissionMissing)));
                }


            } else {
                // While the remote sticker loads, the real preview is hidden and the shimmer and
                // dummy are shown. ShimmerImageRequestListener receives all three views.
                imageView.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                dummyImageView.setVisibility(View.VISIBLE);

                String stickerLink = MessageContentParser.parseStickerLink(message.content);
                // DATA caching stores the downloaded bytes, and loader_animation is the
                // placeholder until the bitmap arrives.
                RequestBuilder<Bitmap> requestBuilder = ((RequestBuilder)
                        ((RequestBuilder) Glide.with(AppContext.getInstance().context)
                                .asBitmap()
                                .load(stickerLink)
                                .placeholder(R.drawable.loader_animation))
                                .diskCacheStrategy(DiskCacheStrategy.DATA))
                        .listener(new ShimmerImageRequestListener(imageView, shimmerFrameLayout, dummyImageView));

                requestBuilder.into(new FallbackImageTarget(imageView, imageView));
            }

        } else if (message.mimeType == MimeType.Image ||
                message.mimeType == MimeType.Video) {
            // Images and videos share one preview path in ImagePreviewHelper.
            ImagePreviewHelper.showImagePreview(message, previewView);
        } else if (message.mimeType == MimeType.Location) { //location
            ImageView imageView = previewView;
            imageView.setVisibility(View.VISIBLE);
            LatLng latLng = MessageContentParser.parseLocation(message.content);
            Uri uri = null;
            // Without a parsed position, uri stays null and Glide is given a null model.
            if (latLng != null) {
                // This is a static map request at zoom 14, 240x180, with a red mid-size marker.
                // For example, latitude 23.8 and longitude 90.4 end the URL with
                // "color:red|23.8,90.4&sensor=false".
                uri = Uri.parse(new StringBuilder().append("https://maps.googleapis.com/maps/api/staticmap?zoom=14&size=240x180&markers=size:mid|color:red|")
                        .append(latLng.latitude).append(",").append(latLng.longitude).append("&sensor=false")
                        .toString());
            }
            RequestBuilder<Bitmap> requestBuilder = Glide.with(AppContext.getInstance().context)
                    .asBitmap()
                    .load(uri);
            // The map bitmap cross-fades in, and DATA caching keeps the fetched image on disk.
            BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions();
            transitionOptions.crossFade();
            requestBuilder.transition(transitionOptions)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);

        } else if (message.mimeType == MimeType.LocationRequest) {
            previewView.setImageResource(R.drawable.ic_ask_location);
        } else if (message.mimeType == MimeType.StaticSticker) {
            // Strips the markers to get the registry name, so "static_sticker:{{smile}}" becomes
            // "smile". replace removes every "}}", not only the last one.
            String stikerName = message.content.replace("static_sticker:{{", "").replace("}}", "");
            int resId = IconRegistry.getDrawableResId(stikerName);
            ImageView imageView = previewView;
            imageView.setVisibility(View.VISIBLE);
            // Drawable b0 is shown if loading the looked-up resource id fails.
            RequestBuilder<Drawable> requestBuilder = Glide.with(AppContext.getInstance().context).load(resId).error(R.drawable.b0);
            requestBuilder.into(imageView);
        } else if (message.mimeType == MimeType.Document) {
            ImageView imageView = previewView;
            h_2 permissionChecker = h_2.d(AppContext.getInstance().context);
            String fileExtension;
            int fontSize;

            // A passing h_2 check labels the tile with the file extension from content at size 48.
            // A failing check shows the storagePermissionMissing string at 36.
            if (permissionChecker.a()) {
                fileExtension = FileExtensionParser.extractFileExtension(message.content);
                fontSize = 48;
            } else {
                fontSize = 36;
                fileExtension = f1_2.h(R.string.storagePermissionMissing);
            }

            Resources resources = AppContext.getInstance().context.getResources();
            int imgWidth = resources.getDimensionPixelSize(R.dimen.imageWidthChatBubble);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Height is fixed at 128 pixels, because LayoutParams are in pixels, and width comes
            // from imageWidthChatBubble. The builder receives the same two values in c and d.
            layoutParams.height = 128;
            layoutParams.width = imgWidth;
            imageView.setLayoutParams(layoutParams);
            ImageUtil.InitialsAvatar.ColorPalette colorPalette = ImageUtil.InitialsAvatar.ColorPalette.fromResources();

            n3.a.b_2 layoutBuilder = n3.a.a();
            layoutBuilder.c = imgWidth;
            layoutBuilder.d = 128;
            layoutBuilder.h = fontSize;
            // The label is upper-cased, so "pdf" becomes "PDF", while colorFor picks the colour
            // from the original label.
            imageView.setImageDrawable(layoutBuilder.a(fileExtension.toUpperCase(), colorPalette.colorFor(fileExtension)));
        }

        // Listeners are rebuilt on every bind so that a recycled holder acts on the current
        // message.
        previewView.setOnClickListener(new AttachmentOpenClickListener(this, message));
        previewView.setOnLongClickListener(new MessageLongClickListener(message));
        forwardView.setOnClickListener(new MessageForwardClickListener(this, message));
        // Media is dimmed while retry or progress is showing. A video's play button is multiplied
        // by grey 123, and an image or document gets a black tint at alpha 153, about 60 percent.
        if (retryView.getVisibility() == View.VISIBLE || progressBar2.getVisibility() == View.VISIBLE) {
            if (message.mimeType == MimeType.Video) {
                playButtonView.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            } else if (message.mimeType == MimeType.Image || message.mimeType == MimeType.Document) {
                previewView.setColorFilter(Color.argb(153, 0, 0, 0));
            }
        } else {
            // Otherwise the filters are cleared, so a recycled view does not keep a dim set for an
            // earlier message.
            if (message.mimeType == MimeType.Video) {
                playButtonView.setColorFilter(Color.TRANSPARENT);
            }
            previewView.setColorFilter(Color.TRANSPARENT);
        }

        // findViewById returns null for a layout without ivSmokeIndicator, and such layouts skip
        // this step.
        if (smokeView != null) {
            String messageId = message.messageId;
            // An id in ConfideLists.pendingUrls fades the indicator out over 500 ms. Any other id
            // restores full alpha, undoing an earlier fade on a recycled view.
            if (ConfideLists.pendingUrls.contains(messageId)) {
                smokeView.animate().alpha(0).setDuration(500).start();
            } else {
                smokeView.setAlpha(1f);
            }
        }
    }
}
