/*
 * One Runnable carries either of two jobs, fixed by which constructor built it: kind 0 applies a
 * video on/off flag to a PeerConnectionManager, and kind 1 shows a toast. payload and flag mean
 * different things per kind, so run casts payload back to the type its constructor stored.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public MainThreadTask(PeerConnectionManager manager, boolean enabled) {
        this.kind = 0;
        this.payload = manager;
        this.flag = enabled;
    }

    @Override
    public void run() {
        if (this.kind != 0) {
            boolean isLong = this.flag;
            String message = (String) this.payload;
            if (isLong) {
                Toast.makeText(AppContext.getInstance().context, message, Toast.LENGTH_LONG).show();
            } else {
                ToastUtil.show(message);
            }
            return;
        }

        PeerConnectionManager manager = (PeerConnectionManager) this.payload;
        boolean enabled = this.flag;
        // The flag is stored even when no track exists yet, because createVideoTrack reads
        // videoEnabled and so a track made later starts in this state.
        manager.videoEnabled = enabled;
        if (manager.localVideoTrack != null) {
            manager.localVideoTrack.setEnabled(enabled);
        }
    }

    public MainThreadTask(boolean isLong, String message) {
        this.kind = 1;
        this.flag = isLong;
        this.payload = message;
    }
}
