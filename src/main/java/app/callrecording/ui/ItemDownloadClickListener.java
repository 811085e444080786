/*
 * Click handler for the non-Alaap row's ivExtraA button: it passes the adapter's context, cast to
 * Activity, to h_2 along with a DownloadPermissionCallback for the same holder and position. The
 * position is fixed when the row is bound, so the callback acts on whatever item is at that
 * position when it runs.
 */
package app.callrecording.ui;

import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.view.View;


import app.callrecording.ui.CallRecordingAdapter.CallRecordingViewHolder;

public final class ItemDownloadClickListener implements View.OnClickListener {
    public final CallRecordingAdapter adapter;
    public final CallRecordingViewHolder holder;

    public final int position;

    public ItemDownloadClickListener(CallRecordingAdapter adapter, CallRecordingViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CallRecordingAdapter adapter = this.adapter;
        CallRecordingViewHolder holder = this.holder;
        int position = this.position;
        h_2.d(adapter.context).b((Activity) adapter.context, new DownloadPermissionCallback(adapter, holder, position));
    }
}
