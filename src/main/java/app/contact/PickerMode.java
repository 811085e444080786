package app.contact;

/** What the contact picker picks for: one chat, group members, or the recipients of a broadcast list. */
public enum PickerMode {
    CHAT,
    GROUP,
    BROADCAST
}
