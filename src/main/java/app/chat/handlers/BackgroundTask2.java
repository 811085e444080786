/*
 * Runnable with two jobs, chosen by which constructor built it. Kind 0 copies a file picked
 * through an Intent into a download file and hands the copy's path to the chat window's main
 * handler. Kind 1 copies quote data onto an outgoing message when a quote is active, broadcasts
 * the upload, stores the message and publishes a document preview. run() casts owner, payload and
 * path back to the types the matching constructor stored, so kind and fields must always come from
 * the same constructor. Copy failures close the progress dialog and show a toast instead of
 * sending.
 */
package app.chat.handlers;

import androidx.room.RoomSQLiteQuery;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.chat.MessageRepository;
import app.chat.model.ChatMessage;
import app.chat2.QuoteState;
import app.chatwindow.MessageSender;
import app.database.dao.MessageDao;
import app.media.images.ImageFiles;
import app.media.types.MimeTypes;
import app.message.MessageEntry;
import app.preview.DocumentPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class BackgroundTask2 implements Runnable {
    public final Object owner;
    public final Object payload;
    public final String path;

    /**
     * Set to 0 by the file-copy constructor and 1 by the send constructor; run() treats any value
     * other than 0 as the send path.
     */
    public final int kind;
    public BackgroundTask2(ChatWindowFragment chatWindowFragment, String path, Intent data) {
        kind = 0;
        this.owner = chatWindowFragment;
        this.path = path;
        this.payload = data;
    }

    public BackgroundTask2(MessageSender chatBack, MessageEntry message, String filePath) {
        kind = 1;
        this.owner = chatBack;
        this.payload = message;
        this.path = filePath;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatWindowFragment fragment = (ChatWindowFragment) this.owner;
                String filePath = this.path;
                Intent data = (Intent) this.payload;
                Objects.requireNonNull(fragment);
                try {
                    fragment.getActivity();
                    File externalFile = ImageFiles.getDownloadFile(filePath);
                    // The destination is made writable by everyone, not only the owner, before the
                    // copy writes into it.
                    externalFile.setWritable(true, false);
                    ContentResolver contentResolver = fragment.getActivity().getContentResolver();
                    Uri uri = data.getData();
                    // A result Intent without a data URI throws NullPointerException here, which
                    // leaves run() because only file and I/O errors are caught.
                    Objects.requireNonNull(uri);
                    final InputStream inputStream = contentResolver.openInputStream(uri);
                    FileOutputStream fileOutputStream = new FileOutputStream(externalFile);
                    // Copies in 1 KB chunks until read returns -1; if the resolver returns a null
                    // stream, the loop is skipped and the file is left as created, with nothing
                    // copied into it.
                    byte[] buff = new byte[1024];
                    int read;
                    while (inputStream != null && (read = inputStream.read(buff)) != -1) {
                        fileOutputStream.write(buff, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The handler receives the absolute path of the copy, not the path passed to
                    // the constructor.
                    filePath = externalFile.getAbsolutePath();
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("file_path", filePath);
                    message.setData(bundle);
                    // The message has no what code set and carries the path only in its bundle
                    // under key file_path, so the handler must read the bundle.
                    fragment.mainHandler.sendMessage(message);
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fragment.progressDialog.dismiss();
                    ToastUtil.show("Sending file failed");
                    return;
                } catch (IOException e2) {
                    fragment.progressDialog.dismiss();
                    ToastUtil.show("Sending file failed");
                    e2.printStackTrace();
                    return;
                }
            }
            default: {
                MessageSender chatBack = (MessageSender) this.owner;
                MessageEntry serverMessage = (MessageEntry) this.payload;
                String filePath = this.path;
                Objects.requireNonNull(chatBack);
                // Quote fields are copied only when a quote is active and a row with the quoted
                // ocid exists; otherwise the message goes out with its own quote fields.
                if (QuoteState.quoteActive) {
                    final String ocid = QuoteState.quotedQcid;
                    MessageDao messageDao = AppDatabase.getInstance().messageDao();
                    Objects.requireNonNull(messageDao);
                    // Room query with one bind argument; a null ocid is bound as NULL, which never
                    // matches ocid=? in SQL, so no quote is attached.
                    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ocid=?", 1);
                    if (ocid == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, ocid);
                    }
                    final Cursor messageCursor =  messageDao.database.query(statement, null);
                    if (messageCursor != null) {
                        // Only the first matching row supplies the quote data, file path and
                        // sender.
                        if (messageCursor.moveToFirst()) {
                            ChatMessage tChatMessage = new ChatMessage(messageCursor);
                            serverMessage.quoteData = tChatMessage.quoteData;
                            serverMessage.quoteFromUser = tChatMessage.quoteFromUser;
                            serverMessage.quoteMessageFilePath = tChatMessage.quoteMessageFilePath;
                            // qcid comes from the shared quote state, not from the stored row.
                            serverMessage.qcid = QuoteState.quotedQcid;
                        }
                    }
                }

                // The message's callerId keys the broadcast and also the lookup of the stored row
                // right after addMessage.
                chatBack.broadcastFileUpload(filePath, serverMessage.callerId);
                MessageRepository instance = MessageRepository.instance;
                instance.addMessage(serverMessage);
                // The stored row is read back so the mime type is parsed from its content; a
                // document publishes a preview only when the helper returns one.
                com.elvalio.itelmobiledialer.appDatabase.entities.Message messageI = instance.getMessage(serverMessage.callerId);
                MimeType messageType = MimeTypes.parseMessageType(messageI.content);
                if (messageType == MimeType. Document) {
                    DocumentPreview tDocumentPreview = androidx.camera.core.impl.utils.executor.a.w(messageI);
                    if (tDocumentPreview != null) {
                        tDocumentPreview.publish();
                    }

                }
            }
        }
    }

}
