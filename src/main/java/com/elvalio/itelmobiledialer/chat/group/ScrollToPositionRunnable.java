/*
 * Scrolls GroupInCommonActivity's RecyclerView with id list to a fixed position whenever it runs.
 * The view is looked up by id at that moment, so the layout must be set by then.
 */
package com.elvalio.itelmobiledialer.chat.group;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.viewids.ViewIds;

public final class ScrollToPositionRunnable implements Runnable {
    public final GroupInCommonActivity activity;
    public final int position;

    @Override
    public final void run() {
        GroupInCommonActivity groupInCommonActivity = this.activity;
        int i = this.position;
        // A null activity throws before the lookup, and scrollToPosition jumps to the row without
        // animating.
        Intrinsics.checkNotNullParameter(groupInCommonActivity, "this$0");
        ((RecyclerView) groupInCommonActivity.findViewById(ViewIds.list)).scrollToPosition(i);
    }

    public ScrollToPositionRunnable(GroupInCommonActivity groupInCommonActivity, int i) {
        this.activity = groupInCommonActivity;
        this.position = i;
    }
}
