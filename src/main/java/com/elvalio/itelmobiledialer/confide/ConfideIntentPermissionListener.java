/*
 * Permission callback that, once granted, shows the shared ConfideMessageFactory fragment in the
 * send activity and then broadcasts the dialer GUI intent with the storage-permission flag set to
 * true. A rejection does nothing.
 */
package com.elvalio.itelmobiledialer.confide;

import android.content.Intent;

import broadcast.DialerBroadcaster;
import app.camera2.ConfideMessageFactory;
import app.permissions.PermissionCallback;

public class ConfideIntentPermissionListener implements PermissionCallback {
   public final SendConfideMessageActivity activity;

   public ConfideIntentPermissionListener(SendConfideMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionGranted() {
      SendConfideMessageActivity activity = this.activity;
      // The factory is created lazily and kept in the static field, so later grants reuse the same
      // fragment object.
      if (ConfideMessageFactory.instance == null) {
         ConfideMessageFactory.instance = new ConfideMessageFactory();
      }

      SendConfideMessageActivity.showFragment(activity, ConfideMessageFactory.instance);
      Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
      intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
      DialerBroadcaster.send(intent);
   }

   @Override
   public void onPermissionRejected() {
   }
}
