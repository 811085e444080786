/*
 * Runs one of two deferred tasks chosen by the task id, with up to three extra arguments cast to
 * the types that branch expects. Id 0 forwards the three arguments to the VideoCapture's G; any
 * other id binds a shortcut row by setting its name, loading its profile image and attaching a
 * click listener.
 */
package androidx.camera.core;

import android.app.Activity;

import app.chat.bubble.ActionClickListener3;
import sdk.core.SdkHelper;
import app.shortcuts.CallShortcut;
import app.shortcuts.ShortcutAdapter;

import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.util.concurrent.Executor;

public final class g2_2 implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    public g2_2(Object target, Object argument1, Object argument2, Object argument3, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((VideoCapture) target).G(((VideoCapture.g_2) this.argument1),
                                                        ((Executor) this.argument2),
                                                        ((VideoCapture.f_2) this.argument3));
                break;
            // Every id other than 0 comes here, so the arguments must be a view holder, a String
            // and a CallShortcut, in that order.
            default: {
                ShortcutAdapter adapter = (ShortcutAdapter) target;
                ShortcutAdapter.ShortcutViewHolder holder = (ShortcutAdapter.ShortcutViewHolder) argument1;
                String name = (String) argument2;
                CallShortcut shortcut = (CallShortcut) argument3;
                holder.nameView.setText(name);
                // The image path is looked up from the shortcut's number, and adapter.context must
                // be an Activity or the cast throws.
                ImageUtil.loadImage((Activity) adapter.context, SdkHelper.getImagePath(adapter.context, shortcut.number),
                        holder.profileImageView, name);
                holder.itemView.setOnClickListener(new ActionClickListener3(adapter, shortcut, 1));
                break;
            }
        }
    }
}
