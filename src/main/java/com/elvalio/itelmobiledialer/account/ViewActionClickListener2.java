/*
 * Routes taps for several chat, settings and location screens by the action code given at
 * construction, casting the stored target to the type each code needs. The largest branch, action
 * 3, serves the chat window's input bar. It resets the button highlights, closes panels that do
 * not belong to the tapped button and applies a GPS gate. It then dispatches on the view id to
 * emoji, burn timer, camera, gallery, attachment, voice, contact, location or edit-cancel
 * handling. Camera, gallery, storage, sound and contact steps are passed to callback objects built
 * on the chat activity. Other codes open account options, cancel the camera screen, show a group
 * mute dialog, request location permissions, open referrals, or close a base activity popup.
 */
package com.elvalio.itelmobiledialer.account;

import com.iftalab.runtimepermission.a.d_2;
import com.iftalab.runtimepermission.a.f_2;
import com.iftalab.runtimepermission.a.h_2;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import app.burn.BurnTimerDialog;
import app.chat.attachment.AttachmentDialog;
import app.chat.handlers.ChatWindowFragment;
import app.chat.handlers.EmojiStickerFragment;
import app.chat.handlers.ImageGalleryPermissionCallback;
import app.chat.window.AttachmentPopupDismissListener;
import app.chat.window.CameraPermissionListener;
import app.chat.window.ChatWindowHolder;
import app.chat.window.ChatWindowResumeCallback;
import app.chat.window.ChatWindowStorageCallback;
import app.chat.window.FullScreenGalleryPermissionListener;
import app.chat.window.SoundPermissionCallback;
import app.contact.MuteManager;
import app.dashboard.actions.BaseDashboardActivity;
import app.ui.handlers.EmojiconPopupController;
import permission.PermissionUtils;
import profile.MoreFragment;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

import timber.log.Timber;

public final class ViewActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final AlaapSettingsFragment fragment = (AlaapSettingsFragment) target;
                fragment.launchActivity(AlaapAccountOptionsActivity.class);
                break;
            case 1:
                final FullscreenCameraCaptureActivity activity = (FullscreenCameraCaptureActivity) target;
                // Result code 0 is Activity.RESULT_CANCELED, returned with no data.
                activity.finishWithResult(0, null);
                break;
            case 2:
                final ChatWindowFragment fragment2 = (ChatWindowFragment) target;
                h_2.d(fragment2.getActivity()).b(fragment2.getActivity(), new ImageGalleryPermissionCallback(fragment2));
                break;
            case 3:
                final ChatWindowActivity chatActivity = (ChatWindowActivity) target;
                // All three input-bar buttons lose their highlight first; the camera and
                // attachment branches below turn their own button back on.
                chatActivity.emoticonsButton.setActivated(false);
                chatActivity.attachmentButton.setActivated(false);
                chatActivity.cameraButton.setActivated(false);

                if (view.getId() != R.id.ivAttachment) {//dismiss attachmentDialog if clicked for something else
                    PopupWindow popupWindow = chatActivity.attachmentPopup;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }

                // The emoji panel is closed for any other button; for the emoticons button it is
                // left as it is here.
                if (view.getId() != R.id.ivEmoticons) {
                    EmojiconPopupController panel = chatActivity.emojiPopup;
                    if (panel.showing) {
                        panel.dismiss();
                    }
                }

                // The keyboard is hidden for every button except attachment and emoticons.
                if (view.getId() != R.id.ivAttachment && view.getId() != R.id.ivEmoticons) {
                    Timber.i("hideKeyBoard from mediaOptionsClickListener");
                    chatActivity.hideKeyBoard();
                }

                // When GPS is required and the dialer is not active, only the alert is shown and
                // no button action runs.
                if (AppConfig.gpsRequired && !BaseDashboardActivity.dialerActive) {
                    PhoneNumberFormatter.showAlert(chatActivity, chatActivity.getString(R.string.gps_alert), chatActivity.getString(R.string.gps_alert_message_to_get_service));
                } else {
                    int viewId = view.getId();
                    if (viewId == R.id.ivEmoticons) {
                        // The plain emoji popup is used only when stickers, GIFs and custom emoji
                        // are all off. If any of them is on, the combined fragment is shown
                        // instead; it is created once and reused through the static
                        // sharedFragment.
                        if (!AppConfig.stickersEnabled && !AppConfig.gifsEnabled && !AppConfig.customEmojiEnabled) {
                            chatActivity.hideInputPanels();
                            chatActivity.emojiPopup.show();
                        } else {
                            if (EmojiStickerFragment.sharedFragment == null) {
                                EmojiStickerFragment.sharedFragment = new EmojiStickerFragment();
                            }
                            chatActivity.showBottomFragment(EmojiStickerFragment.sharedFragment);
                        }
                    } else if (viewId == R.id.ivBurnMessage) {
                        BurnTimerDialog.show(chatActivity, chatActivity.conversationId);
                    } else if (viewId == R.id.ivCamera) {
                        // The camera button is highlighted before the permission step.
                        chatActivity.cameraButton.setActivated(true);
                        f_2.d(chatActivity).b(chatActivity, new CameraPermissionListener(chatActivity));
                    } else if (viewId == R.id.ivGallery) {
                        h_2.d(chatActivity).b(chatActivity, new FullScreenGalleryPermissionListener(chatActivity));
                    } else if (viewId == R.id.ivAttachment) {
                        chatActivity.hideInputPanels();
                        // Only the Alaap bottom type uses the attachment popup; other types go to
                        // the storage callback instead.
                        if (ScreenGuiConfig.chatWindowBottomType == ChatWindowBottomType.Alaap) {
                            chatActivity.attachmentButton.setActivated(true);
                            PopupWindow popupWindow = chatActivity.attachmentPopup;
                            // The button toggles the popup: with none present one is created, and
                            // with one present it is dismissed.
                            if (popupWindow == null) {
                                chatActivity.attachmentButton.setImageResource(R.drawable.ic_attachment_selected);
                                // A keyboard height above 100 marks the keyboard as shown, and
                                // keyboardHeight is also passed to the new popup.
                                if (chatActivity.keyboardHeight > 100) {
                                    chatActivity.keyboardShown = true;
                                }

                                // The popup is anchored at the attachment button's current x and
                                // y, truncated to int, and shown at the bottom of rootView. Its
                                // dismiss listener is set after it is shown.
                                chatActivity.attachmentPopup = new AttachmentDialog(chatActivity, chatActivity.keyboardHeight, new ChatWindowHolder(chatActivity), (int) chatActivity.attachmentButton.getX(), (int) chatActivity.attachmentButton.getY());
                                chatActivity.attachmentPopup.showAtLocation(chatActivity.rootView, Gravity.BOTTOM, 0, 0);
                                chatActivity.attachmentPopup.setOnDismissListener(new AttachmentPopupDismissListener(chatActivity));
                            } else {
                                popupWindow.dismiss();
                            }
                        } else {
                            h_2.d(chatActivity).b(chatActivity, new ChatWindowStorageCallback(chatActivity));
                        }
                    } else if (viewId == R.id.ivVoiceMessage) {
                        if (AppConfig.gpsRequired && !BaseDashboardActivity.dialerActive) {
                            PhoneNumberFormatter.showAlert(chatActivity, chatActivity.getString(R.string.gps_alert), chatActivity.getString(R.string.gps_alert_message_to_get_service));
                        } else {
                            f_2.d(chatActivity).b(chatActivity, new SoundPermissionCallback(chatActivity));
                        }
                    } else if (viewId == R.id.ivContactShare) {
                        d_2.d(chatActivity).b(chatActivity, new ChatWindowResumeCallback(chatActivity));
                    } else if (viewId == R.id.ivLocationShare) {
                        chatActivity.shareLocation();
                    } else if (viewId == R.id.ivEditModeCancel) {
                        chatActivity.cancelEditMode();
                    }
                }
                break;
            case 4:
                GroupDetailsKTActivity activity1 = (GroupDetailsKTActivity) target;
                // The mute dialog for this group id is shown through the shared MuteManager
                // instance.
                MuteManager muteManager = MuteManager.getInstance();
                String groupId = activity1.getGroupId();
                SwitchCompat notificationSwitch = (SwitchCompat) activity1.findViewById(R.id.sNotification);
                muteManager.showMuteDialog(activity1, groupId);
                break;
            case 5:
                final LocationSendActivity activity2 = (LocationSendActivity) target;
                Objects.requireNonNull(activity2);
                // requestPermissions exists only from API 23 (M), and the request is made only
                // when getLocationPermissions returns a non-empty list. That list is fetched a
                // second time for the request, whose result returns under
                // LocationSendActivity.REQUEST_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.getLocationPermissions(activity2).length > 0) {
                    Timber.i("Required permissions not granted. Requesting permissions.");
                    activity2.requestPermissions(PermissionUtils.getLocationPermissions(activity2), LocationSendActivity.REQUEST_CODE);
                }
                break;
            case 6:
                MoreFragment fragment3 = (MoreFragment) target;
                fragment3.startActivity(new Intent(fragment3.getContext(), ReferralActivity.class));
                break;
            default:
                // Every action other than 0 to 6 lands here, so target must be a BaseActivity with
                // popupDialog set. isPopupShowing is cleared after the dismiss.
                BaseActivity baseActivity = (BaseActivity) target;
                baseActivity.popupDialog.dismiss();
                baseActivity.isPopupShowing = false;
                break;
        }
    }
}
