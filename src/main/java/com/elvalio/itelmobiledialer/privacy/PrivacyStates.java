package com.elvalio.itelmobiledialer.privacy;

/**
 * Who may see a piece of the profile (last seen, picture, ...); stored as 0, 1, 2 in this order.
 */
public enum PrivacyStates {
    EveryOne,
    MyContacts,
    NoBody
}
