package com.elvalio.itelmobiledialer.Config;

/**
 * Regular dialer, or one that works as a PBX extension.
 */
public enum DialerType {
    Regular,
    Pbx
}
