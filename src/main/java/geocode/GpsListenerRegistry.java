/*
 * Keeps one process-wide set of GPS event listeners and delivers each event to all of them on the
 * caller's thread. A listener that returns true from onGpsEvent is dropped once the event has
 * reached every listener. Adding a listener that is already present keeps a single copy, because
 * the store is a set.
 */
package geocode;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GpsListenerRegistry {
	public static GpsListenerRegistry instance = null;

	public final Set<GpsEventListener> listeners = Collections.synchronizedSet(new HashSet<GpsEventListener>());


	public static GpsListenerRegistry getInstance()
	{
		if (instance == null)
		{
			synchronized (GpsListenerRegistry.class)
			{
				if (instance == null)
				{
					instance = new GpsListenerRegistry();
				}
			}
		}


		return instance;
	}


	public synchronized void addListener(GpsEventListener aListener)
	{
		synchronized (listeners)
		{
			listeners.add(aListener);
		}
	}


	public synchronized void notifyEvent(GPSEvent anEvent)
	{
		// Removals are collected and applied after the loop, because removing from the HashSet
		// while iterating over it would throw ConcurrentModificationException.
		Collection<GpsEventListener> removeListeners = new ArrayList<>();
		for (GpsEventListener l : listeners)
		{
			if (l.onGpsEvent(anEvent))
			{
				removeListeners.add(l);
			}
		}
		listeners.removeAll(removeListeners);
	}


	public synchronized void removeListener(GpsEventListener aListener)
	{
		listeners.remove(aListener);
	}
}
