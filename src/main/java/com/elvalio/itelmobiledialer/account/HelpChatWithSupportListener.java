/*
 * Opens a support-call chooser from the help screen after two checks. When the GPS check is on and
 * the dialer is not active, it shows an alert and stops. The support extension must also split on
 * ";" into exactly two parts. The chooser lists a free call and an out call, passes both parts to
 * HelpCallDialogListener and offers a cancel button.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Objects;

import app.dialog.DialogFactory;
import app.dashboard.actions.BaseDashboardActivity;
import imagelist.ImageListAdapter;
import imagelist.ImageListItem;
import app.settings.AppConfig;
import timber.log.Timber;

public class HelpChatWithSupportListener implements View.OnClickListener {

    public final HelpActivity activity;
    public HelpChatWithSupportListener(HelpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        HelpActivity helpActivity = this.activity;
        Objects.requireNonNull(helpActivity);
        boolean gpsBool = AppConfig.gpsCheckEnabled;

        if(gpsBool && !BaseDashboardActivity.dialerActive){
            PhoneNumberFormatter.showAlert(helpActivity, helpActivity.getString(R.string.gps_alert), helpActivity.getString(R.string.gps_alert_message_to_get_service));
            return;
        }
        String supportInfo = SIPProvider.getInstance().SUPPORT_EXTENSION.toString();
        Timber.i(androidx.camera.core.a2_2.b("chatWithSupport supportInfo ", supportInfo));
        // split drops trailing empty strings, so "x;y" gives two parts and continues, while "x",
        // "x;" and "x;y;z" give one, one and three parts and end at the toast below.
        String[] strArray = supportInfo.split(";");
        if(strArray.length != 2){
            int duration = Toast.LENGTH_LONG;
            Toast.makeText(helpActivity, "No Support Number Found " + supportInfo, duration).show();
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(helpActivity);
        ArrayList<ImageListItem> list = new ArrayList<>();
        list.add(new ImageListItem(helpActivity.getString(R.string.free_call), R.drawable.ic_call, true));
        list.add(new ImageListItem(helpActivity.getString(R.string.appOutCall), R.drawable.ic_out_call, true));
        builder.setAdapter(new ImageListAdapter(helpActivity, list, false), new HelpCallDialogListener(helpActivity, strArray));

        // The cancel action sits in the positive button slot, and HelpDismissDialogListener
        // handles it.
        builder.setPositiveButton(helpActivity.getString(R.string.cancel), new HelpDismissDialogListener(helpActivity));
        builder.show();
    }
}
