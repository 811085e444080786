package com.elvalio.itelmobiledialer.account.extras;

/**
 * What a "datausageintent" broadcast asks the chat screens to load again (extra "loading_type"):
 * every media file held back by the data-usage settings after they change, or the one message
 * (extra "caller_id") the user chose to download anyway.
 */
public enum DataUsageRestrictedFileLoadType {
    LOAD_ALL,
    LOAD_SINGLE_FORCED
}
