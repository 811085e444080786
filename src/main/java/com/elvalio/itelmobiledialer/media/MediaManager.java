package com.elvalio.itelmobiledialer.media;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/**
 * The media side of one signalling client, shared by the receivers of its social-bypass sockets
 * (app.socialmedia.SocialMediaSocketManager); a new client gets a new one.
 */
public class MediaManager {
    private static MediaManager instance;

    public final SIPProvider provider;

    private MediaManager(SIPProvider provider) {
        this.provider = provider;
    }

    public static synchronized MediaManager getInstance(SIPProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new MediaManager(provider);
        }
        return instance;
    }
}
