/*
 * Binds a chat bubble for a document attachment and opens the document on tap. bind builds a
 * display name and a type label from the file path, colours the type badge by extension, wires the
 * row, preview and forward clicks, and for PDFs with metadata shows a page count and a preview
 * image. The preview click reaches openDocument through PollVoteOrPreviewClickListener action 0;
 * openDocument launches the file at once or after a request through h_2.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;
import app.broadcast.ClickDispatcher;
import app.chat.handlers.ActionClickListener;
import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.components.ChatNotifier;
import app.permissions.PermissionCallback;
import androidx.core.content.ContextCompat;
import broadcast.DialerBroadcaster;
import app.files.FileTypeUtils;
import ui.bridge.UiHost;

public class DocumentViewHolder extends FileTransferViewHolder {

    public TextView typeView;
    public TextView descriptionView;
    public ImageView fileTypeBackground;
    public View documentRow;
    public ImageView quickForwardButton;
    /**
     * Context of the item view; openDocument casts it to Activity for the permission request, so
     * the holder must be inflated inside an Activity.
     */
    public Context context;
    public static final int DEFAULT_ID = 0;

    public DocumentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        fileTypeBackground = itemView.findViewById(R.id.ivGenericFileTypeBg);
        typeView = itemView.findViewById(R.id.tvGenericFileType);
        descriptionView = itemView.findViewById(R.id.tvFileDescription);
        documentRow = itemView.findViewById(R.id.documentHolder);
        quickForwardButton = itemView.findViewById(R.id.messageQuickForward);
    }

    @Override
    public void bind(final ChatMessage m) {
        super.bind(m);

        String myId;
        // myId is the prefix stripped from the file name below: the sender when direction is 1,
        // otherwise UserSession.getUserId().
        if (m.direction == 1) {
            myId = m.sender;
        } else {
            myId = UserSession.getUserId();
        }

        String type;
        int idx;
        String description = "";
        String path = m.filePath;
        // A null or empty path shows "?" as the type and an empty description, and "?" falls
        // through to the unknownSweet colour.
        if (TextUtils.isEmpty(path)) {
            type = "?";
        } else {

            int startIdx = path.lastIndexOf('/');
            type = FileTypeUtils.getExtension(path);
            description = (path.substring(startIdx + 1));
            // Example with myId "42": path "/d/42_ab_report.pdf" gives "42_ab_report.pdf", then
            // "ab_report.pdf", then "report.pdf". A name without the "42_" prefix is shown whole
            // after the last '/'.
            if (description.startsWith(myId + "_")) {
                // Drop the "<id>_" prefix and, if still present, the next "_"-separated part
                idx = description.indexOf('_');
                description = description.substring(idx + 1);
                if (description.contains("_")) {
                    idx = description.indexOf('_');
                    description = description.substring(idx + 1);
                }
            }
        }

        // This local shadows the context field, so colours are resolved from AppContext's context
        // rather than the item view's.
        Context context= AppContext.getInstance().context;


        // Lowercasing lets "PDF" and "pdf" both get pdfRed; the checks run in order and the first
        // match wins.
        String finalType = type.toLowerCase();
        int fileTypeBackgroundRes;
        if("pdf".equals(finalType)) {
            fileTypeBackgroundRes=R.color.pdfRed;
        }
        else if(FileTypeUtils.contains(FileTypeUtils.DOC_EXTENSIONS, finalType)){
            fileTypeBackgroundRes=R.color.docBlue;
        }
        else   if(FileTypeUtils.contains(FileTypeUtils.XLS_EXTENSIONS, finalType)){
            fileTypeBackgroundRes=R.color.xlsGreen;
        }
        else   if(FileTypeUtils.contains(FileTypeUtils.PPT_EXTENSIONS, finalType) || "apk".equals(finalType)){
            fileTypeBackgroundRes=R.color.pptRed;
        }
        else   if(FileTypeUtils.contains(FileTypeUtils.TEXT_EXTENSIONS, finalType)){
            fileTypeBackgroundRes=R.color.textCodeYellow;
        }
        else   if(FileTypeUtils.contains(FileTypeUtils.ZIP_EXTENSIONS, finalType)){
            fileTypeBackgroundRes=R.color.zipViolate;
        }
        else{
            fileTypeBackgroundRes=R.color.unknownSweet;
        }

        // The variable now changes from a colour resource id to a resolved colour int, which is
        // what setColorFilter takes.
        fileTypeBackgroundRes= ContextCompat.getColor(context, fileTypeBackgroundRes);

        typeView.setText(type);
        descriptionView.setText(description);
        fileTypeBackground.setColorFilter(fileTypeBackgroundRes, PorterDuff.Mode.SRC_IN);
        documentRow.setOnClickListener(new ClickDispatcher(this, m, 1));

        // This check uses type before lowercasing, so only an exact "pdf" reads the metadata.
        if (type.equals("pdf") && m.metadata != null) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(m.metadata);
                TextView fileInfo = itemView.findViewById(R.id.tvFileInfo);
                fileInfo.setVisibility(View.VISIBLE);

                // getInt and getString throw JSONException when a key is missing; the catch then
                // skips the rest, leaving the page-count view visible and the preview untouched.
                int page_count = jsonObject.getInt("page_count");
                // A count of 1 uses the singular pagecount string, any other count the plural one.
                if (page_count == 1)
                    fileInfo.setText(String.format(itemView.getContext().getString(R.string.pagecount), page_count));
                else
                    fileInfo.setText(String.format(itemView.getContext().getString(R.string.pagecounts), page_count));

                String imagePath = jsonObject.getString("image");
                File imagePath1 = new File(imagePath);
                if (imagePath1.exists()) {
                    Bitmap pdf = BitmapFactory.decodeFile(imagePath);
                    ImageView viewById = itemView.findViewById(R.id.ivFilePreview);
                    viewById.setImageBitmap(pdf);

                    viewById.setVisibility(View.VISIBLE);
                    viewById.setOnClickListener(new PollVoteOrPreviewClickListener(
                            DocumentViewHolder.this, m, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        quickForwardButton.setOnClickListener(new ActionClickListener(DocumentViewHolder.this, m, 1));
    }

    public final void openDocument(final ChatMessage m) {

        // Only Document messages for which n0_2.g(m) is false are opened; anything else returns
        // without effect.
        if (m.type != MimeType.Document || androidx.lifecycle.n0_2.g(m)) {
            return;
        }

        // When h_2 reports true, the seen receipt is sent before launching; the path granted later
        // below launches without sending one.
        if (h_2.d(context).a()) {
            ChatNotifier.getInstance().sendSeenReceipt(m);
            CallLauncher.launch(m);
        } else {
            h_2.d(context).b((Activity) context, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // Error code 4137 shows a please-wait toast instead of launching; either way
                    // the broadcast and the GrantedStoragePermission event follow.
                    if (m.errorCode == 4137) {
                        ToastUtil.show(f1_2.h(R.string.please_wait_attachment_is_downloading));
                    } else {
                        CallLauncher.launch(m);
                    }

                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
                    DialerBroadcaster.send(intent);
                    UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);
                }

                @Override
                public void onPermissionRejected() {

                }
            });
        }
    }
}
