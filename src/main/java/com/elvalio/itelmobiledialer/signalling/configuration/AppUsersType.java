package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * Where the list of app users comes from.
 */
public enum AppUsersType {
    USE_PHONE_CONTACT,
    USE_SERVER_CONTACT
}
