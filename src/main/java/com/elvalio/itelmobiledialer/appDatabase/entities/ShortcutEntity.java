/*
 * Holds one shortcut record as three public string fields, each also reachable through a plain
 * getter and setter; nothing is checked or defaulted, so unset fields stay null.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

public class ShortcutEntity {


    public String shortcutId;
    public String groupId;
    public String number;

    public String getGroupId() {
        return groupId;
    }

    public String getNumber() {
        return number;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }
}
