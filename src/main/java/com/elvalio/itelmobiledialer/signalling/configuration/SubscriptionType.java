package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * What presence subscriptions are addressed by.
 */
public enum SubscriptionType {
    SIP_USERNAME,
    SIP_USERNAME_WITH_NUMBER
}
