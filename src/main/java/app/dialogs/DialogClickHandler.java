/*
 * One click listener shared by two dialogs, with kind choosing the behaviour. Kind 0 expects a
 * LanguageDialogActivity target and closes it. Any other kind expects an ImagePicker target and
 * starts a request chosen by the clicked item.
 */
package app.dialogs;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;

import picker.BoolConverter;
import picker.ImagePicker;
import picker.MessageStore;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A target of the wrong type for its kind fails here with a ClassCastException.
        switch (this.kind) {
            case 0:
                LanguageDialogActivity languageDialogActivity = (LanguageDialogActivity) this.target;
                dialogInterface.dismiss();
                languageDialogActivity.finish();
                return;
            default:
                ImagePicker imagePicker = (ImagePicker) this.target;
                dialogInterface.dismiss();
                // The chosen item decides which permission is requested
                if (i == 0) {
                    c_2.d(imagePicker.mainHandler).b(imagePicker.mainHandler, new BoolConverter(imagePicker));
                    return;
                } else if (i == 1) {
                    h_2.d(imagePicker.mainHandler).b(imagePicker.mainHandler, new MessageStore(imagePicker));
                    return;
                } else {
                    // Items other than 0 and 1 only dismiss the dialog.
                    return;
                }
        }
    }
}
