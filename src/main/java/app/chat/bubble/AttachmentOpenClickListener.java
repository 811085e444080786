/*
 * Decides what a tap on an attachment bubble does, first by whether a message selection is active
 * and then by the message's MimeType. While a selection exists the tap only toggles this message.
 * Otherwise images open through CallLauncher, and video and documents are handed to a permission
 * request whose listener opens them. GIFs and stickers open GifAndStickerPreviewActivity,
 * locations open the maps app, and an unanswered direction-1 location request is posted to the
 * chat window on the UI thread. The last branch shows a please-wait toast for whatever reaches it,
 * unless it is a StaticSticker or a direction-0 LocationRequest.
 */
package app.chat.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.f1_2;

import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import app.components.ChatNotifier;
import app.media.MessageContentParser;

import com.cybtel.app.R;
import com.google.android.gms.maps.model.LatLng;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.chat.preview.GifAndStickerPreviewActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import ui.bridge.ActivityHolder;
import ui.bridge.UiHost;

/**
 * Keeps the bubble's view holder and message so the permission listeners built in onClick can be
 * handed both.
 */
public final class AttachmentOpenClickListener implements View.OnClickListener {
    public final MediaPreviewViewHolder viewHolder;
    public final ChatMessage message;

    public AttachmentOpenClickListener(MediaPreviewViewHolder viewHolder, ChatMessage message) {
        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        // The cast runs before any branch, so the view's context must be an Activity even when the
        // tap only toggles selection.
        Activity activity = (Activity) context;
        // Selection mode takes priority over every type: the tap adds or removes this message from
        // MessageSelection instead of opening it.
        if (MessageSelection.hasSelection) {
            MessageSelection.toggleSelection(message);
        } else if (message.mimeType == MimeType.Image && !androidx.lifecycle.n0_2.g(message)) {
            CallLauncher.openImage(message.duration, message.messageId, message.number, message.groupId);
        } else if (message.mimeType == MimeType.Video && !androidx.lifecycle.n0_2.g(message)) {
            // Nothing is opened here: the VideoDownloadPermissionListener passed in opens the
            // video, or shows the please-wait toast, from its onPermissionGranted.
            com.iftalab.runtimepermission.a.h_2.d(context).b(activity, new VideoDownloadPermissionListener(viewHolder, message));
        } else {
            MimeType mimeType = message.mimeType;
            if (mimeType == MimeType.GIF) {
                // A seen receipt is sent before the preview starts, and the sticker branch below
                // does the same.
                ChatNotifier.getInstance().sendSeenReceipt(message);
                String gifUrl = MessageContentParser.parseGifLink(message.content);
                Intent intent = new Intent(AppContext.getInstance().context, GifAndStickerPreviewActivity.class);
                intent.putExtra("KEY_GIF_URL", gifUrl);
                // The activity is started from AppContext's stored context rather than the tapped
                // Activity, and a start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().context.startActivity(intent);
            } else {
                // Kept in a local because the last branch compares against it again.
                MimeType sticker = MimeType.Sticker;
                if (mimeType == sticker) {
                    ChatNotifier.getInstance().sendSeenReceipt(message);
                    String stickerUrl = MessageContentParser.parseStickerLink(message.content);
                    Intent intent = new Intent(AppContext.getInstance().context, GifAndStickerPreviewActivity.class);
                    intent.putExtra("KEY_STICKER_URL", stickerUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().context.startActivity(intent);
                } else if (mimeType == MimeType.Location) {
                    LatLng location = MessageContentParser.parseLocation(message.content);
                    // The maps intent is built only when this check on the app context returns
                    // true; otherwise the location_permission toast is shown and nothing opens.
                    if (com.iftalab.runtimepermission.a.h_2.d(AppContext.getInstance().context).a()) {
                        try {
                            String label = f1_2.h(R.string.selected_location);
                            // For latitude 23.8 and longitude 90.4 the URI becomes
                            // geo:23.8,90.4?q= followed by the encoded text 23.8,90.4(label) and
                            // then &z=16. That asks for a labelled pin at zoom 16, and only the q
                            // value is percent-encoded.
                            String geoUri = "geo:" + location.latitude + "," + location.longitude;
                            Uri uri = Uri.parse(geoUri + "?q="
                                    + Uri.encode(location.latitude + "," + location.longitude + "(" + label + ")") + "&z=16");
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            // Restricting the intent to the Google Maps package means
                            // resolveActivity returns null when that app is absent, so the
                            // something_went_wrong toast is shown instead of an activity start
                            // that would fail.
                            intent.setPackage("com.google.android.apps.maps");
                            if (intent.resolveActivity(AppContext.getInstance().context.getPackageManager()) != null) {
                                AppContext.getInstance().context.startActivity(intent);
                            } else {
                                ToastUtil.show(f1_2.h(R.string.something_went_wrong));
                            }
                        } catch (Exception e) {
                            // Any exception while building or starting the intent is only printed,
                            // so the tap then has no visible effect.
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(f1_2.h(R.string.location_permission));
                    }
                } else {
                    MimeType locationRequest = MimeType.LocationRequest;
                    // Only a direction-1 request can be answered here. A request with any other
                    // direction falls through to the last branch.
                    if (mimeType == locationRequest && message.direction == 1) {
                        String content = message.content;
                        // only a request that has not been answered yet can be acted on
                        if (!content.contains("askLocationUsed") && !content.contains("askLocationRejected")
                                && !content.contains("askLocationAccepted") && !content.contains("askLocationInvalid")) {
                            ChatWindowEvent event = ChatWindowEvent.LocationRequestWithCheckingPermission;
                            ActivityHolder holder = UiHost.activity;
                            // The event is posted only when UiHost.activity is an
                            // AppCompatActivity; otherwise the tap does nothing.
                            if (holder != null && holder instanceof AppCompatActivity) {
                                ((AppCompatActivity) holder)
                                        .runOnUiThread(new androidx.camera.core.f1_2(event, message, 2));
                            }
                        }
                    } else if (mimeType == MimeType.Document && !androidx.lifecycle.n0_2.g(message)) {
                        // As with video, the DocumentDownloadPermissionListener opens the document
                        // from its grant callback.
                        com.iftalab.runtimepermission.a.h_2.d(context).b(activity, new DocumentDownloadPermissionListener(viewHolder, message));
                    } else {
                        MimeType currentType = message.mimeType;
                        // Stickers cannot reach this point, because they were handled above. The
                        // toast is therefore skipped only for StaticSticker and for a direction-0
                        // LocationRequest; a LocationRequest with direction 2, for example, still
                        // shows it.
                        if (currentType != sticker && currentType != MimeType.StaticSticker
                                && (currentType != locationRequest || message.direction != 0)) {
                            ToastUtil.show(f1_2.h(R.string.please_wait_attachment_is_downloading));
                        }
                    }
                }
            }
        }
    }
}
