/*
 * Holds one app-wide, static selection of chat messages and acts on it: toggling and clearing
 * entries, asking what kinds of messages are selected, confirming deletion, re-sending them to
 * another chat and handing text ones to the SMS composer. Within this class only toggleSelection
 * and clearSelection change the list; both keep hasSelection in step and refresh adapter, so
 * adapter must be set before either runs. Sending swaps in a per-message sender config and
 * restores the previous one afterwards.
 */
package app.chat2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.d_2;
import androidx.paging.f1_2;

import app.callbacks.Refreshable;
import app.chat.model.ChatMessage;
import app.chatwindow.FileMessageSender;
import app.chatwindow.MessageSender;
import app.callrecording.ui.DismissDialogListener;
import app.database.dao.GroupDaoImpl;
import app.dialog.DialogFactory;
import app.media.MessageContentParser;
import app.settings.AccountConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DialogOptionClickListener;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import broadcast.DialerBroadcaster;

public class MessageSelection
{
    /**
     * Static, so every caller shares one list; contains and remove match by ChatMessage equality,
     * not identity.
     */
    public static ArrayList<ChatMessage> selectedMessages=new ArrayList<>();
    public static boolean hasSelection=false;
    public static Refreshable adapter;
    /**
     * While true, toggleSelection ignores calls, but clearSelection still empties the list.
     */
    public  static boolean selectionLocked = false;
    public  static boolean pendingSend = false;



    /**
     * Adds the message if absent or removes it if present, so toggling the same message twice
     * leaves the selection as it was; hasSelection is then recomputed from the size.
     */
    public static void toggleSelection(ChatMessage message) {
        if (selectionLocked) return; // block selection changes while lock active
        if (selectedMessages.contains(message)) selectedMessages.remove(message);
        else selectedMessages.add(message);
        hasSelection=selectedMessages.size()>0;
        adapter.refresh();
    }

    /**
     * Link, image and every other non-Text type count here; an empty selection gives false.
     */
    public static boolean hasNonTextMessages() {
        for (ChatMessage m : selectedMessages) {
            if (m.mimeType!= MimeType.Text) return true;
        }
        return false;
    }

    /**
     * Unlike hasNonTextMessages, Link is not counted, so a selection of only text and links gives
     * false.
     */
    public static boolean hasAttachments() {
        for (ChatMessage m : selectedMessages) {
            if (m.mimeType != MimeType.Text && m.mimeType != MimeType.Link) return true;
        }
        return false;
    }

    public static boolean hasSmsInfo() {
        for (ChatMessage m : selectedMessages) {
            if (m.content.startsWith("_SMS_INFO_{{")) return true;
        }
        return false;
    }

    /**
     * Nothing is deleted here; the dialog only hands the user's choice to the two listeners.
     */
    public  static void showDeleteConfirmation(Activity activity) {
        AlertDialog.Builder alertHandler = DialogFactory.createDialog(activity);
        alertHandler.setTitle(f1_2.h(R.string.delete_message));
        alertHandler.setMessage(f1_2.h(R.string.aryYouSureToDeleteSelectedMessages));
        alertHandler.setPositiveButton(f1_2.h(R.string.yes_button), DialogOptionClickListener.contactSyncListener);
        alertHandler.setNegativeButton(f1_2.h(R.string.no_button), DismissDialogListener.CLEAR_SELECTION_DISMISS);
        alertHandler.create().show();
    }

    /**
     * An empty selection returns true; any message already of type Deleted makes it false.
     */
    public static boolean canAllBeDeleted(){
        for (ChatMessage m : selectedMessages) {
            if (m.mimeType== MimeType.Deleted) return false;
        }
        return true;
    }

    public static void clearSelection() {
        selectedMessages.clear();
        hasSelection=false;

        adapter.refresh();
    }

    public static int getSelectedCount() {
        return selectedMessages.size();
    }

    /**
     * Throws NullPointerException at the first null entry; when no entry is null the result is
     * false.
     */
    public static boolean checkSelectionNonNull() {
        for (ChatMessage m : selectedMessages) {
            Objects.requireNonNull(m);
        }
        return false;
    }

    /**
     * Only a downloadId above zero counts; zero and negative IDs are ignored.
     */
    public static boolean hasPendingDownloads() {
        for (ChatMessage m : selectedMessages) {
            if (m.downloadId > 0L) {
                return true;
            }
        }
        return false;
    }
    /**
     * True only for exactly one selected message whose direction equals 1; zero or several
     * selected messages give false.
     */
    public static boolean isSingleSelection() {
        return selectedMessages.size() == 1 && selectedMessages.get(0).direction == 1;
    }

    /**
     * Re-sends each selected message to receiverId in list order: captioned images and text go
     * through MessageSender with a temporary config, other file types through FileMessageSender.
     */
    public static void sendSelectedMessages(String receiverId, boolean isGroupChat, boolean isConfidential) {


        // When rechargeEnabled is set, every message is sent as confidential whatever the argument
        // says.
        if(AccountConfig.rechargeEnabled)
        {
            isConfidential = true;
        }
        for (ChatMessage m : selectedMessages)
        {

            if (m.mimeType ==MimeType.Image)
            {

                // TextUtils.isEmpty treats null and empty alike, so an image with either kind of
                // caption falls through to the plain file send below.
                String caption= MessageContentParser.extractCaption(m.content);

                if(!TextUtils.isEmpty(caption))
                {
                    String mediaPath = m.filePath;

                    // The current config is saved and put back after the send, so the temporary
                    // settings cover only this message.
                    MessageSender.Config2 oldConfig = MessageSender.getInstance().config;
                    Group group = null;
                    if (isGroupChat) {
                        // For group chats the Group is loaded by receiverId again for every
                        // message; otherwise group stays null.
                        group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(receiverId);
                    }

                    MessageSender.Config2 config = MessageSender.getInstance().new Config2();

                        config.confidential = isConfidential;
                        config.isGroup = isGroupChat;
                        config.enabled = false;
                        config.peerId = receiverId;
                        config.group = group;



                    config.apply();
                    MessageSender.getInstance().sendFileWithCaption(mediaPath,caption);
                    MessageSender.getInstance().setConfig(oldConfig);

                    // Skips the plain sendFile below, so a captioned image is sent only once.
                    continue;
                }
                FileMessageSender.sendFile(m.filePath, receiverId, isGroupChat, isConfidential);

            }
            else if (m.mimeType==MimeType.Video || m.mimeType==MimeType.Audio)
            {
                FileMessageSender.sendFile(m.filePath, receiverId, isGroupChat, isConfidential);

            }
            else if(m.mimeType==MimeType.Document || m.mimeType==MimeType.Contact)
            {
                FileMessageSender.sendFile(m.filePath, receiverId, isGroupChat, isConfidential);
            }
            else
            {
                // Any type not matched above, Text included, is sent as text content.
                String text = m.content;
                // Content longer than 10000 chars shows a toast and is skipped; the loop goes on
                // with the next message.
                if(text.length()>10000)
                {
                    ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                }else {

                    MessageSender.Config2 oldConfig = MessageSender.getInstance().config;
                    Group group = null;

                    if (isGroupChat) {
                        group = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(receiverId);
                    }

                    MessageSender.Config2 config = MessageSender.getInstance().new Config2();

                    config.confidential = isConfidential;
                    config.isGroup = isGroupChat;
                    config.enabled = false;
                    config.peerId = receiverId;
                    config.group = group;


                    config.apply();
                    MessageSender.getInstance().sendTextMessage(text);
                    MessageSender.getInstance().setConfig(oldConfig);
                }

            }
        }
    }


    /**
     * Broadcasts one intent per selected Text message; other types are skipped without notice. The
     * limit is 1000 UTF-8 bytes, not characters: 400 three-byte characters make 1200 bytes and are
     * rejected with a toast.
     */
    public  static void shareAsSms(String number, boolean isGroup) {
        for (ChatMessage m : selectedMessages) {
            if (m.mimeType == MimeType.Text) {



                String text = m.content;
                // A new intent per message keeps extras from one message out of the next.
                Intent smsIntent=new Intent("com.elvalio.itelmobiledialer.dialerguiintent");

                    if(isGroup) {
                        smsIntent.putExtra("sendsmsfromgroup", true);

                        if (text.getBytes(StandardCharsets.UTF_8).length <= 1000) {

                            smsIntent.putExtra("compose", text);
                            if (!isGroup) {
                                smsIntent.putExtra("to1", new String[]{number});
                            }
                            DialerBroadcaster.broadcast(smsIntent);
                        } else

                        {
                            ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                        }

                    }
                    else
                        {

                            smsIntent.putExtra("sendsms", true);

                            if (text.getBytes(StandardCharsets.UTF_8).length <= 1000) {

                                smsIntent.putExtra("compose", text);
                                if (!isGroup) {
                                    smsIntent.putExtra("to1", new String[]{d_2.d});
                                }
                                DialerBroadcaster.broadcast(smsIntent);
                            } else

                            {
                                ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                            }

                        }


            }

        }
        // Runs even when messages were skipped or rejected.
        clearSelection();
    }

}
