package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

/** The group chat's video call button: the group's video conference call starts (video 1). */
public final class VideoCallTask implements Runnable {
    public final ChatWindowActivity activity;
    public final int video;

    public VideoCallTask(ChatWindowActivity activity, int video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void run() {
        CallHelper.startGroupCall(activity.groupId, video);
    }
}
