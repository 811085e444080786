/*
 * Groups static helpers with a sample sink that throws media data away. The helpers turn camera
 * access errors into CameraUnavailableException codes and run tasks on a shared cached thread pool
 * that is created on first use. They also decode a Base64 X.509 RSA public key and check
 * SHA1withRSA signatures with it. Others route drawer item ids to screens and set drawer item
 * visibility from feature flags and app settings. As a SampleSink, the class skips input bytes,
 * steps over buffer bytes and ignores metadata and format.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import app.settings.MenuFeatureFlags;

import extractor.DefaultSampleInput;
import extractor.SampleInput;
import extractor.SampleSink;

import util.SampleBuffer;

import com.cybtel.app.R;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberSettingActivity;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.account.AboutActivity;
import com.elvalio.itelmobiledialer.account.AccountActivity;
import com.elvalio.itelmobiledialer.account.HelpAndSupportActivity;
import com.elvalio.itelmobiledialer.account.SettingsActivity;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.callog.callLogList.CallLogListActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.packageselection.PackageHomeActivity;
import com.elvalio.itelmobiledialer.rates.RateListActivityKt;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivity;
import com.elvalio.itelmobiledialer.referral.InviteFriendActivity;
import com.elvalio.itelmobiledialer.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;
import com.elvalio.itelmobiledialer.util.WebViewActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailActivity;

import java.io.EOFException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n1_2 implements SampleSink {
   /**
    * Shared by every runOnCachedPool call. It is volatile so that a pool created under the lock is
    * visible to threads that read it outside the lock.
    */
   public static volatile ExecutorService cachedExecutor;
   public static int sequence;

   // Maps the camera access failure reason to the matching unavailable-camera code
   public static CameraUnavailableException toUnavailableException(CameraAccessExceptionCompat exception) {
      int reason = exception.getReason();
      // Reasons 1 to 5 keep their value, 10001 becomes 6 and any other reason becomes 0. For
      // example, reason 3 gives code 3, reason 10001 gives code 6 and reason 7 gives code 0.
      int errorCode = reason != 1
            ? reason != 2 ? reason != 3 ? reason != 4 ? reason != 5 ? reason != 10001 ? 0 : 6 : 5 : 4 : 3 : 2 : 1;
      return new CameraUnavailableException(errorCode, exception);
   }

   public static void runOnCachedPool(Runnable runnable) {
      // The check runs twice. The unlocked test skips the lock once a live pool exists, and the
      // second test under the lock stops two threads that both saw null from each building a pool.
      // A pool that has been shut down is replaced, because it would reject new tasks.
      if (cachedExecutor == null || cachedExecutor.isShutdown()) {
         // The lock is the ExecutorService class object, so any other code that synchronizes on
         // that class object competes for the same lock.
         synchronized(ExecutorService.class) {
            if (cachedExecutor == null || cachedExecutor.isShutdown()) {
               cachedExecutor = Executors.newCachedThreadPool();
            }
         }
      }

      cachedExecutor.execute(runnable);
   }

   public static PublicKey decodePublicKey(String encodedKey) throws IOException {
      try {
         // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, which is
         // not caught here and reaches the caller.
         byte[] keyBytes = Base64.decode(encodedKey, 0);
         return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      } catch (InvalidKeySpecException e) {
         String message = "Invalid key specification: " + e;
         Log.w("IABUtil/Security", message);
         throw new IOException(message);
      }
   }

   /**
    * Ids with no branch do nothing, and neither do some branches whose condition fails. Most
    * branches pass the context and a screen class to the same d_2.d helper; profile, support chat,
    * the bookings and share start their screens their own way.
    */
   public static void navigateTo(int itemId, Context context) {
      if (itemId == R.id.nav_caller_id) {
         androidx.activity.result.d_2.d(context, CallerIDSelectionActivity.class);
      } else if (itemId == R.id.nav_did) {
         androidx.activity.result.d_2.d(context, DIDNumbersActivity.class);
      } else if (itemId == R.id.nav_recharge) {
         androidx.activity.result.d_2.d(context, RechargeOptionsActivity.class);
      } else if (itemId == R.id.nav_topup) {
         androidx.activity.result.d_2.d(context, TopUpLogReportActivity.class);
      } else if (itemId == R.id.nav_packages) {
         androidx.activity.result.d_2.d(context, PackageHomeActivity.class);
      } else if (itemId == R.id.nav_rates) {
         androidx.activity.result.d_2.d(context, RateListActivityKt.class);
      } else if (itemId == R.id.nav_account) {
         androidx.activity.result.d_2.d(context, AccountActivity.class);
      } else if (itemId == R.id.nav_support) {
         // When the GUI type is not ExpressCloudTalk, support opens a chat only if a support
         // entry is set ("extension;recipient;mail account", as the mail screen reads it): the
         // chat is with its extension. Otherwise the tap has no effect.
         if (ScreenGuiConfig.guiType == GuiType.ExpressCloudTalk) {
            androidx.activity.result.d_2.d(context, HelpAndSupportActivity.class);
         } else if (SIPProvider.getInstance().SUPPORT_EXTENSION != null) {
            // Only the text before the first semicolon of the support entry is passed as the chat
            // target, and an entry with no semicolon is passed whole. The recharge setting from
            // AccountConfig is passed along with it.
            ChatWindowActivity.start(context, SIPProvider.getInstance().SUPPORT_EXTENSION.toString().split(";")[0], null, false, false, AccountConfig.rechargeEnabled, null);
         }
      } else if (itemId == R.id.nav_about) {
         androidx.activity.result.d_2.d(context, AboutActivity.class);
      } else if (itemId == R.id.nav_contacts) {
         androidx.activity.result.d_2.d(context, ContactListActivity.class);
      } else if (itemId == R.id.nav_calls) {
         androidx.activity.result.d_2.d(context, CallLogListActivity.class);
      } else if (itemId == R.id.nav_chats) {
         Toast.makeText(context, "Not Implemented yet", Toast.LENGTH_LONG).show();
      } else if (itemId == R.id.nav_settings) {
         androidx.activity.result.d_2.d(context, SettingsActivity.class);
      } else if (itemId == R.id.nav_access_number) {
         GuiType accessNumberGuiType = ScreenGuiConfig.accessNumberGuiType;
         // Only the Base and Vertex access-number GUI types open a screen; with any other type the
         // tap has no effect.
         if (accessNumberGuiType == GuiType.Base) {
            androidx.activity.result.d_2.d(context, AccessNumberSettingActivity.class);
         } else if (accessNumberGuiType == GuiType.Vertex) {
            androidx.activity.result.d_2.d(context, AccessNumberWithCallerIdSettingsActivity.class);
         }
      } else if (itemId == R.id.nav_balance_transfer) {
         androidx.activity.result.d_2.d(context, BalanceTransferActivity.class);
      } else if (itemId == R.id.nav_refer) {
         androidx.activity.result.d_2.d(context, ReferralActivity.class);
      } else if (itemId == R.id.nav_invite) {
         int defaultValue = InviteFriendActivity.defaultValue;
         androidx.activity.result.d_2.d(context, InviteFriendActivity.class);
      } else if (itemId == R.id.nav_profile) {
         EditProfileActivity.start(context);
      } else if (itemId == R.id.nav_cab_booking) {
         // Both booking entries pass the same address to the web view and differ only in the title
         // string taken from resources.
         WebViewActivity.startWithPostData(context, "https://booking.example", null, context.getResources().getString(R.string.cab_booking), true);
      } else if (itemId == R.id.nav_flight_hotel_booking) {
         WebViewActivity.startWithPostData(context, "https://booking.example", null, context.getResources().getString(R.string.flight_hotel_booking), true);
      } else if (itemId == R.id.nav_share) {
         // The system chooses which installed app handles this plain-text ACTION_SEND intent
         // carrying the invitation text.
         Intent intent = new Intent();
         intent.setAction("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.invitationText));
         context.startActivity(intent);
      } else if (itemId == R.id.nav_voice_mail) {
         androidx.activity.result.d_2.d(context, VoiceMailActivity.class);
      }

   }

   /**
    * An item that has both a feature flag and an app setting is shown only when both are true. The
    * first seventeen lookups are dereferenced directly, so the menu must contain those items. The
    * last five items are looked up and left alone when they are absent.
    */
   public static void updateMenuVisibility(Menu menu) {
      menu.findItem(R.id.nav_account).setVisible(MenuFeatureFlags.showAccount);
      menu.findItem(R.id.nav_contacts).setVisible(MenuFeatureFlags.showContacts);
      menu.findItem(R.id.nav_calls).setVisible(MenuFeatureFlags.showCalls);
      menu.findItem(R.id.nav_chats).setVisible(MenuFeatureFlags.showChats);
      menu.findItem(R.id.nav_settings).setVisible(MenuFeatureFlags.showSettings);
      menu.findItem(R.id.nav_caller_id).setVisible(MenuFeatureFlags.showCallerId && AppConfig.callerIdAllowed);
      menu.findItem(R.id.nav_did).setVisible(MenuFeatureFlags.showDid && AppConfig.didAllowed);
      menu.findItem(R.id.nav_access_number).setVisible(MenuFeatureFlags.showAccessNumber && AppConfig.accessNumberAllowed);
      menu.findItem(R.id.nav_recharge).setVisible(MenuFeatureFlags.showRecharge && AppConfig.rechargeAllowed);
      menu.findItem(R.id.nav_topup).setVisible(MenuFeatureFlags.showTopup && AppConfig.topupAllowed);
      menu.findItem(R.id.nav_packages).setVisible(MenuFeatureFlags.showPackages && AppConfig.packagesAllowed);
      menu.findItem(R.id.nav_rates).setVisible(MenuFeatureFlags.showRates && AppConfig.ratesAllowed);
      menu.findItem(R.id.nav_support).setVisible(MenuFeatureFlags.showSupport && AppConfig.supportAllowed);
      menu.findItem(R.id.nav_about).setVisible(MenuFeatureFlags.showAccount);
      menu.findItem(R.id.nav_refer).setVisible(AppConfig.referAllowed && MenuFeatureFlags.showRefer);
      // This second setting for nav_about runs after the showAccount one, so showAbout alone
      // decides the item's final visibility.
      menu.findItem(R.id.nav_about).setVisible(MenuFeatureFlags.showAbout);
      menu.findItem(R.id.nav_balance_transfer).setVisible(AppConfig.balanceTransferAllowed && MenuFeatureFlags.showBalanceTransfer);
      // Voice mail depends only on the app setting and has no menu feature flag.
      menu.findItem(R.id.nav_voice_mail).setVisible(AppConfig.voiceMailAllowed);
      boolean showInvite = MenuFeatureFlags.showInvite;
      MenuItem inviteItem = menu.findItem(R.id.nav_invite);
      if (inviteItem != null) {
         inviteItem.setVisible(showInvite);
      }
      boolean showProfile = MenuFeatureFlags.showProfile;
      MenuItem profileItem = menu.findItem(R.id.nav_profile);
      if (profileItem != null) {
         profileItem.setVisible(showProfile);
      }
      boolean showCabBooking = MenuFeatureFlags.showCabBooking;
      MenuItem cabBookingItem = menu.findItem(R.id.nav_cab_booking);
      if (cabBookingItem != null) {
         cabBookingItem.setVisible(showCabBooking);
      }
      boolean showFlightHotelBooking = MenuFeatureFlags.showFlightHotelBooking;
      MenuItem flightHotelBookingItem = menu.findItem(R.id.nav_flight_hotel_booking);
      if (flightHotelBookingItem != null) {
         flightHotelBookingItem.setVisible(showFlightHotelBooking);
      }
      boolean showShare = MenuFeatureFlags.showShare;
      MenuItem shareItem = menu.findItem(R.id.nav_share);
      if (shareItem != null) {
         shareItem.setVisible(showShare);
      }
   }

   /**
    * Returns TRUE only when the Base64 signature verifies over signedData. Malformed Base64, a
    * failed check, an invalid key and a signature error each return FALSE after logging. Only a
    * missing SHA1withRSA algorithm throws.
    */
   public static Boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
      byte[] signatureBytes;
      try {
         signatureBytes = Base64.decode(signature, 0);
      } catch (IllegalArgumentException e) {
         Log.w("IABUtil/Security", "Base64 decoding failed.");
         return Boolean.FALSE;
      }

      try {
         Signature verifier = Signature.getInstance("SHA1withRSA");
         verifier.initVerify(publicKey);
         // getBytes uses the platform default charset, so the signature must have been made over
         // that same encoding of the text.
         verifier.update(signedData.getBytes());
         if (!verifier.verify(signatureBytes)) {
            Log.w("IABUtil/Security", "Signature verification failed...");
            return Boolean.FALSE;
         }
         return Boolean.TRUE;
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      } catch (InvalidKeyException e) {
         Log.e("IABUtil/Security", "Invalid key specification.");
      } catch (SignatureException e) {
         Log.e("IABUtil/Security", "Signature exception.");
      }

      return Boolean.FALSE;
   }

   @Override
   public int sampleDataFromInput(SampleInput input, int length, boolean allowEndOfInput) throws HttpDataSource.HttpDataSourceException, EOFException, InterruptedException {
      // The input is skipped, not read into any buffer. The cast means only a DefaultSampleInput
      // is accepted, and any other SampleInput throws ClassCastException.
      int skipped = ((DefaultSampleInput) input).skip(length);
      // A result of -1 marks the end of input. It is returned as is when end of input is allowed
      // and turned into an EOFException otherwise. Any other count from skip is returned
      // unchanged.
      if (skipped == -1) {
         if (!allowEndOfInput) {
            throw new EOFException();
         }
         return -1;
      }
      return skipped;
   }

   @Override
   public void sampleDataFromBuffer(SampleBuffer buffer, int length) {
      // Moves the position past length bytes without copying them. For example, position 10 with
      // length 6 leaves position 16.
      buffer.setPosition(buffer.position + length);
   }

   /**
    * Metadata is dropped, since this sink keeps no samples.
    */
   @Override
   public void sampleMetadata(long time, int flags, int size, int offset, byte[] data) {
   }

   /**
    * The format is ignored for the same reason.
    */
   @Override
   public void format(Format format) {
   }
}
