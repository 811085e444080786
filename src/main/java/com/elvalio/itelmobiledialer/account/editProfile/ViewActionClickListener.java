/*
 * Dispatches view clicks for six screens by the action index fixed at construction: opening
 * designation search from the profile, switching the chat list to its IM tab, opening the call
 * screen from a chat, unblocking from a contact row, placing or redirecting a dialled number, and
 * requesting camera or storage permissions. Each branch casts the stored target to its own type,
 * so index and target must match. Any index above 5 takes the permission branch.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import app.settings.ScreenGuiConfig;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.i0_2;

import app.chatui.ChatListFragment;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.BaseViewHolder;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.settings.AppConfig;
import app.dashboard.actions.BaseDashboardActivity;
import dialer.input.DialerFragment;
import permission.CameraPermissionCallback;
import permission.StoragePermissionCallback;

public final class ViewActionClickListener implements View.OnClickListener {

    public static final int OPEN_ADVANCED_SEARCH_FOR_UPDATE_DESIGNATION = 0;
    public static final int SHOW_IM_FOR_CHAT_LIST_FRAGMENT = 1;
    public static final int OPEN_CALL_FROM_CHAT_MANAGEMENT_CHAT_WINDOW = 2;
    public static final int UNBLOCK_WINDOW_FOR_CHAT = 3;
    public static final int DIALER_NUMBER_CALL_LAUNCHER = 4;
    public static final int CHAT_WINDOW_PERMISSION_DETAILS = 5;

    public ViewActionClickListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case OPEN_ADVANCED_SEARCH_FOR_UPDATE_DESIGNATION:
                ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) target;
                Intent intent = new Intent(activity, AdvancedSearchAndUpdateDesignationActivity.class);
                // The extra tells the search screen it was opened for a designation update.
                intent.putExtra("isForDesignationUpdate", true);
                activity.startActivity(intent);
                break;
            case SHOW_IM_FOR_CHAT_LIST_FRAGMENT:
                ChatListFragment chatListFragment = (ChatListFragment) target;
                // Selecting the IM tab needs the dashboard tab index set to 1, the fragment tab
                // and pager page set to 0 and the tab highlights swapped; updateMenu then runs
                // with the fragment's current options menu.
                BaseDashboardActivity.selectedChatTab = 1;
                chatListFragment.currentTab = 0;
                chatListFragment.imTab.setSelected(true);
                chatListFragment.smsTab.setSelected(false);
                chatListFragment.pager.setCurrentItem(0);
                chatListFragment.updateMenu(chatListFragment.optionsMenu);
                break;
            case OPEN_CALL_FROM_CHAT_MANAGEMENT_CHAT_WINDOW:
                ChatWindowActivity activityChat = (ChatWindowActivity) target;
                Intent intentCallFrameGUIActivity = new Intent(activityChat, CallFrameGUIActivityAppRTC.class);
                activityChat.startActivity(intentCallFrameGUIActivity);
                break;
            case UNBLOCK_WINDOW_FOR_CHAT:
                BaseViewHolder baseViewHolder = (BaseViewHolder) target;
                // Delegates to the view holder's static handler, passing along the clicked view.
                BaseViewHolder.onUnblockClicked(baseViewHolder, view);
                break;
            case DIALER_NUMBER_CALL_LAUNCHER:
                DialerFragment dialerFragment = (DialerFragment) target;
                // Empty input goes to a background task. Otherwise the text is checked in order
                // against a fixed code, then a call-transfer pattern, then number validity, and
                // the first match wins.
                String numberToCall = dialerFragment.numberInput.getText().toString();
                if (!TextUtils.isEmpty(numberToCall)) {
                    if (numberToCall.equals("***#**##*###")) {
                        ToastUtil.show(">>>>+++kiran-::B--tomas--o.O--(y)<<<");
                    } else if (numberToCall.startsWith("*22*") && numberToCall.endsWith("*1#") && numberToCall.substring(4).length() > 3) {
                        dialerFragment.handleCallTransfer(numberToCall.substring(4).substring(0, numberToCall.substring(4).length() - 3));
                    } else if (dialerFragment.isValidNumber(numberToCall)) {
                        // A valid number is called through the helper for the current GUI type,
                        // and any type other than Vertex or Alaap uses the plain call.
                        GuiType currentGuiType = ScreenGuiConfig.guiType;
                        if (currentGuiType == GuiType.Vertex) {
                            CallHelper.callVertex(dialerFragment.getActivity(), numberToCall);
                        } else if (currentGuiType == GuiType.Alaap) {
                            CallHelper.callAlaap(dialerFragment.getActivity(), numberToCall);
                        } else {
                            CallHelper.call(dialerFragment.getActivity(), numberToCall);
                        }
                    } else {
                        ToastUtil.show(dialerFragment.getString(R.string.sorryInvalidNumber));
                    }
                } else {
                    n1_2.runOnCachedPool(new i0_2(dialerFragment, 7));
                }
                break;
            case CHAT_WINDOW_PERMISSION_DETAILS:
            default:
                ShowingPermissionDetailsActivity showDefaultCallerIdFromPlivoActivity = (ShowingPermissionDetailsActivity) target;
                // If the check on the activity returns true the camera request is made, otherwise
                // the storage request; each callback gets the activity so the result comes back to
                // it.
                if (h_2.d(showDefaultCallerIdFromPlivoActivity).a()) {
                    c_2.d(showDefaultCallerIdFromPlivoActivity)
                            .b(showDefaultCallerIdFromPlivoActivity, new CameraPermissionCallback(showDefaultCallerIdFromPlivoActivity));
                } else {
                    h_2.d(showDefaultCallerIdFromPlivoActivity)
                            .b(showDefaultCallerIdFromPlivoActivity, new StoragePermissionCallback(showDefaultCallerIdFromPlivoActivity));
                }
                break;
        }
    }

    /**
     * Declared after the methods, but set in the constructor like the fields of the other
     * listeners.
     */
    public final int actionIndex;
    public final Object target;
}
