/*
 * Callback for GPS events; returning true asks GpsListenerRegistry to remove the listener after
 * that event.
 */
package geocode;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

public interface GpsEventListener {
	boolean onGpsEvent(GPSEvent anEvent);
}
