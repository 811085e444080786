/*
 * One click handler shared by several screens: the int type set at construction picks the action,
 * and the Object target is cast to the class that action needs, so a wrong pair fails with
 * ClassCastException only when clicked. Type 0 opens chat settings, 1 switches a camera screen
 * between photo and video, 2 sends, edits or schedules chat text, 3 hands on a message's quote, 4
 * runs contact actions chosen by the clicked view's id, and any other type clicks a time picker's
 * hours view.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.d_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import callbacks.SendCallback;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppConfig;
import app.media.DraftManager;
import kotlin.text.StringsKt;
import app.chatwindow.MessageSender;
import broadcast.DialerBroadcaster;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class MultiActionClickListener4 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 4 have their own cases and every other value reaches the
     * default branch.
     */
    public final int type;
    /**
     * Its class must match the branch chosen by type, since each case casts it without checking.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public MultiActionClickListener4(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The type selects which of the merged click actions runs on the target
        switch (this.type) {
            case 0:
                AlaapSettingsFragment fragment = (AlaapSettingsFragment) this.target;
                AlaapSettingsFragment.Companion companion = AlaapSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // launchActivity is the fragment's own helper; this branch never reads the clicked
                // view.
                fragment.launchActivity(ChatSettingsActivity.class);
                return;
            case 1:
                FullscreenCameraCaptureActivity cameraActivity = (FullscreenCameraCaptureActivity) this.target;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                // The switch compares with the activity's photoMode: in photo mode it moves to
                // videoMode, and from any other mode, video included, it moves back to photo.
                int currentMode = cameraActivity.currentMode;
                int photoMode = cameraActivity.photoMode;
                if (currentMode == photoMode) {
                    cameraActivity.currentMode = cameraActivity.videoMode;
                    // Each view is null-checked on its own, so a missing view skips only its
                    // update and not the others.
                    ImageView imageView = cameraActivity.captureButton;
                    if (imageView != null) {
                        // Both modes set this same capture image; only the other two views differ:
                        // video mode shows the camera icon and the hint, photo mode shows the
                        // video-call icon and hides the hint.
                        imageView.setImageResource(R.drawable.tap_for_photo_normal);
                    }
                    ImageView imageView2 = cameraActivity.modeIcon;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.ic_camera);
                    }
                    TextView textView = cameraActivity.hintView;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                cameraActivity.currentMode = photoMode;
                ImageView imageView3 = cameraActivity.captureButton;
                if (imageView3 != null) {
                    imageView3.setImageResource(R.drawable.tap_for_photo_normal);
                }
                ImageView imageView4 = cameraActivity.modeIcon;
                if (imageView4 != null) {
                    imageView4.setImageResource(R.drawable.ic_video_call);
                }
                TextView textView2 = cameraActivity.hintView;
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder builder = ChatWindowActivity.dialogBuilder;
                // When location is required and GPS is off, only a dialog appears: the input is
                // kept, the list does not scroll and no draft is saved.
                if (AppConfig.locationRequired && !app.dashboard.actions.BaseDashboardActivity.gpsEnabled) {
                    PhoneNumberFormatter.showDialog(chatWindowActivity, chatWindowActivity.getString(R.string.gps_alert), chatWindowActivity.getString(R.string.gps_alert_message_to_get_service));
                    return;
                } else if (chatWindowActivity.callbackMode) {
                    if (chatWindowActivity.callback instanceof SendCallback) {
                        String input = chatWindowActivity.messageInput.getText().toString().trim();
                        chatWindowActivity.messageInput.setText("");
                        ((SendCallback) chatWindowActivity.callback).onSend(input);
                        return;
                    }
                    return;
                } else {
                    // The list jumps to position 0 before any check, even when the text is later
                    // rejected.
                    chatWindowActivity.chatList.scrollToPosition(0);
                    // Picks between a plain send or plain edit and the scheduled-edit path below,
                    // which runs only while selection is locked and the edited message has a
                    // positive burnDuration; short-circuiting means editingMessage is read only
                    // while selection is locked.
                    if (!MessageSelection.selectionLocked || chatWindowActivity.editingMessage.burnDuration <= 0) {
                        // The limit counts characters of the trimmed composer text: 10,000 passes,
                        // while 10,001 shows a toast and returns before the input is cleared or
                        // the draft saved.
                        String input2 = chatWindowActivity.composer.getText().trim();
                        if (input2.length() > 10000) {
                            ToastUtil.show(chatWindowActivity.getString(R.string.text_length_is_too_big));
                            return;
                        }
                        chatWindowActivity.messageInput.setText("");
                        // Text that is empty after trimming sends nothing, yet the input has
                        // already been cleared and the draft is still saved below.
                        if (!TextUtils.isEmpty(input2)) {
                            // Locked selection means editing an existing message: the broadcast
                            // kind depends on whether it has a quote and whether the sender is a
                            // group, four kinds in all, and the input state is reset afterwards.
                            if (MessageSelection.selectionLocked) {
                                MessageSender editSender = MessageSender.getInstance();
                                ChatMessage editedMessage = chatWindowActivity.editingMessage;
                                if (input2.length() > 10000) {
                                    ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                                } else if (editedMessage.quote != null) {
                                    if (editSender.isGroup) {
                                        editSender.broadcastEditedMessage("editoutgoingquotegroupmessage", input2, editedMessage, true);
                                    } else {
                                        editSender.broadcastEditedMessage("editoutgoingquotemessage", input2, editedMessage, false);
                                    }
                                } else if (editSender.isGroup) {
                                    editSender.broadcastEditedMessage("editoutgoinggroupmessage", input2, editedMessage, true);
                                } else {
                                    editSender.broadcastEditedMessage("editoutgoingmessage", input2, editedMessage, false);
                                }
                                chatWindowActivity.resetInputState();
                            } else {
                                // smsPending is set before either route, even when the SMS text is
                                // later rejected for size.
                                chatWindowActivity.smsPending = true;
                                // SMS-only chats go out as a broadcast intent carrying a group or
                                // single flag, the text, and either the group id or a one-element
                                // to1 array built from d_2.d.
                                if (chatWindowActivity.smsOnly) {
                                    MessageSender smsSender = MessageSender.getInstance();
                                    Intent smsIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                                    if (smsSender.isGroup) {
                                        smsIntent.putExtra("sendsmsfromgroup", true);
                                    } else {
                                        smsIntent.putExtra("sendsms", true);
                                    }
                                    // This limit is in UTF-8 bytes, not characters: 1,000 ASCII
                                    // letters pass, but 400 characters of three bytes each (1,200
                                    // bytes) get a toast and nothing is sent, with the input
                                    // already cleared.
                                    if (input2.getBytes(StandardCharsets.UTF_8).length <= 1000) {
                                        smsIntent.putExtra("compose", input2);
                                        if (!smsSender.isGroup) {
                                            smsIntent.putExtra("to1", new String[]{d_2.d});
                                        } else {
                                            smsIntent.putExtra("groupid", smsSender.group.id);
                                        }
                                        DialerBroadcaster.sendIntent(smsIntent);
                                    } else {
                                        ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                                    }
                                } else {
                                    // Other chats send through the shared MessageSender instance,
                                    // which knows the current conversation.
                                    MessageSender.getInstance().sendTextMessage(input2);
                                }
                            }
                        }
                        // The draft is saved on every exit from this path except the length
                        // rejection above.
                        DraftManager.saveDraft();
                        return;
                    }
                    // Scheduled-edit path; the same 10,000-character check runs first and returns
                    // without saving a draft.
                    String input3 = chatWindowActivity.composer.getText().trim();
                    if (input3.length() > 10000) {
                        ToastUtil.show(chatWindowActivity.getString(R.string.text_length_is_too_big));
                        return;
                    }
                    // Empty text skips scheduling and the input reset, but the draft is still
                    // saved.
                    if (!TextUtils.isEmpty(input3) && MessageSelection.selectionLocked) {
                        // The date and time fields are joined with one space, so the date field
                        // must match dd/MM/yyyy and the time field hh:mm a, with a 12-hour clock
                        // and the AM/PM marker of the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                        try {
                            Date parse = simpleDateFormat.parse(chatWindowActivity.dateInput.getText().toString() + " " + chatWindowActivity.timeInput.getText().toString());
                            // Only a time strictly later than now is scheduled, with the parsed
                            // milliseconds and the confidential checkbox sent in a group or
                            // one-to-one broadcast; a past or present time shows an error but
                            // still reaches the reset below.
                            if (parse.getTime() > System.currentTimeMillis()) {
                                MessageSender futureSender = MessageSender.getInstance();
                                boolean confidential = chatWindowActivity.confidentialCheckBox.isChecked();
                                ChatMessage futureMessage = chatWindowActivity.editingMessage;
                                if (input3.length() > 10000) {
                                    ToastUtil.show(f1_2.h(R.string.text_length_is_too_big));
                                } else if (futureSender.isGroup) {
                                    futureSender.broadcastEditedFutureMessage("editoutgoingfuturegroupmessage", input3, futureMessage, true, parse.getTime(), confidential);
                                } else {
                                    futureSender.broadcastEditedFutureMessage("editoutgoingfuturemessage", input3, futureMessage, false, parse.getTime(), confidential);
                                }
                            } else {
                                chatWindowActivity.showError(chatWindowActivity.getString(R.string.future_error_message_time));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            chatWindowActivity.showError(chatWindowActivity.getString(R.string.future_error_message_time));
                            DraftManager.saveDraft();
                            return;
                        }
                        // An unparsable date or time shows an error and keeps the input.
                        chatWindowActivity.resetInputState();
                    }
                    DraftManager.saveDraft();
                    return;
                }
            case 3:
                // Only the message's quote is passed on; neither the message itself nor the
                // clicked view is used.
                ChatMessage message = (ChatMessage) this.target;
                // Scrolls to the quoted message and highlights it
                app.chat2.ClipboardHelper.handle(message.quote);
                return;
            case 4:
                PbxContactDetailsActivity contactActivity = (PbxContactDetailsActivity) this.target;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                // The clicked view's id picks the action, so one listener instance serves every
                // contact button; a null view or any other id does nothing.
                Integer viewId = view == null ? null : Integer.valueOf(view.getId());
                if (viewId != null && viewId.intValue() == R.id.vCall) {
                    // Every branch needs contactDetails set; while it is null the Kotlin helper
                    // throws an uninitialized-property exception rather than a
                    // NullPointerException.
                    Contact contact = contactActivity.contactDetails;
                    if (contact != null) {
                        // Voice call, video call and chat use processedNumber as stored, without
                        // the plus prefix that the GSM and SMS branches add.
                        CallHelper.call(contactActivity, contact.processedNumber);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                        throw null;
                    }
                } else if (viewId != null && viewId.intValue() == R.id.vVideoCall) {
                    Contact contact2 = contactActivity.contactDetails;
                    if (contact2 != null) {
                        CallHelper.videoCall(contactActivity, contact2.processedNumber);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                        throw null;
                    }
                } else if (viewId != null && viewId.intValue() == R.id.vChat) {
                    Contact contact3 = contactActivity.contactDetails;
                    if (contact3 != null) {
                        ChatWindowActivity.startChat(contactActivity, contact3.processedNumber, null, false, false, false, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                        throw null;
                    }
                } else if (viewId != null && viewId.intValue() == R.id.vEmail) {
                    Contact contact4 = contactActivity.contactDetails;
                    if (contact4 != null) {
                        String str = contact4.email;
                        // A contact without an email does nothing; otherwise a mailto SENDTO
                        // intent is offered through a chooser.
                        if (str != null) {
                            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", str, null));
                            contactActivity.startActivity(Intent.createChooser(intent, f1_2.h(R.string.email)));
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                    throw null;
                } else if (viewId != null && viewId.intValue() == R.id.vGsmCall) {
                    Contact contact5 = contactActivity.contactDetails;
                    if (contact5 != null) {
                        String str2 = contact5.processedNumber;
                        Intrinsics.checkNotNullExpressionValue(str2, "contactDetails.processedNumber");
                        // A leading plus is added only when missing, so 12345 becomes +12345 and
                        // +12345 stays as it is; the dialer then opens with a tel: URI through a
                        // chooser, so no call is placed directly.
                        if (!StringsKt.startsWith(str2, "+", false)) {
                            str2 = Intrinsics.stringPlus("+", str2);
                        }
                        Intent intent2 = new Intent("android.intent.action.DIAL");
                        intent2.setData(Uri.parse(Intrinsics.stringPlus("tel:", str2)));
                        contactActivity.startActivity(Intent.createChooser(intent2, f1_2.h(R.string.call)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                    throw null;
                } else if (viewId != null && viewId.intValue() == R.id.vSMS) {
                    Contact contact6 = contactActivity.contactDetails;
                    if (contact6 != null) {
                        String str3 = contact6.processedNumber;
                        Intrinsics.checkNotNullExpressionValue(str3, "contactDetails.processedNumber");
                        if (!StringsKt.startsWith(str3, "+", false)) {
                            str3 = Intrinsics.stringPlus("+", str3);
                        }
                        // Builds smsto:+12345 for that example, and the address extra repeats the
                        // same number.
                        Uri parse2 = Uri.parse(String.format("smsto:%s", Arrays.copyOf(new Object[]{str3}, 1)));
                        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(contactActivity);
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.setData(parse2);
                        intent3.putExtra("address", str3);
                        // With a default SMS app the intent is pinned to its package; without one
                        // a toast is shown and the intent is still started, left for the system to
                        // resolve.
                        if (defaultSmsPackage != null) {
                            intent3.setPackage(defaultSmsPackage);
                        } else {
                            ToastUtil.show(f1_2.h(R.string.error_no_sms_service));
                        }
                        contactActivity.startActivity(intent3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("contactDetails");
                    throw null;
                } else {
                    return;
                }
            default:
                // Every type above 4 lands here; the dialog's view must already exist, since the
                // hours view is looked up in it.
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.target;
                // The hour header's own listener: the hour circle is shown and the picker vibrates
                timePickerDialog.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_hours).performClick();
                return;
        }
    }
}
