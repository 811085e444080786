/*
 * Fills a chat bubble's ImageView with a preview of a message's media, or with a lettered
 * placeholder when the h_2 check fails. Local video files go through Glide directly. Every other
 * case is handed to ImageUtil.setChatBubbleImage, with a path and a flag that depend on which case
 * applies.
 */
package app.media;

import com.iftalab.runtimepermission.a.h_2;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.n0_2;
import androidx.paging.f1_2;

import app.chat.model.ChatMessage;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.AppContext;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import timber.log.Timber;

public class ImagePreviewHelper {
  public static void showImagePreview(ChatMessage chat, ImageView imageView) {
    // Clips drawn content to the view's outline, so previews follow the bubble's shape.
    imageView.setClipToOutline(true);
    if (h_2.d(AppContext.getInstance().context).a()) {
      imageView.setVisibility(View.VISIBLE);
      Timber.i("handleImagePreview te content " + chat.content);
      final boolean file_not_downloaded_in_local = n0_2.g(chat);
      boolean isReceived = n0_2.k(chat);
      if (file_not_downloaded_in_local) {
        ImageUtil.setChatBubbleImage("", imageView,
            file_not_downloaded_in_local);
      } else {
        // Concatenation turns a null filePath into the text null, which then goes through the
        // existence check like any other path.
        String path = "" + chat.filePath;

        File fileObject = new File(path);
        if (fileObject.exists()) {
          if (chat.mimeType == MimeType.Video) {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide
                .with(AppContext.getInstance().context)
                .asDrawable().load(fileObject);

            // A still preview: the first frame, not animated, cut to the bubble.
            RequestOptions options = new RequestOptions();
            options.dontAnimate();
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.apply(options).centerCrop())
                .error(R.drawable.ic_file_broken)).thumbnail(0.2f).into(imageView);
          } else {
            ImageUtil.setChatBubbleImage(path, imageView, isReceived);
          }
        } else {
          // A path that does not exist is still passed on, with false as the flag.
          ImageUtil.setChatBubbleImage(path, imageView, false);
        }
      }
    } else {
      String fallbackText = f1_2.h(R.string.storagePermissionMissing);
      // The fallback draws the uppercased message text in a colour picked from the palette for
      // that text.
      ImageUtil.AvatarColors.ColorPalette palette = ImageUtil.AvatarColors.ColorPalette.fromResources();
      n3.a.b_2 generator = n3.a.a();
      generator.h = 36;
      imageView.setImageDrawable(generator.a(fallbackText.toUpperCase(),
          palette.colorFor(fallbackText)));
    }
  }
}
