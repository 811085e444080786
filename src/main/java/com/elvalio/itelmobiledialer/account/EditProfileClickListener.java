/*
 * Stateless click handler, shared through INSTANCE, that opens the profile editor with the clicked
 * view's context, so any screen can attach the same instance.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.view.View;

import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public static final EditProfileClickListener INSTANCE = new EditProfileClickListener();

    @Override
    public final void onClick(View v){
        Context context = v.getContext();
        EditProfileActivity.start(context);
    }
}
