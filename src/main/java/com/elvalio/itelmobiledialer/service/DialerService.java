package com.elvalio.itelmobiledialer.service;

import android.app.Service;

public class DialerService extends Service {
    public enum DialerVariant { CYBTEL }
    public class DialerServiceConnection {}
    public class DialerServiceAccount {}
    public class DialerServiceWrapper {}
    public class DialerServiceDeviceRegistry {}
    public class DialerServicePresence {}
    public interface SignallingListener {}
    public interface DisplayDurationCallback {}
    public class ContactSyncHandler {}
    public android.os.IBinder onBind(android.content.Intent i) { return null; }
}
