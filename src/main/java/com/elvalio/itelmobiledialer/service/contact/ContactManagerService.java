/*
 * Watches the device's contacts, but only for a Regular dialer. On creation it broadcasts that
 * contacts are loaded, may register one ContentObserver on the phone and contact URIs, and posts
 * delayed runnables. Observer changes, and start commands carrying reload_contacts, lead to sync
 * work unless syncInProgress is true. For any other dialer type, each lifecycle method returns
 * early or skips its work, so handler stays null and no observer is registered. When the task is
 * removed, an alarm restarts the service about 100 ms later.
 */
package com.elvalio.itelmobiledialer.service.contact;

import app.settings.AccountConfig;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.ContactsContract;

import app.chat.model.ChatTaskRunnable;

import com.iftalab.runtimepermission.a.d_2;
import com.elvalio.itelmobiledialer.Config.DialerType;

import app.chat.callback.MixedActionRunnable;

import app.weldetra.ui.PostedAction;

import app.camera.MultiActionRunnable;

import logging.ContactLogger;

import app.account2.UserSession;

public class ContactManagerService extends Service {
    public static final int FLAGS_NONE = 0;
    public Handler handler;

    /**
     * Volatile because the observer runs off the main thread and syncs run on their own threads;
     * onStartCommand, the observer and syncContacts all skip starting a sync while it is true.
     */
    public volatile boolean syncInProgress = false;

    @Override
    public void onCreate() {
        super.onCreate();

        //if AccountConfig.dialerType is not regular than don't run this service
        if (AccountConfig.dialerType != DialerType.Regular) return;

        handler = new Handler();

        ContactLogger.log("TYPE_CONTACT_INFO_LOADED_SIGNAL");

        sendBroadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
        if (d_2.d(this).a()) {
            // The same observer is registered for both URIs with descendants included, so a single
            // contact edit can call onChange more than once.
            getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, contactObserver);
            getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        }

        handler.postDelayed(new PostedAction(this, 5), 100);

        if (UserSession.isEnabled()) {
            handler.postDelayed(
                    new MultiActionRunnable(this, 8)
                    , 5000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        //the observer is only registered when AccountConfig.dialerType is regular
        if (AccountConfig.dialerType == DialerType.Regular) {
            try {
                getContentResolver().unregisterContentObserver(contactObserver);
                Intent intent = new Intent(this.getApplicationContext(), this.getClass());
                intent.setPackage(getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //if AccountConfig.dialerType is not regular than don't run this service
        if (AccountConfig.dialerType != DialerType.Regular) return START_NOT_STICKY;

        // The value under reload_contacts is ignored; only the key's presence counts. The reload
        // starts one second later.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("reload_contacts") && !syncInProgress) {
            handler.postDelayed(new ChatTaskRunnable(this, 5), 1000);
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above allows for.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        //only a regular dialer schedules its own restart
        if (AccountConfig.dialerType == DialerType.Regular) {
            Intent reStart = new Intent(this.getApplicationContext(), this.getClass());
            reStart.setPackage(this.getPackageName());
            PendingIntent service = PendingIntent.getService(this.getApplicationContext(), 1, reStart, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so the restart fires 100 ms later or at
            // the next wake-up.
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 100, service);
        }

        super.onTaskRemoved(intent);
    }

    /**
     * Built with a null Handler, so onChange arrives on a binder thread. Because
     * deliverSelfNotifications returns true, changes made through this app's own observer
     * notifications also trigger it.
     */
    public final ContentObserver contactObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (syncInProgress) {
                return;
            }

            if (AccountConfig.dialerType != DialerType.Regular) return;

            syncContacts();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    };

    public final void syncContacts() {
        if (syncInProgress) {
            return;
        } else {
            Thread syncThread = new Thread(new MixedActionRunnable(this, 4));
            syncThread.start();
        }
    }
}
