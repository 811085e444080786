/*
 * Keeps one ContactSyncAdapter in a static field shared by every instance of the service. onCreate
 * or onBind creates it lazily under syncLock, and onBind returns its binder to the binding client.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

import app.sync2.ContactSyncAdapter;

public class ContactsSyncAdapterService extends Service {
    public static ContactSyncAdapter syncAdapter = null;
    public static final Object syncLock = new Object();

    public ContactsSyncAdapterService() {
        super();
        Timber.i("ContactsSyncAdapterService constructor");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.i("ContatsSyncAdapterSerice onBind function");
        Timber.i("ContatsSyncAdapterSerice getSyncAdapter");
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new ContactSyncAdapter(getApplicationContext(), true);
            }
        }
        // The field is read after the lock is released; this class only ever assigns it a non-null
        // adapter.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new ContactSyncAdapter(getApplicationContext(), true);
            }
        }
    }
}
