/*
 * Clears the shared PendingNumberCache on each start and, 100 ms later, runs a w1_2 built with the
 * service on a handler bound to the thread that ran onCreate. isRunning starts true, and both
 * onStartCommand and onDestroy set it to false.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.camera.camera2.internal.w1_2;

import com.elvalio.itelmobiledialer.util.PendingNumberCache;

public class NumberProcessingService extends Service {
    public Handler handler;
    public volatile boolean isRunning = true;

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new Handler();
    }

    @Override
    public void onDestroy() {
        this.isRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // isRunning is cleared on every start, before the delayed task is posted.
        isRunning = false;
        // Read only when the intent and its extras are present.
        if (intent != null && intent.getExtras() != null) {
            intent.getExtras().getInt("country_code");
        }
        PendingNumberCache pendingNumberCache = PendingNumberCache.instance;
        // The clear holds the cache instance's own monitor, so it is ordered with any other block
        // synchronized on PendingNumberCache.instance.
        synchronized (pendingNumberCache) {
            pendingNumberCache.cacheNumber.clear();
        }
        this.handler.postDelayed(new w1_2(
                        this, 6)
                , 100);
        // The base Service implementation returns START_STICKY, or START_STICKY_COMPATIBILITY for
        // apps targeting old SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
