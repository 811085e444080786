package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * Transport for signalling messages.
 */
public enum TransportType {
    SIP,
    WEB_SOCKET
}
