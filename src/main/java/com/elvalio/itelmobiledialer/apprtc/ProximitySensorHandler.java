/*
 * Receives proximity-sensor callbacks and holds a Runnable callback for its owner. Each callback
 * first checks that it runs on the thread the checker expects and that the event comes from a
 * proximity sensor.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.media.e_2;

import org.webrtc.ThreadUtils;

import timber.log.Timber;

public class ProximitySensorHandler implements SensorEventListener {
    /**
     * WebRTC's thread checker; every sensor callback asserts through it that it runs on one and
     * the same thread.
     */
    public final ThreadUtils.ThreadChecker threadChecker = new ThreadUtils.ThreadChecker();
    public final Runnable callback;

    public ProximitySensorHandler(Context context, Runnable callback) {
        Timber.tag("librtc_ProximitySensor").d(e_2.f("AppRTCProximitySensor").append(BoolConverter.describe()).toString());
        this.callback = callback;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.threadChecker.checkIsOnValidThread();
        // Events from any other sensor fail the assertion.
        BoolConverter.assertTrue(sensor.getType() == Sensor.TYPE_PROXIMITY);
        // An unreliable accuracy is logged but does not stop
        // handling.
        if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            Timber.tag("librtc_ProximitySensor").e("The values returned by this sensor cannot be trusted");
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        this.threadChecker.checkIsOnValidThread();
        BoolConverter.assertTrue(event.sensor.getType() == Sensor.TYPE_PROXIMITY);
        // For a proximity sensor, values[0] is the distance in centimetres, as defined by the
        // Android sensor API.
        float distanceInCentimeters = event.values[0];
        throw null;
    }

}
