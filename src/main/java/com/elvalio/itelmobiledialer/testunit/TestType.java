package com.elvalio.itelmobiledialer.testunit;

/**
 * The start-up checks TestTracker keeps a result for.
 */
public enum TestType {
    APP_START, REGISTRATION, CONTACT_SYNC, MESSAGE_SEND, CALL_SETUP
}
