/*
 * Shows a chat's shared media as RecyclerView rows, each a SharedMediaViewHolder over one
 * ListItemBinding. onBindViewHolder branches on the message's mime type: videos and images go
 * through ImagePreviewHelper, audio gets a tinted fixed icon, documents get a trimmed file name
 * and a type-coloured icon or a PDF thumbnail, and links get their URL plus a Glide-loaded preview
 * or are hidden when their metadata is unusable. Each bound row gets an AttachmentClickListener,
 * which reads chatId and localNumber from this adapter when opening a file.
 */
package app.contact;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.UserSession;
import app.chat.model.ChatMessage;
import app.databinding.ListItemBinding;
import app.files.FileTypeUtils;
import app.media.ImagePreviewHelper;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class SharedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * chatId and localNumber are only passed on, by AttachmentClickListener, to
     * MediaFileUtils.openFile.
     */
    public final String chatId;
    public final String localNumber;

    public List<? extends ChatMessage> items;

    public SharedMediaAdapter(String chatId, String localNumber) {
        this.chatId = chatId;
        this.localNumber = localNumber;
        items = new ArrayList<>();
    }

    /**
     * Only the reference is swapped; no observer is notified here, so rows change on the next
     * notify call.
     */
    public final void setItems(List<? extends ChatMessage> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items starts as an empty list, so the count is 0 until setItems is called.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharedMediaViewHolder viewHolder = (SharedMediaViewHolder) holder;

        ChatMessage message = items.get(position);
        // Link rows hide the root on bad metadata, so every bind first makes a recycled row
        // visible again.
        viewHolder.binding.getRoot().setVisibility(View.VISIBLE);
        // A recycled row may carry an earlier row's tint; only Audio and non-PDF documents set one
        viewHolder.binding.itemIcon.clearColorFilter();

        // A null mime type skips all content binding; the row still gets its click listener.
        if (message.mimeType != null) {
            switch (message.mimeType) {
                case Video: {
                    ImagePreviewHelper.showImagePreview(message, viewHolder.binding.itemIcon);
                    // Video rows show itemAction and hide the text; image rows below hide both.
                    viewHolder.binding.itemAction.setVisibility(View.VISIBLE);
                    viewHolder.binding.itemText.setVisibility(View.GONE);
                    break;
                }
                case Image: {
                    ImagePreviewHelper.showImagePreview(message, viewHolder.binding.itemIcon);
                    viewHolder.binding.itemAction.setVisibility(View.GONE);
                    viewHolder.binding.itemText.setVisibility(View.GONE);
                    break;
                }
                case Audio: {
                    viewHolder.binding.itemIcon.setImageResource(R.drawable.ic_audio_chat);
                    // Context.getColor(int) exists from API 23 (M), so older devices keep the
                    // untinted icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        viewHolder.binding.itemIcon.setColorFilter(
                                viewHolder.binding.getRoot().getContext().getColor(R.color.accent));
                    }
                    viewHolder.binding.itemAction.setVisibility(View.GONE);
                    viewHolder.binding.itemText.setText("Audio File");
                    viewHolder.binding.itemText.setVisibility(View.VISIBLE);
                    break;
                }
                case Document: {
                    String sender;
                    // Unless the message was received, the local user is its sender
                    if (message.direction == 1) {
                        sender = message.sender;
                    } else {
                        message.sender = UserSession.getNumber();
                        sender = "";
                    }

                    String label;
                    String fileName = "";

                    String filePath = message.filePath;
                    if (!TextUtils.isEmpty(filePath)) {
                        label = FileTypeUtils.getFileExtension(filePath);
                        fileName = filePath.substring(filePath.lastIndexOf('/') + 1);

                        // Strip the sender prefix and the segment after it from the file name
                        if (fileName.startsWith(sender + "_")) {
                            fileName = fileName.substring(fileName.indexOf('_') + 1);
                            if (fileName.contains("_")) {
                                fileName = fileName.substring(fileName.indexOf('_') + 1);
                            }
                        }
                    } else {
                        // An empty path shows no file name and is classed by the label "?".
                        label = "?";
                    }
                    int iconColor;
                    // Matching is case-insensitive because the extension is lowered once here; pdf
                    // is tested first, and apk shares pptRed with the PPT_EXTENSIONS list.
                    String ext = label.toLowerCase();

                    if ("pdf".equals(ext)) {
                        iconColor = R.color.pdfRed;
                    } else if (FileTypeUtils.matches(FileTypeUtils.DOC_EXTENSIONS, ext)) {
                        iconColor = R.color.docBlue;
                    } else if (FileTypeUtils.matches(FileTypeUtils.XLS_EXTENSIONS, ext)) {
                        iconColor = R.color.xlsGreen;
                    } else if (FileTypeUtils.matches(FileTypeUtils.PPT_EXTENSIONS, ext) ||
                            "apk".equals(ext)) {
                        iconColor = R.color.pptRed;
                    } else if (FileTypeUtils.matches(FileTypeUtils.CODE_EXTENSIONS, ext)) {
                        iconColor = R.color.textCodeYellow;
                    } else if (FileTypeUtils.matches(FileTypeUtils.ZIP_EXTENSIONS, ext)) {
                        iconColor = R.color.zipViolate;
                    } else {
                        iconColor = R.color.unknownSweet;
                    }

                    // The colour resource id is replaced by its resolved ARGB value, which
                    // setColorFilter needs.
                    iconColor = ContextCompat.getColor(AppContext.getInstance().context, iconColor);

                    viewHolder.binding.itemText.setText(fileName);
                    viewHolder.binding.itemText.setVisibility(View.VISIBLE);

                    // Generic document icon
                    viewHolder.binding.itemIcon.setImageResource(R.drawable.ic_document);
                    viewHolder.binding.itemAction.setVisibility(View.GONE);

                    // PDF thumbnail
                    if ("pdf".equals(ext)) {
                        String imagePath = null;
                        try {
                            // Missing metadata or a missing "image" key leaves the generic icon.
                            if (message.metadata != null) {
                                imagePath = new JSONObject(message.metadata).getString("image");
                            }
                        } catch (JSONException e) {
                            Timber.Forest.w(e, "pdf thumbnail unavailable");
                        }
                        if (imagePath != null) {
                            File imageFile = new File(imagePath);
                            if (imageFile.exists()) {
                                // decodeFile returns null for an undecodable file, which clears
                                // the icon instead of keeping the generic one.
                                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                viewHolder.binding.itemIcon.setImageBitmap(bitmap);
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Generic document icon color (by file type)
                        viewHolder.binding.itemIcon.setColorFilter(iconColor);
                    }
                    break;
                }
                case Link: {
                    if (message.metadata == null) {
                        // Null metadata hides the row and returns before the click listener is
                        // attached.
                        viewHolder.binding.invalidateAll();
                        viewHolder.binding.getRoot().setVisibility(View.GONE);
                        return;
                    }
                    try {
                        JSONObject data = new JSONObject(message.metadata);

                        if (!data.has("url")) {
                            viewHolder.binding.getRoot().setVisibility(View.GONE);
                            viewHolder.binding.invalidateAll();
                            return;
                        }

                        String url = data.getString("url");
                        // getString throws when "image" is absent; the catch below then hides the
                        // whole row, as it does for malformed JSON.
                        String image = data.getString("image");

                        viewHolder.binding.itemText.setText(url);
                        viewHolder.binding.itemText.setVisibility(View.VISIBLE);
                        viewHolder.binding.itemAction.setVisibility(View.GONE);

                        Timber.Forest.i("showing link preview : " + image);

                        // org.json's getString renders a JSON null as the text "null", so a link
                        // without a preview image shows the attachment icon.
                        if ("null".equals(image)) {
                            viewHolder.binding.itemIcon.setImageResource(R.drawable.ic_attachment);
                        } else {
                            // The loader animation shows while loading; the decoded bitmap is
                            // disk-cached, and the image URL is the cache signature, so each URL
                            // gets its own cache entry.
                            RequestBuilder request = Glide.with(AppContext.getInstance().context)
                                    .asBitmap()
                                    .load(image)
                                    .placeholder(R.drawable.loader_animation)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .signature(new com.bumptech.glide.signature.ObjectKey(image));

                            // The listener toggles the icon's visibility and logs; because it
                            // returns false, the target below still receives the result.
                            RequestBuilder listenedRequest = request.listener(new LinkPreviewListener(viewHolder));

                            ImageView imageView = viewHolder.binding.itemIcon;
                            listenedRequest.into(new LinkPreviewTarget(viewHolder, imageView));
                        }
                    } catch (Exception e) {
                        viewHolder.binding.getRoot().setVisibility(View.GONE);
                        viewHolder.binding.invalidateAll();
                        return;
                    }
                    break;
                }
            }
        }

        // A fresh listener per bind ties the row to the message at this position.
        viewHolder.binding.getRoot().setOnClickListener(new AttachmentClickListener(message, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout and holder, which the cast in
        // onBindViewHolder relies on.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListItemBinding binding = (ListItemBinding) DataBindingUtil.inflate(
                layoutInflater,
                R.layout.contact_details_shared_media_single_item,
                parent,
                false
        );

        return new SharedMediaViewHolder(binding);
    }
}
