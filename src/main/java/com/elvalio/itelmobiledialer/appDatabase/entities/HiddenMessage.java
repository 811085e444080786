package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * A conversation hidden behind a pin code.
 */
public class HiddenMessage {
    public int _id;
    public String number;
    public String groupId;
    public boolean isEncrypted;
    public String pin_code;
    public boolean isGroupChat;
}
