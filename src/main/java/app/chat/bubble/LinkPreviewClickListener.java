package app.chat.bubble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.chat2.MessageSelection;

/** A tap on a link preview opens the link, unless messages are being selected. */
public final class LinkPreviewClickListener implements View.OnClickListener {
    public final TextMessageViewHolder holder;
    public final String url;

    public LinkPreviewClickListener(TextMessageViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (MessageSelection.hasSelection) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
