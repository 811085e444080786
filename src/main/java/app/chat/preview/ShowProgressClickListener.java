/*
 * Click handler that asks for a previewed file to be loaded. It shows the fragment's progress
 * view, hides the pressed button, and then broadcasts a data-usage load request carrying the
 * preview's caller id and a forced single load type.
 */
package app.chat.preview;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import broadcast.DialerBroadcaster;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.extras.DataUsageRestrictedFileLoadType;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo;

public final class ShowProgressClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;
    public final Button button;

    public ShowProgressClickListener(ImagePreviewFragment imagePreviewFragment, Button button) {
        this.fragment = imagePreviewFragment;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePreviewFragment imagePreviewFragment = this.fragment;
        Button button = this.button;
        Intrinsics.checkNotNullParameter(imagePreviewFragment, "this$0");
        View rootView = imagePreviewFragment.rootView;
        // The fragment's root view and preview info must both be set before a click, or the check
        // throws. Because the views change first, a missing preview info leaves the progress shown
        // and the button gone with no request sent.
        Intrinsics.checkNotNull(rootView);
        // The progress shows and the button leaves the layout.
        rootView.findViewById(R.id.image_preview_progress).setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        Intent intent = new Intent("com.elvalio.itelmobiledialer.datausageintent");
        ImagePreviewInfo imagePreviewInfo = imagePreviewFragment.previewInfo;
        Intrinsics.checkNotNull(imagePreviewInfo);
        intent.putExtra("caller_id", imagePreviewInfo.getCallerId());
        intent.putExtra("loading_type", DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED);
        DialerBroadcaster.send(intent);
    }
}
