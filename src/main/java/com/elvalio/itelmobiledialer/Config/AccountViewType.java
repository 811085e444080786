package com.elvalio.itelmobiledialer.Config;

/**
 * Size of the account header on the dashboard.
 */
public enum AccountViewType {
    MINI,
    MAXI
}
