package com.elvalio.itelmobiledialer.signalling.data;

/** Registration status shown to the user. */
public enum DisplayStatus {
    Connecting,
    Registered,
    Unregistered,
    NoInternet
}
