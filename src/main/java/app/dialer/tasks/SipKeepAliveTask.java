/*
 * Refreshes SIP registration and contact state. When the refresh is not forced and the dialer is
 * open, it sets the registration expiry to 60 on a new thread. In every case it queues an e2_2
 * task built from this task on a cached pool, then sends the contact update {"cup":1} through the
 * service.
 */
package app.dialer.tasks;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.e2_2;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.HashMap;

import org.json.JSONObject;

public class SipKeepAliveTask implements Runnable {
	public final DialerService service;
	public final boolean forceRefresh;

	public SipKeepAliveTask(DialerService dialerService, boolean forceRefresh) {
		this.service = dialerService;
		this.forceRefresh = forceRefresh;
	}

	@Override
    public void run() {
		if (!this.forceRefresh && this.service.isDialerOpen()) {
			new Thread(new Runnable(){
				@Override
				public void run() {
					SIPProvider sipProvider = DialerService.sipProvider;
					if (sipProvider != null) {
						// The provider is read inside the new thread, so if it is null by then the
						// expiry is not set.
						sipProvider.setExpires(60);
					}
				}
			}).start();
		}
		n1_2.runOnCachedPool(new e2_2(this,14));
		try {
			HashMap hashMap = new HashMap();
			hashMap.put("cup", Integer.valueOf(1));
			// An exception from building or sending the update is printed and swallowed, so run
			// still returns normally.
			this.service.sendContactUpdate(new JSONObject(hashMap).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
