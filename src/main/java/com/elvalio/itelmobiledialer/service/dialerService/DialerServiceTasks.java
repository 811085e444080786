package com.elvalio.itelmobiledialer.service.dialerService;

/**
 * The requests contact sync hands to the running session (SessionHolder.session): fetch a
 * contact's profile picture, or subscribe to a number's presence.
 */
public enum DialerServiceTasks {
    DownloadProfilePicture,
    AddSubscriber
}
