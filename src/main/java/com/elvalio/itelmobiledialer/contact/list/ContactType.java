package com.elvalio.itelmobiledialer.contact.list;

/**
 * Which contacts a list shows: all, app users, favourites, blocked or not blocked app users, the
 * company directory (PBX, local or from the server), or the dial pad's matches.
 */
public enum ContactType {
    ALL,
    APP,
    FAVORITE,
    BLOCKED,
    NOT_BLOCKED,
    PBX,
    PBX_FROM_SERVER,
    DIAL_PAD
}
