/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * neither stored nor used.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

    public class DismissOnlyClickListener implements DialogInterface.OnClickListener {

        public DismissOnlyClickListener(AlaapMyAccountActivity mainActivity){

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

}
