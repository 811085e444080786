/*
 * Keeps the group name confirm button in step with the text as it is typed, reacting only in
 * onTextChanged. The before and after callbacks are left empty.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.viewids.ViewIds;

public final class GroupNameTextWatcher implements TextWatcher {
    public final GroupDetailsKTActivity activity;

    public GroupNameTextWatcher(GroupDetailsKTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    /**
     * The typed text is compared exactly, without trimming, so a name with an added trailing space
     * counts as different and enables the button. The disabled state uses 0.4 alpha and the
     * enabled state full alpha.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // The confirm button is only active for a non-blank name that differs from the current one
        if (StringsKt.isBlank(String.valueOf(s)) || Intrinsics.areEqual(String.valueOf(s), activity.groupName)) {
            ((ImageView) activity.findViewById(ViewIds.ivConfirmGroupName)).setAlpha(0.4f);
            ((ImageView) activity.findViewById(ViewIds.ivConfirmGroupName)).setEnabled(false);
        } else {
            ((ImageView) activity.findViewById(ViewIds.ivConfirmGroupName)).setAlpha(1f);
            ((ImageView) activity.findViewById(ViewIds.ivConfirmGroupName)).setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
