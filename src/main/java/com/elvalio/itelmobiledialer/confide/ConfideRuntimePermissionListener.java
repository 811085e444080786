/*
 * First stage of a two-stage permission flow for SendConfideMessageActivity: on grant it passes
 * the activity and a new ConfideIntentPermissionListener to the h_2 helper, and that listener
 * shows the message fragment on its own grant. A rejection does nothing.
 */
package com.elvalio.itelmobiledialer.confide;

import app.permissions.PermissionCallback;

import java.util.Objects;

public class ConfideRuntimePermissionListener implements PermissionCallback {
   public final SendConfideMessageActivity activity;

   public ConfideRuntimePermissionListener(SendConfideMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionGranted() {
      SendConfideMessageActivity activity = this.activity;
      Objects.requireNonNull(activity);
      com.iftalab.runtimepermission.a.h_2.d(activity).b(activity, new ConfideIntentPermissionListener(activity));
   }

   @Override
   public void onPermissionRejected() {
   }
}
