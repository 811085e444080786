package com.elvalio.itelmobiledialer.dialer;

/** Where call audio is routed. */
public enum AudioSource {
    NONE,
    DEFAULT,
    HEADSET_EARPIECE,
    SPEAKER,
    BLUETOOTH,
    VOICE_COMMUNICATION
}
