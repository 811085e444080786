/*
 * Click listener that opens the stored URI string with an ACTION_VIEW intent started from the
 * holder's item view context.
 */
package app.chat.bubble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenUriClickListener implements android.view.View.OnClickListener {

    public final TextMessageViewHolder holder;
    public final String uri;

    public final void onClick(View view) {
        TextMessageViewHolder viewHolder = holder;
        String target = uri;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(target));
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        viewHolder.itemView.getContext().startActivity(intent);
    }

    public OpenUriClickListener(TextMessageViewHolder holder, String uri) {
        super();
        this.holder = holder;
        this.uri = uri;
    }
}
