/*
 * Holds one group member row for a list adapter. It carries the member's number, name, admin flag,
 * picture and self flag, plus two visibility values that click handlers change in place. Equality,
 * hashing and the string form all cover the same seven fields, so two items match only when every
 * field matches.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterGroupMemberItem {

    /**
     * Checked non-null in the constructor, so hashCode calls it without a guard. The name and
     * profilePicture fields may be null.
     */
    public final String phoneNumber;
    public final String name;
    public final boolean isMemberAdmin;
    public final String profilePicture;
    /**
     * Not final: the admin dialogs set this to View.GONE and updatingVisibility to View.VISIBLE on
     * the same object, then redraw its row. Because both fields take part in equals and hashCode,
     * the item's hash changes when they are set.
     */
    public int adminVisibility;
    public final boolean isSelfMemberItem;
    public int updatingVisibility;

    public AdapterGroupMemberItem(String phoneNumber, String name, boolean isMemberAdmin, String profilePicture, int adminVisibility, boolean isSelfMemberItem, int updatingVisibility) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.isMemberAdmin = isMemberAdmin;
        this.profilePicture = profilePicture;
        this.adminVisibility = adminVisibility;
        this.isSelfMemberItem = isSelfMemberItem;
        this.updatingVisibility = updatingVisibility;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdapterGroupMemberItem)) return false;

        AdapterGroupMemberItem that = (AdapterGroupMemberItem) other;

        if (!Intrinsics.areEqual(this.phoneNumber, that.phoneNumber)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (this.isMemberAdmin != that.isMemberAdmin) return false;
        if (!Intrinsics.areEqual(this.profilePicture, that.profilePicture)) return false;
        if (this.adminVisibility != that.adminVisibility) return false;
        if (this.isSelfMemberItem != that.isSelfMemberItem) return false;
        return this.updatingVisibility == that.updatingVisibility;
    }

    @Override
    public int hashCode() {
        // Starts from the phone number's hash and folds in each later field by multiplying by 31,
        // with int overflow wrapping. A null name or picture counts as 0, and each boolean counts
        // as 1 or 0. The last step adds updatingVisibility, so two items differing only there
        // (View.VISIBLE 0 against View.GONE 8) get hashes exactly 8 apart.
        int result = phoneNumber.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (isMemberAdmin ? 1 : 0);
        result = 31 * result + (profilePicture != null ? profilePicture.hashCode() : 0);
        result = 31 * result + adminVisibility;
        result = 31 * result + (isSelfMemberItem ? 1 : 0);
        result = 31 * result + updatingVisibility;
        return result;
    }

    @Override
    public String toString() {
        return "AdapterGroupMemberItem(" +
                "phoneNumber=" + phoneNumber +
                ", name=" + name +
                ", isMemberAdmin=" + isMemberAdmin +
                ", profilePicture=" + (profilePicture != null ? profilePicture.toString() : null) +
                ", adminVisibility=" + adminVisibility +
                ", isSelfMemberItem=" + isSelfMemberItem +
                ", updatingVisibility=" + updatingVisibility +
                ')';
    }
}
