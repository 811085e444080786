package com.elvalio.itelmobiledialer.service.pendingevents;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Work asked for from a notification (call back, reply) while the dialer service may not run
 * yet. The receivers start DialerService with "got_push" and queue the event here; the service
 * takes the events once it is registered.
 */
public class PendingEvents {
    public static final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
}
