/*
 * Colours the two buttons of an alert dialog from the activity's resources once the dialog is
 * shown: the negative button red and the positive button in the app theme colour.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;

public final class AlertShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alert;
    public final LanguageDialogActivity activity;

    public AlertShowListener(AlertDialog alert, LanguageDialogActivity languageDialogActivity) {
        this.alert = alert;
        this.activity = languageDialogActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alert = this.alert;
        LanguageDialogActivity languageDialogActivity = this.activity;
        // -2 and -1 are the platform's negative and positive button ids. Buttons exist only once
        // the dialog is shown, which is why this runs in onShow and not when the dialog is built.
        Button negativeButton = alert.getButton(-2);
        Resources resources = languageDialogActivity.getResources();
        int negativeColor = R.color.red;
        negativeButton.setTextColor(resources.getColor(negativeColor));
        Button positiveButton = alert.getButton(-1);
        Resources positiveResources = languageDialogActivity.getResources();
        int positiveColor = R.color.appTheme;
        positiveButton.setTextColor(positiveResources.getColor(positiveColor));
    }
}
