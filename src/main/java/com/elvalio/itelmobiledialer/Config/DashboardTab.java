/*
 * Four dashboard tab values: call, contact, chat and everything else.
 */
package com.elvalio.itelmobiledialer.Config;

public enum DashboardTab {
    CALL,
    CONTACT,
    CHAT,
    OTHERS
}
