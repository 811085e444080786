/*
 * Click handler that closes the image preview screen by finishing the activity it was given, which
 * must be non-null when clicked.
 */
package app.chat.preview;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;

public class CloseClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public CloseClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
