/*
 * Dispatches a click to one of seven actions picked by clickType, casting target to the class each
 * case expects. The actions are: save a typed access number, switch the call log to missed calls,
 * copy text from the chat, toggle message selection, run a directory search, and toggle call
 * video. Turning video on goes through a permission request first. Any other clickType flips AM/PM
 * in a time picker.
 */
package app.accessnumber;

import app.call.CameraPermissionListener;
import app.call.RtcPermissionListener;
import app.chat.model.ChatMessage;
import app.chat2.ClipboardHelper;
import app.chat2.MessageSelection;
import app.viewids.ViewIds;
import app.account2.PrefsStore;
import calllog.CallLogTabsFragment;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.iftalab.runtimepermission.a.c_2;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Objects;

public final class SearchAndCallClickListener implements View.OnClickListener {

    public final Object target;
    public final int clickType;

    public SearchAndCallClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:{
                Intrinsics.checkNotNullParameter((AccessNumberWithCallerIdSettingsActivity) target, "this$0");
                // The keyboard is hidden before the input is checked, so it closes even when the
                // input is rejected.
                KeyboardUtil.hideKeyBoard(view);

                String acc = ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etUserEnteredAccessNumber)).getText().toString();
                // An empty field shows a short snackbar and stores nothing.
                if (TextUtils.isEmpty(acc)) {
                    String msg = ((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.invalidAccessNumber);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.invalidAccessNumber)");
                    Snackbar.make((LinearLayout) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.root), msg, Snackbar.LENGTH_SHORT).show();
                } else {
                    ((AccessNumberWithCallerIdSettingsActivity) target).currentAccessNumber = acc;
                    // CallerIdSelectListener writes the same key when a list item is picked.
                    PrefsStore.putString("access", acc);
                    // The follow-up runs 200 ms later through the view's handler, and
                    // DeferredActionRunner is given the activity, the number and type 0.
                    view.postDelayed(new DeferredActionRunner((AccessNumberWithCallerIdSettingsActivity) target, acc, 0), 200L);
                }
                break;
            }
            case 1:

                // Selects the missed-calls tab at index 1. SettingsClickListener case 5 is the
                // mirror for the all-calls tab at index 0.
                Objects.requireNonNull((CallLogTabsFragment) target);

                ((CallLogTabsFragment) target).currentTab = 1;
                ((CallLogTabsFragment) target).missedCallTab.setSelected(true);
                ((CallLogTabsFragment) target).allCallTab.setSelected(false);
                ((CallLogTabsFragment) target).viewPager.setCurrentItem(1);
                ((CallLogTabsFragment) target).updateMenu(((CallLogTabsFragment) target).menu);
                break;
            case 2:
                Pair<Integer, Integer> indexes = ((ChatWindowActivity) target).getSelectionRange();
                int s = indexes.first;
                int e = indexes.second;

                // A negative start or end means there is no selection, and nothing is copied.
                if (e >= 0 && s >= 0) {
                    // The scan keeps overwriting this index, so it ends on the last type-1 message
                    // after the selection end. With end 4, 8 messages and types 1, 0, 1 at indexes
                    // 5 to 7, it becomes 5 and then 7, and message 7's content is copied. If none
                    // follow, nothing is copied.
                    int lastOtherIndex = -1;
                    for (int msgDlIndex = e + 1; msgDlIndex < ((ChatWindowActivity) target).messages.size(); msgDlIndex++) {
                        if (((ChatWindowActivity) target).messages.get(msgDlIndex).messageType == 1) {
                            lastOtherIndex = msgDlIndex;
                        }
                    }
                    if (lastOtherIndex != -1) {
                        ClipboardHelper.copyText(((ChatWindowActivity) target).messages.get(lastOtherIndex).content);
                    }
                }
                break;
            case 3:
                // Toggles without checking for an active selection, unlike AccountClickListener
                // case 6.
                MessageSelection.toggleSelection((ChatMessage) target);
                break;
            case 4:
                Intrinsics.checkNotNullParameter((DirectorySearchFragment) target, "this$0");
                ((DirectorySearchFragment) target).performSearch();
            break;
            case 5:
                // Disabled toggling drops the click, and unavailable video leaves everything
                // unchanged.
                if (((CallFrameGUIActivityAppRTC)target).videoToggleDisabled) return;

                if (((CallFrameGUIActivityAppRTC)target).callState.videoAvailable) {

                    if (((CallFrameGUIActivityAppRTC)target).callState.videoEnabled)
                    {
                        ((CallFrameGUIActivityAppRTC)target).callState.videoRequested = false;
                        ((CallFrameGUIActivityAppRTC)target).callState.videoEnabled = false;

                        ((CallFrameGUIActivityAppRTC)target).sendVideoState(((CallFrameGUIActivityAppRTC)target).callState.callId, 0, ((CallFrameGUIActivityAppRTC)target).callState.peerId);
                        ((CallFrameGUIActivityAppRTC)target).showAudioLayout(true);
                        ((CallFrameGUIActivityAppRTC)target).setLocalVideoVisible(false);

                        ((CallFrameGUIActivityAppRTC)target).updateControls();
                    }
                    else {
                        // Turning video on needs the runtime permissions first
                        CameraPermissionListener cameraPermissionListener = new CameraPermissionListener((CallFrameGUIActivityAppRTC) target);
                        ((CallFrameGUIActivityAppRTC)target).permissionRequestPending = true;
                        // The pending flag is raised before the request is made. callState is not
                        // touched on this path and updateControls is not called; the permission
                        // result goes to RtcPermissionListener, which wraps the camera listener.
                        c_2.d((CallFrameGUIActivityAppRTC) target).b((CallFrameGUIActivityAppRTC) target, new RtcPermissionListener((CallFrameGUIActivityAppRTC) target, cameraPermissionListener));
                    }
                }
                break;

            default:{
                // Any clickType outside 0 to 5 casts target to TimePickerDialog for the AM/PM
                // toggle.
                toggleAmPm(target);
                break;
            }

        }
    }

    // The time picker dialog's AM/PM step; the picker view is reached through the dialog's view,
    // as the library keeps its field private.
    private static void toggleAmPm(Object target) {
        // If either half of the day is disabled there is nothing to switch to, so the click ends
        // before any vibration.
        if (((TimePickerDialog) target).isAmDisabled())
        {
            return;
        }

        if (((TimePickerDialog) target).isPmDisabled())
        {
            return;
        }
        RadialPickerLayout timePicker = ((TimePickerDialog) target).getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker);

        ((TimePickerDialog) target).tryVibrate();

        // Values 0 and 1 swap (0 becomes 1, 1 becomes 0), and any other value is written back
        // unchanged.
        int currentItemShowing = timePicker.getIsCurrentlyAmOrPm();
        if (currentItemShowing == 0) {
            currentItemShowing = 1;
        } else if (currentItemShowing == 1) {
            currentItemShowing = 0;
        }
        timePicker.setAmOrPm(currentItemShowing);
    }
}
