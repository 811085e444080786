/*
 * Routes click events for several screens through one listener: kind picks the branch and target
 * is cast to the screen it belongs to, so each pairing must match or the cast fails. Branches
 * cover confirming a profile edit, calling from a call log, the chat window's message action bar,
 * adding group members, a media permission request, picking a contact for the dialer, requesting a
 * sign-up code, and pre-filling a top-up number. The chat actions read the shared MessageSelection
 * list, and several clear it when they finish, so later actions start from an empty selection.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.paging.f1_2;

import app.chat.callback.MixedActionRunnable;
import app.chat2.IconRegistry;
import app.chat2.MessageSelection;
import app.chat.window.RememberChoiceClickListener;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountDialogClickListener2;
import com.elvalio.itelmobiledialer.account.CloseDialogListener;
import com.elvalio.itelmobiledialer.account.RingtoneDialogListener;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupMemberPickListener;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.topup.MobileTopUpActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import dialer.input.DialerFragment;
import app.dialog.DialogFactory;
import dispatch.DialerContactPickListener;
import app.media.images.ImageFiles;
import app.media2.MediaFragment;
import app.media2.MediaPermissionListener;
import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.chat.model.ChatTaskRunnable;
import androidx.core.content.FileProvider;
import app.settings.AppConfig;
import app.tasks.TaskExecutors2;
import app.account2.ContactNames;
import app.account2.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector: 0 to 6 pick fixed screens, and any other value falls to the top-up branch.
     */
    public final int kind;
    /**
     * Owner screen for the chosen branch; it is cast on every click and never checked beforehand.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ProfileInfoUpdateActivityRussianChat.onConfirmClicked((ProfileInfoUpdateActivityRussianChat) this.target, v);
                break;
            case 1:
                UserWiseFullCallLogActivity it = (UserWiseFullCallLogActivity) this.target;

                // The whole number must be digits, so an empty string or one with "+", spaces or
                // dashes starts no call; e.g. "0123" dials and "+0123" does nothing.
                if (it.phoneNumber.matches("[0-9]+")) {
                    CallLauncher.startCall(it, it.phoneNumber);
                }
                break;
            case 2:
                ChatWindowActivity _this = (ChatWindowActivity) this.target;

                // Dispatches on the action bar icon that was tapped; ids outside these cases do
                // nothing.
                switch (v.getId()) {

                    case R.id.ivCopy: {
                        StringBuilder copyMessage = new StringBuilder();

                        // Text and link messages are joined one per line in selection order; the
                        // first message of any other kind shows a toast and ends the loop, keeping
                        // only what was gathered before it.
                        for (ChatMessage selectedMessage : MessageSelection.selectedMessages) {
                            if (selectedMessage.mimeType == MimeType.Text || selectedMessage
                                .mimeType == MimeType.Link) {
                                // SMS info content keeps only what follows the "}:::{" marker,
                                // with the closing braces removed; e.g.
                                // "_SMS_INFO_{{meta}:::{hello}}" becomes "hello".
                                if (selectedMessage.content.startsWith("_SMS_INFO_{{")) {
                                    copyMessage.append(selectedMessage.content
                                        .substring(selectedMessage.content.indexOf("}:::{"))
                                        .replace("}:::{", "")
                                        .replace("}}", ""));
                                } else {
                                    copyMessage.append(selectedMessage.content);
                                }
                                copyMessage.append("\n");
                            } else {
                                ToastUtil.show(f1_2.h(R.string.cannotBeCopied));
                                break;
                            }
                        }
                        // copy message
                        if (copyMessage.toString().trim().length() > 0) {
                            final ClipboardManager clipboard = ((ClipboardManager) _this.getSystemService(
                                Context.CLIPBOARD_SERVICE));
                            ClipData clip = ClipData.newPlainText("ChatWindowClipData", copyMessage.toString());
                            // A missing clipboard service skips the copy with no toast and leaves
                            // the selection in place; the selection is cleared only after the clip
                            // is set.
                            if (clipboard != null && clip != null) {
                                clipboard.setPrimaryClip(clip);
                                ToastUtil.show(f1_2.h(R.string.text_copied_to_clipboard));

                                // Removing selected message
                                MessageSelection.clearSelection();
                            }
                        } else {
                            ToastUtil.show(f1_2.h(R.string.nothingToCopy));
                        }
                        break;
                    }
                    case R.id.ivDelete: {
                        boolean isFutureMessage = false;
                        // A send time later than now marks a message still waiting to go out; one
                        // such message is enough to take the future-message dialog.
                        for (final ChatMessage chatMessage : MessageSelection.selectedMessages) {
                            if (chatMessage.time > System.currentTimeMillis()) {
                                isFutureMessage = true;
                                break;
                            }
                        }
                        if (isFutureMessage) {
                            // This dialog offers no delete-for-everyone choice; its buttons use
                            // shared static listener instances rather than ones bound to this
                            // screen.
                            final AlertDialog.Builder dialog = DialogFactory.createDialog(_this);
                            dialog.setTitle(f1_2.h(R.string.delete_message));
                            dialog.setMessage(R.string.future_message_delete_message);
                            dialog.setPositiveButton(f1_2.h(R.string.yes_button), com.elvalio.itelmobiledialer.account.DialogOptionClickListener.contactSyncListener);
                            dialog.setNegativeButton(f1_2.h(R.string.neverMind), CloseDialogListener.secondClose);
                            dialog.create().show();
                        } else {
                            boolean allSent = true;
                            for (ChatMessage selectedChatMessage : MessageSelection.selectedMessages) {
                                // Direction 1 or 4 anywhere in the selection rules out "delete for
                                // everyone". So do a failed canAllBeDeleted check and any pending
                                // download.
                                if (selectedChatMessage.direction == 1 || selectedChatMessage.direction == 4) {
                                    allSent = false;
                                    break;
                                }
                            }
                            if (allSent && MessageSelection.canAllBeDeleted() && !MessageSelection.hasPendingDownloads()) {
                                // The two buttons are labelled delete for everyone and delete for
                                // myself, and each listener is bound to the chat screen with kind
                                // 1.
                                final AlertDialog.Builder dialog = DialogFactory.createDialog(_this);
                                dialog.setTitle(f1_2.h(R.string.delete_message));
                                dialog.setPositiveButton(f1_2.h(R.string.delete_for_everyone),
                                    new AccountDialogClickListener2(_this, 1));
                                dialog.setNegativeButton(f1_2.h(R.string.delete_for_myself), new RingtoneDialogListener(_this, 1));
                                dialog.create().show();

                            } else {
                                // Otherwise the deletion goes through the shared confirmation flow
                                // in MessageSelection.
                                MessageSelection.showDeleteConfirmation(_this);
                            }
                        }
                        break;
                    }
                    case R.id.ivEdit: {
                        // Only the first selected message is edited; a non-text one resets
                        // editingMessage and returns with the selection untouched.
                        ChatMessage messageToEdit = MessageSelection.selectedMessages.get(0);
                        _this.editingMessage = messageToEdit;

                        if (messageToEdit.mimeType != MimeType.Text) {
                            _this.editingMessage = null;
                            return;
                        }
                        String editText = messageToEdit.content;
                        // With scheduling enabled, the schedule button is hidden while a message
                        // is being edited.
                        if (AppConfig.scheduledMessageEnabled) {
                            _this.scheduleIcon.setVisibility(View.GONE);
                            // Only a scheduled message has a future send time (expiry, 0 for
                            // others); for others the schedule views are left as they are.
                            if (messageToEdit.expiry > 0) {
                                _this.scheduleInfoLayout.setVisibility(View.VISIBLE);
                                // The date and time fields show the message time as day/month/year
                                // and as a 12-hour clock with an AM/PM marker, in the device
                                // locale.
                                Date joinDate = new Date(messageToEdit.time);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                _this.scheduleDateText.setText(simpleDateFormat.format(joinDate));
                                _this.scheduleTimeText.setText(simpleTimeFormat.format(joinDate));
                                // The disappear checkbox is ticked for any nonzero disappearTime.
                                _this.disappearCheckBox.setChecked(messageToEdit.disappearTime != 0);
                            }

                        }
                        _this.editModeLayout.setVisibility(View.VISIBLE);
                        // The cursor is moved to the end of the loaded text; this is skipped for
                        // empty text, where there is nothing to move past.
                        _this.messageInput.setText(editText);
                        if (!TextUtils.isEmpty(editText)) {
                            _this.messageInput.setSelection(editText.length());
                        }
                        // selectionLocked is set true before the selection is cleared, leaving the
                        // input in edit mode with no message selected.
                        MessageSelection.selectionLocked = true;
                        MessageSelection.clearSelection();
                        break;
                    }

                    case R.id.ivForward: {
                        MessageForwardActivity.start(_this);
                        break;
                    }

                    case R.id.ivQuote: {
                        _this.quoteSelectedMessage();
                        break;
                    }

                    case R.id.ivShare: {

                        // Text, link and location messages are gathered as text, while media
                        // become shareable URIs; once any URI is found only the files are shared
                        // and the gathered text is dropped.
                        StringBuilder messageText = new StringBuilder();
                        ArrayList<Uri> imageUriList = new ArrayList<Uri>();
                        // Ends as the type of the last media message handled; it sets the MIME
                        // type only when exactly one file is shared.
                        MimeType fileType = MimeType.Text;
                        // shared by all selected messages; reset for each GIF message
                        File mediaFile = null;

                        for (ChatMessage selectedMessage : MessageSelection.selectedMessages) {
                            if (selectedMessage.mimeType == MimeType.Text) {
                                messageText.append(selectedMessage.content);
                                messageText.append("\n");
                            } else if (selectedMessage.mimeType == MimeType.Link) {
                                messageText.append(selectedMessage.content);
                                messageText.append("\n");
                            } else if (selectedMessage.mimeType == MimeType.Location) {
                                // Location content becomes a map link; e.g.
                                // "location:{{12.5,45.6}}" gives "?q=12.5,45.6", and
                                // "location:{{12.5,45.6,Main St}}" also skips 4 + 4 + 2 = 10
                                // characters to put "Main St" on the next line. Any exception
                                // keeps the raw content.
                                String text = selectedMessage.content;
                                try {
                                    if (text.startsWith("location:{{")) {
                                        text = text.replace("location:{{", "").replace("}}", "");
                                        String[] textInfo = text.split(",");
                                        if (textInfo.length == 2) {
                                            text = "https://maps.google.com/?q=" + textInfo[0] + "," + textInfo[1];
                                        } else if (textInfo.length > 2) {
                                            text = "https://maps.google.com/?q=" + textInfo[0] + "," + textInfo[1]
                                                + "\n" + text.substring(textInfo[0].length() + textInfo[1].length() + 2);
                                        }
                                    }
                                } catch (Exception e) {
                                    text = selectedMessage.content;
                                }

                                messageText.append(text);
                                messageText.append("\n");
                            } else if (selectedMessage.mimeType == MimeType.GIF) {
                                // Reset for each GIF so a file found for an earlier message is not
                                // reused when this one yields none.
                                mediaFile = null;

                                // A GIF with no local file is fetched from its LINK= address; one
                                // with a file path uses that file directly.
                                if (TextUtils.isEmpty(selectedMessage.filePath) && selectedMessage.content.startsWith("animated_gif:{{")) {
                                    if (selectedMessage.content.contains("LINK=")) {
                                        // Takes the text after the last "LINK=" and cuts it at the
                                        // last "}}", so "LINK=<address>}}" yields just the
                                        // address.
                                        String mediaUrl = selectedMessage.content.substring(selectedMessage.content.lastIndexOf("LINK=") + 5);
                                        if (mediaUrl.contains("}}")) {
                                            mediaUrl = mediaUrl.substring(0, mediaUrl.lastIndexOf("}}"));
                                        }
                                        try {
                                            // The temp file name is the current time in
                                            // milliseconds plus everything from the address's last
                                            // dot, e.g. ".gif", or no suffix when the address has
                                            // no dot.
                                            String fileType2 = !mediaUrl.contains(".") ? "" : mediaUrl.substring(mediaUrl.lastIndexOf("."));
                                            File file = new File(ImageFiles.getTempDir(), System.currentTimeMillis() + fileType2);
                                            URL mUrl = new URL(mediaUrl);
                                            // Android refuses network calls on the UI thread, so the
                                            // download runs on a background thread and the share waits
                                            // for it.
                                            TaskExecutors2.INSTANCE.backgroundExecutor.submit(() -> {
                                                HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
                                                connection.setDoInput(true);
                                                connection.connect();
                                                int readValue;              // read incoming bytes
                                                try (InputStream in = connection.getInputStream();
                                                     OutputStream out = new FileOutputStream(file)) {
                                                    // Copies in 4096-byte chunks and writes only the
                                                    // count read each time, so the final partial chunk
                                                    // is not padded.
                                                    byte[] buffer = new byte[4096];
                                                    while ((readValue = in.read(buffer)) != -1) {
                                                        out.write(buffer, 0, readValue); // write bytes to the output stream
                                                    }
                                                    out.flush();
                                                }
                                                return null;
                                            }).get();

                                            // Download errors come out of get() into the catch
                                            // below; an empty or failed file leaves mediaFile
                                            // null, so nothing is shared for that GIF.
                                            if (file.length() > 0) {
                                                mediaFile = file;
                                            } else {
                                                mediaFile = null;
                                            }
                                        } catch (Exception e) {
                                            mediaFile = null;
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    mediaFile = new File(selectedMessage.filePath);
                                }
                                // The type is recorded even when no file was found, so it can
                                // still decide the MIME type of a file shared by another message.
                                fileType = selectedMessage.mimeType;
                                if (mediaFile != null) {
                                    if (mediaFile.exists()) {
                                        Uri uri = null;
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            String aut = AppContext.getInstance().context.getPackageName().concat(".provider");
                                            uri = FileProvider.getUriForFile(AppContext.getInstance().context, aut,
                                                mediaFile);
                                        } else {
                                            uri = Uri.fromFile(mediaFile);
                                        }
                                        imageUriList.add(uri);
                                    }
                                }

                            } else if (selectedMessage.mimeType == MimeType.StaticSticker
                                && selectedMessage.content.startsWith("static_sticker:{{")) {

                                String stickerName = selectedMessage.content;
                                fileType = selectedMessage.mimeType;
                                // The sticker name between the markers maps to a bundled drawable,
                                // which is decoded and inserted into the media store to get a
                                // shareable URI.
                                stickerName = stickerName.replace("static_sticker:{{", "").replace("}}", "");

                                Uri uri = null;
                                int resID = IconRegistry.getDrawableResId(stickerName);
                                try {
                                    uri = Uri.parse(android.provider.MediaStore.Images.Media.insertImage(_this.getContentResolver(), BitmapFactory.decodeResource(_this.getResources(), resID), null, null));
                                    imageUriList.add(uri);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Other types share their stored file when it exists, using the
                                // same URI rule as GIFs; missing files are skipped with no
                                // message.
                                String uri = selectedMessage.filePath;
                                fileType = selectedMessage.mimeType;
                                mediaFile = new File(uri);
                                if (mediaFile.exists()) {
                                    Uri shareUri = null;
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        String aut = AppContext.getInstance().context.getPackageName().concat(".provider");
                                        shareUri = FileProvider.getUriForFile(AppContext.getInstance().context,
                                            aut, mediaFile);
                                    } else {
                                        shareUri = Uri.fromFile(mediaFile);
                                    }
                                    imageUriList.add(shareUri);
                                }
                            }
                        }

                        final Intent shareIntent = new Intent();
                        final Intent sendIntent;
                        // One URI uses ACTION_SEND with a MIME family taken from fileType (image,
                        // video, audio, else any type); several use ACTION_SEND_MULTIPLE with any
                        // type. Both grant the receiving app read access to the URIs.
                        if (imageUriList.size() > 0) {
                            if (imageUriList.size() == 1) {
                                sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUriList.get(0));

                                if (fileType == MimeType.Image) {
                                    sendIntent.setType("image/*");
                                } else if (fileType == MimeType.Video) {
                                    sendIntent.setType("video/*");
                                } else if (fileType == MimeType.Audio) {
                                    sendIntent.setType("audio/*");
                                } else {
                                    sendIntent.setType("*/*");
                                }

                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            } else {
                                sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
                                sendIntent.setType("*/*");
                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        } else {
                            // With no files, the joined text is shared as plain text, even when it
                            // is empty.
                            sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, messageText.toString());
                        }
                        // The chooser is started and the selection cleared straight away, not
                        // after the user picks a target.
                        _this.startActivity(Intent.createChooser(sendIntent, f1_2.h(R.string.share_via)));
                        MessageSelection.clearSelection();
                        break;
                    }
                    case R.id.ivMessageInfo: {
                        // An empty selection only shows a toast and returns before any message is
                        // read.
                        if (MessageSelection.getSelectedCount() == 0) {
                            ToastUtil.show(_this.getString(R.string.pleaseSelectAtLeastOneMessageToSeeInfo));
                            return;
                        }
                        // The info covers only the first selected message, whatever else is
                        // selected.
                        ChatMessage message = MessageSelection.selectedMessages.get(0);
                        if (message != null) {
                            // direction 1 is a received message
                            if (message.direction == 1) {
                                ToastUtil.show(_this.getString(R.string.infoNotAvailableForReceivedMessage));
                                MessageSelection.clearSelection();
                                return;
                            } else if (message.direction == 0) {
                                String messageAPiCallId = message.callId;
                                String groupName = _this.conversationId;
                                Intent intent = new Intent(_this, MessageStatusDetailsActivity.class);
                                intent.putExtra("KEY_CALL_ID", messageAPiCallId);
                                if (_this.isGroupChat) {
                                    intent.putExtra("KEY_GROUP_ID", groupName);
                                }
                                Timber.i("called");
                                _this.startActivity(intent);
                                MessageSelection.clearSelection();
                            }
                        }
                        break;
                    }
                    case R.id.ivReport: {
                        if (MessageSelection.getSelectedCount() == 0) {
                            ToastUtil.show(_this.getString(R.string.pleaseSelectAMessageToReport));
                            return;
                        }
                        // More than one selected message gets the not-reportable toast, so only a
                        // single message can be reported.
                        if (!MessageSelection.isSingleSelection()) {
                            ToastUtil.show(_this.getString(R.string.the_message_is_not_reportable));
                            return;
                        }

                        final ChatMessage message = MessageSelection.selectedMessages.get(0);
                        final AlertDialog.Builder builder = DialogFactory.createDialog(_this);
                        // The title joins the report label with the sender's display name, looked
                        // up from the message number.
                        builder.setTitle(_this.getString(R.string.report) + " " + ContactNames.getDisplayName(message.number));
                        builder.setMessage(R.string.the_message_will_reported_to_admin);

                        // The block-sender checkbox is wrapped in a FrameLayout because the
                        // FrameLayout.LayoutParams that carry its margins from the dimen resources
                        // take effect only inside a FrameLayout parent.
                        FrameLayout container = new FrameLayout(_this);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = _this.getResources().getDimensionPixelSize(R.dimen.standard_16);
                        params.topMargin = _this.getResources().getDimensionPixelSize(R.dimen.standard_32);
                        params.bottomMargin = _this.getResources().getDimensionPixelSize(R.dimen.standard_16);
                        CheckBox checkBox = new CheckBox(_this);
                        checkBox.setLayoutParams(params);
                        checkBox.setText(R.string.block_sender);

                        container.addView(checkBox);
                        builder.setView(container);

                        // The report listener gets the checkbox, so it can read its state when the
                        // button is pressed, along with the message to report.
                        builder.setPositiveButton(R.string.report, new RememberChoiceClickListener(_this, checkBox, message));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();

                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            case 3:
                GroupDetailsKTActivity groupDetailsActivity = (GroupDetailsKTActivity) this.target;

                // Adding is blocked once the member count equals the limit; the toast puts the
                // limit into the alert string.
                if (groupDetailsActivity.getDiffUtilGroupMemberAdapter().getItemCount() == AppConfig.maxGroupMembers) {
                    String string = groupDetailsActivity.getString(R.string.max_group_member_alert_message);
                    // Arrays.copyOf with length 1 just yields the same one-element argument array
                    // for the format call.
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(AppConfig.maxGroupMembers)}, 1));
                    Toast.makeText(groupDetailsActivity, format, Toast.LENGTH_LONG).show();
                    break;
                } else {
                    // The picker may add only the remaining slots; e.g. a limit of 256 with 250
                    // members allows 6. The current member numbers are passed along as well.
                    int maxCount = AppConfig.maxGroupMembers - groupDetailsActivity.getDiffUtilGroupMemberAdapter().getItemCount();
                    ContactPickerActivity.open(groupDetailsActivity, ContactType.APP, groupDetailsActivity.memberNumbers, maxCount, true, false, new GroupMemberPickListener(groupDetailsActivity));
                    break;
                }
            case 4:
                MediaFragment mediaFragment = (MediaFragment) this.target;

                // Hands the fragment's context and activity to the runtime permission library,
                // with a MediaPermissionListener bound to the fragment.
                com.iftalab.runtimepermission.a.h_2.d(mediaFragment.getContext()).b(mediaFragment.getActivity(), new MediaPermissionListener(mediaFragment));
                break;
            case 5:
                DialerFragment dialerFragment = (DialerFragment) this.target;

                // Opens the picker from the clicked view's context over all contact types with a
                // limit of 1, and sends the pick to a listener bound to the dialer fragment.
                ContactPickerActivity.openFromContext(v.getContext(), ContactType.ALL, null, 1, false, true, new DialerContactPickListener(dialerFragment));
                break;
            case 6:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;

                // When there is no network, only the no-network dialog shows and no task is
                // posted.
                if (!PhoneNumberFormatter.isNetworkAvailable(signUpActivity)) {
                    PhoneNumberFormatter.showNoNetworkDialog(signUpActivity);
                } else {
                    // The tasks run on the handler in the order posted. The middle one, which
                    // clears the code box, is added only once the code page has its box.
                    signUpActivity.handler.post(new ChatTaskRunnable(signUpActivity, 6));
                    if (signUpActivity.otpEditText != null) {
                        signUpActivity.handler.post(new MixedActionRunnable(signUpActivity, 5));
                    }
                    signUpActivity.handler.post(signUpActivity.new OtpRequestTask());
                }
                break;
            default:
                ((MobileTopUpActivity) this.target).phoneNumberInput.setText("+" + UserSession.getCountryCode());
                break;
        }
    }

}
