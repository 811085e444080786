package com.elvalio.itelmobiledialer.Config;

/**
 * How the contact picker shows what is picked: Head shows the picked contacts as heads above the
 * list.
 */
public enum ContactPickerType {
    Default,
    Head
}
