/*
 * Permission callback that, when granted, broadcasts the dialer GUI intent with the
 * storage-permission flag set to true and then shows a new AttachmentOptionsDialog in the send
 * activity. A rejection does nothing.
 */
package com.elvalio.itelmobiledialer.confide;

import app.dispatch.ActivityUtils;
import app.chat.handlers.AttachmentOptionsDialog;
import app.permissions.PermissionCallback;

public class ConfideStoragePermissionListener implements PermissionCallback {
   public final SendConfideMessageActivity activity;

   public ConfideStoragePermissionListener(SendConfideMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionGranted() {
      ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent", "process_un_downlad_file_lack_of_storage_permission", true);
      SendConfideMessageActivity activity = this.activity;
      // Each grant builds a new dialog, unlike ConfideIntentPermissionListener, which reuses one
      // static factory instance.
      AttachmentOptionsDialog dialog = new AttachmentOptionsDialog();
      SendConfideMessageActivity.showFragment(activity, dialog);
   }

   @Override
   public void onPermissionRejected() {
   }
}
