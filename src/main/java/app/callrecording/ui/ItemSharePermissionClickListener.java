/*
 * Click handler for the Alaap row's speaker icon, which shares the recording. It passes the
 * adapter's context, cast to Activity, to h_2 along with a SharePermissionCallback for this
 * position and holder. A ClassCastException follows if the context the list was created in is not
 * an Activity.
 */
package app.callrecording.ui;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.view.View;


import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;

public final class ItemSharePermissionClickListener implements View.OnClickListener {
    public final CallRecordingAdapter adapter;
    public final int position;

    public final CallRecordingViewHolder holder;

    public ItemSharePermissionClickListener(CallRecordingAdapter adapter, int position, CallRecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CallRecordingAdapter adapter = this.adapter;
        int position = this.position;
        CallRecordingViewHolder holder = this.holder;
        h_2.d(adapter.context).b((Activity) adapter.context, new SharePermissionCallback(adapter, position, holder));

    }
}
