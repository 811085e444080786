/*
 * Declares one no-argument callback, notifyChanged(), for implementers to supply.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

public interface EditProfileCallback {
    void notifyChanged();
}
