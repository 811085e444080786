/*
 * Two sources for the default tone: the system or the app.
 */
package com.elvalio.itelmobiledialer.Config;

public enum DefaultToneType {
    SYSTEM,
    APP_DEFAULT
}
