/*
 * Adapts one object to several unrelated callback interfaces. Each method casts the shared target
 * to the type its callback serves: an analytics holder, a chat window, a login screen, a call
 * screen or a voicemail model. An instance therefore works only for the callback that matches its
 * target, and any other method throws ClassCastException.
 */
package app.glue;

import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsEventLogger;
import app.auth.ResultCallback;
import broadcast.LocalBroadcast;
import app.login.ui.LoginSuccessRunnable;

import com.koushikdutta.ion.ProgressCallback;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.login.LoginActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailModel;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailViewModel;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public final class ActivityCallbacks implements AnalyticsEventLogger, TimePickerDialog.OnTimeSetListener, ContactPickerCallback, ResultCallback, ProgressCallback {
   public final Object target;

   public ActivityCallbacks(Object target) {
      this.target = target;
   }

   /**
    * Forwards to whatever logger DeferredAnalytics currently holds; until that logger is replaced,
    * it is the placeholder that only logs a skip message.
    */
   @Override
   public void logEvent(String name, Bundle params) {
      ((DeferredAnalytics)this.target).connector.logEvent(name, params);
   }

   @Override
   public void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
      ChatWindowActivity activity = (ChatWindowActivity)this.target;
      try {
         // Builds an unpadded 24-hour string: 14 and 5 give "14:5", which the HH:mm parse and
         // hh:mm a reformat turn into "02:05 PM" in an English locale.
         String time = hourOfDay + ":" + minute;
         SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
         String formatted = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(format.parse(time));
         activity.timeText.setText(formatted);
      } catch (Exception e) {
         // A parse failure is only logged, and the time text keeps its old value.
         activity.errorLogger.log(e);
      }
   }

   @Override
   public void onResult(Exception error, boolean success) {
      LoginActivity activity = (LoginActivity)this.target;
      // Posts the outcome to the UI thread, where the runnable can touch views; only the success
      // flag is passed on, not the error.
      activity.runOnUiThread(new LoginSuccessRunnable(activity, success));
   }

   @Override
   public void onContactsPicked(List contacts, List names) {
      CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC)this.target;
      activity.transferPickerShown = false;
      // Only a single picked contact starts a transfer; zero or several contacts clear the request
      // flag and dim the button to 0.4 alpha.
      if (contacts.size() == 1) {
         Timber.d("handleCallTransfer contacts.get(0) " + (String)contacts.get(0));
         activity.transferButton.setAlpha(1.0F);
         String number = (String)contacts.get(0);
         String callId = activity.callInfo.callId;
         // The transfer request goes out as a local broadcast carrying the picked number and the
         // current call id.
         Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
         intent.putExtra("transfercall", number);
         intent.putExtra("callID", callId);
         LocalBroadcast.getInstance(activity).sendBroadcast(intent);
      } else {
         Timber.i("handleCallTransfer no contacts found");
         activity.callInfo.transferRequested = false;
         activity.transferButton.setAlpha(0.4F);
      }

   }

   @Override
   public void onProgress(long downloaded, long total) {
      VoiceMailViewModel.reportDownloadProgress((VoiceMailModel)this.target, downloaded, total);
   }
}
