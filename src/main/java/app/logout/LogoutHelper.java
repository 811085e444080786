/*
 * Logs the user out through a fixed sequence of steps. It broadcasts a logout request, clears the
 * saved SIP credentials and deletes the Firebase instance id. It then broadcasts a request to stop
 * the SIP provider, wipes the app's user data, relaunches the splash screen and sets the
 * logged-out flag. Fixed sleeps between the steps give broadcast receivers time to act before the
 * next step runs. Each step catches its own exceptions, so one failure does not stop the rest.
 * deleteLastContacts is separate: it empties the shared last-contacts map and removes the file
 * behind it.
 */
package app.logout;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.e_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import broadcast.LocalBroadcast;
import app.contacts2.ContactSubscriber;

import com.google.firebase.FirebaseApp;

import database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class LogoutHelper {



    /**
     * Clears ContactSubscriber.lastContacts in place, so every holder of that shared map sees it
     * empty. It then writes the empty map to private storage and deletes the file. A null map
     * skips the write, but the deletion still runs. Every exception is printed and swallowed, so
     * the caller gets no failure signal. An exception thrown while writing also skips the
     * deletion.
     */
    public static void deleteLastContacts(Context context) {
        try {
            Timber.w("Logging out.. deleteLastContactFromFile()");

            ConcurrentHashMap<String, String> lastCallList = ContactSubscriber.lastContacts;

            if (lastCallList != null) {
                lastCallList.clear();

                // Overwrite the stored contacts with the now empty map
                FileOutputStream output = context.openFileOutput("LAST_CONTACTS.data", Context.MODE_PRIVATE);
                ObjectOutputStream outputStream = new ObjectOutputStream(output);
                outputStream.writeObject(lastCallList);
                outputStream.close();

            }

            // deleteFile works on the app's private files directory, which is where openFileOutput
            // wrote the file.
            boolean deleted=context.deleteFile("LAST_CONTACTS.data");
            // This second check uses a path relative to the process working directory, and its
            // result is only logged.
            File file2 = new File("LAST_CONTACTS.data");
            if (file2.exists()) {
                deleted = file2.delete();
                Timber.w("Logging out.. deleting message queue status: " + deleted);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread for at least 3 s in total (1000 + 500 + 1000 + 500 ms of sleeps),
     * so it must not run on the main thread.
     */
    public static void logout(Context context) {
        Timber.w("Logging out.. logout()");

        HashMap<IntentUtil.IntentType, String> intentActions = IntentUtil.intentActions;
        Intent intent = e_2.a("com.elvalio.itelmobiledialer.dialerguiintent", "requesttype", "log_out_request");
        // The 1 s sleep that follows gives receivers of this request time to handle it before the
        // credentials are cleared.
        LocalBroadcast.getInstance(context).sendBroadcast(intent);

        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SIPProvider.savedUserName = "";
        SIPProvider.savedPassword = "";

        try {
            Timber.w("Logging out.. deleting instance id");
            // deleteInstanceId is a blocking Firebase call. A failure here is caught, so the
            // logout still goes on to stop the SIP provider.
            FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).deleteInstanceId();
            Timber.w("Logging out.. instance is deleted");
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stop request goes out only after the credentials are cleared and the instance id is
        // deleted.
        intent = e_2.a("com.elvalio.itelmobiledialer.dialerguiintent", "stop_sipprovider", "");
        LocalBroadcast.getInstance(context).sendBroadcast(intent);

        Timber.w("Logging out.. SIPProvider stopped");

        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.w("Logging out.. Deleting all table records");
        Timber.w("Logging out.. ALL Table records deleted");

        // The data wipe and the relaunch share one try block, so if clearing the data throws, the
        // splash screen is not started.
        try {
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
            Intent intent2 = new Intent(context, SplashScreenActivity.class);
            // NEW_TASK allows the launch from a context that is not an Activity. CLEAR_TOP removes
            // any activities above an existing splash instance.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            Thread.sleep(500);
            Timber.w("Logging out.. Logout done");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This step has its own try block, so it still runs when the relaunch fails. It uses
            // the app-wide context rather than the argument.
            DatabaseHelper.makeLoggedOutFlag(AppContext.getInstance().context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
