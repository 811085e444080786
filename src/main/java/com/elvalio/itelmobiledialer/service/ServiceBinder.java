package com.elvalio.itelmobiledialer.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binds the splash to DialerService, which it has just started, so the
 * service is kept while the start goes on; the splash unbinds when it is destroyed.
 */
public class ServiceBinder implements ServiceConnection {
    public final Activity activity;
    public boolean bound;

    public ServiceBinder(Activity activity) {
        this.activity = activity;
    }

    public void bind() {
        bound = activity.bindService(new Intent(activity, DialerService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        if (bound) {
            bound = false;
            activity.unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("ServiceBinder", "connected to " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("ServiceBinder", "disconnected from " + name);
    }
}
