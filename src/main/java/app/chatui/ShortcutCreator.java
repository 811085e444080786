/*
 * Handles the OK button of the shortcut confirmation by building a launcher shortcut that opens
 * the dashboard straight into one chat. The intent carries either the number or the group id, plus
 * the encryption flag. The icon is decoded from the item's image file, or the chat drawable when
 * that fails. On API 26+ with pinning supported, it only asks the launcher to pin. Otherwise it
 * adds a dynamic shortcut at once, records it on the cached pool and shows a toast.
 */
package app.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.z1_2;

import app.dashboard.actions.DashboardActivityResolver;

import com.cybtel.app.R;

import java.util.Collections;

public final class ShortcutCreator implements DialogInterface.OnClickListener {
    public final ShortcutRegistry host;
    public final ChatListItem item;

    public ShortcutCreator(ShortcutRegistry host, ChatListItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getSystemService(Class) needs API 23. ChatMenuBuilder offers this action only on M or
        // later.
        ShortcutManager shortcutManager = host.context.getSystemService(ShortcutManager.class);

        Intent intent = new Intent(host.context, DashboardActivityResolver.getDashboardActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // ShortcutInfo needs its intent to have an action, and the current time in milliseconds
        // provides one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("KEY_DASHBOARD_TO_OPEN_CHAT", true);
        // Exactly one of KEY_NUMBER and KEY_GROUP_ID is non-null, depending on whether the item is
        // a group.
        intent.putExtra("KEY_NUMBER", item.isGroup ? null : item.numberOrGroupId);
        intent.putExtra("KEY_GROUP_ID", item.isGroup ? item.numberOrGroupId : null);
        intent.putExtra("KEY_IS_ENCRYPTED", item.encrypted);

        Icon shortcutIcon = null;

        // Any exception while decoding the file or creating the icon is printed and leaves
        // shortcutIcon null, so the drawable fallback below is used.
        if (item.imageUrl != null) {
            try {
                shortcutIcon = Icon.createWithBitmap(BitmapFactory.decodeFile(item.imageUrl));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (shortcutIcon == null)
            shortcutIcon = Icon.createWithResource(host.context, R.drawable.ic_chat);

        // The id depends only on package, type and id, for example
        // "<package>.shortcut.number#12345". Adding the same chat again reuses the same shortcut
        // id.
        String shortcutId = host.context.getPackageName() + ".shortcut." + (item.isGroup ? "group#" : "number#") + item.numberOrGroupId;

        ShortcutInfo info = new ShortcutInfo.Builder(host.context, shortcutId)
                .setIntent(intent)
                .setShortLabel(item.name)
                .setLongLabel(item.name)
                .setShortLabel(item.name)
                .setIcon(shortcutIcon)
                .build();

        boolean succeed = false;

        // After requestPinShortcut, succeed stays false: the launcher decides asynchronously, so
        // nothing is recorded and no toast is shown. Only the dynamic-shortcut paths count as
        // immediate success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (shortcutManager.isRequestPinShortcutSupported()) {
                shortcutManager.requestPinShortcut(info, null);
            } else {
                shortcutManager.addDynamicShortcuts(Collections.singletonList(info));
                succeed = true;
            }
        } else {
            shortcutManager.addDynamicShortcuts(Collections.singletonList(info));
            succeed = true;
        }

        if (succeed) {
            // Runs z1_2 with the item and shortcut id on the cached pool, off the UI thread, only
            // after a dynamic shortcut was added.
            n1_2.runOnCachedPool(new z1_2(item, shortcutId, 4));
            Toast.makeText(host.context, R.string.shortcut_created, Toast.LENGTH_LONG).show();
        }

        dialog.dismiss();
    }
}
