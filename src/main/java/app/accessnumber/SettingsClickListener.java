/*
 * Dispatches a click to one of thirteen actions picked by clickType, casting target to the class
 * each case expects. The cases clear the caller-ID field, open account, profile and designation
 * screens, offer auto-backup options, switch the call log to all calls, and pass chat and
 * conference clicks on with the clicked view. Others forward a call control click, copy the
 * fragment's didNumber, and close screens. Any other clickType cancels a time picker.
 */
package app.accessnumber;

import app.backup.SettingsDialogClickListener;
import app.chat.model.ChatMessage;
import app.dialog.DialogFactory;
import app.viewids.ViewIds;
import calllog.CallLogTabsFragment;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.f1_2;
import androidx.camera.core.v0_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.account.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.account.AlaapSettingsFragment;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Objects;

import recharge.RechargeAddMoneyFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final Object target;
    public final int clickType;

    public SettingsClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:{
                Intrinsics.checkNotNullParameter((AccessNumberWithCallerIdSettingsActivity) target, "this$0");
                //Clear the caller id input
                ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etCallerId)).setText("");

                //Move the cursor to the end of the input
                ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etCallerId)).setSelection(((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etCallerId)).length());
                break;
            }
            case 1:{
                Intrinsics.checkNotNullParameter((AlaapSettingsFragment) target, "this$0");
                ((AlaapSettingsFragment) target).launchActivity(AccountPrivacyActivity.class);
                break;
            }
            case 2:{
                Objects.requireNonNull((EditMyAccountActivity) target);
                ((EditMyAccountActivity) target).startActivity(new Intent((EditMyAccountActivity) target, ProfileInfoUpdateWithNidActivity.class).putExtra("from_document", true));
                break;
            }
            case 3:{
                Objects.requireNonNull((EditProfileActivity) target);
                AdvancedSearchAndUpdateDesignationActivity.launch((EditProfileActivity) target, true);
                break;
            }
            case 4:{
                // auto backup
                Objects.requireNonNull((ChatBackupSettingsActivity) target);
                final AlertDialog.Builder dialog = DialogFactory.createDialog(
                        (ChatBackupSettingsActivity) target);

                // The options come from the auto_backup_options array resource, and
                // SettingsDialogClickListener with type 0 receives the index of the tapped row.
                String[] text = ((ChatBackupSettingsActivity) target).getResources().getStringArray(R.array.auto_backup_options);

                dialog.setItems(text, new SettingsDialogClickListener((ChatBackupSettingsActivity) target, 0));

                // create alert dialog
                final Dialog alertDialog = dialog.create();

                // show it
                alertDialog.show();
                break;
            }
            case 5:
                // Mirror of SearchAndCallClickListener case 1: it selects the all-calls tab at
                // index 0 and deselects missed calls before updating the menu.
                Objects.requireNonNull((CallLogTabsFragment) target);

                ((CallLogTabsFragment) target).currentTab = 0;
                ((CallLogTabsFragment) target).allCallTab.setSelected(true);
                ((CallLogTabsFragment) target).missedCallTab.setSelected(false);
                ((CallLogTabsFragment) target).viewPager.setCurrentItem(0);
                ((CallLogTabsFragment) target).updateMenu(((CallLogTabsFragment) target).menu);
                break;
            case 6:
                n1_2.runOnCachedPool(new v0_2((ChatMessage) target, view, 6));
                break;
            case 7:
                Objects.requireNonNull((AVConferenceCallActivity) target);
                n1_2.runOnCachedPool(new f1_2((AVConferenceCallActivity) target, view, 4));

                break;
            case 8:
                    ((CallFrameGUIActivityAppRTC)target).handleControlClick();
                break;

            case 9:
                ClipboardManager clipboard = (ClipboardManager) ((DidForwardingFragment) target).getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("number", ((DidForwardingFragment) target).didNumber);
                // The toast repeats the number, for example "12345 copied", while the clip itself
                // carries the label "number".
                Toast.makeText(((DidForwardingFragment) target).getActivity(), ((DidForwardingFragment) target).didNumber + " copied", Toast.LENGTH_LONG).show();
                clipboard.setPrimaryClip(clip);
                break;

            // Closes the activity the recharge fragment keeps in its activity field, not just the
            // fragment.
            case 10:
                ((RechargeAddMoneyFragment) target).activity.finish();
                break;
            case 11:
                ((AutoSignUpActivity) target).finish();
                break;
            // Any clickType outside 0 to 11 treats target as a TimePickerDialog, vibrates and
            // cancels it.
            default:{
                ((TimePickerDialog) target).tryVibrate();
                // getDialog() returns null when the DialogFragment has no dialog, for example when
                // it is not shown as one, and this check keeps cancel from being called on null.
                if (((TimePickerDialog) target).getDialog() != null) {
                    ((TimePickerDialog) target).getDialog().cancel();
                }
                break;
            }

        }
    }
}
