/*
 * Click handler whose action code picks both the behaviour and the type of target. It can switch
 * the emoji keyboard to the GIF layout, hide the chat keyboard, finish the search fragment's
 * activity, or open the profile from the dashboard. It can also toggle local video in a conference
 * and signal the change. Any other code dismisses a Dialog.
 */
package emoji.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;

import app.advancedsearch.AdvancedSearchFragment;
import app.account2.UserSession;
import app.forward.ChatTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import com.elvalio.itelmobiledialer.account.AddaProfileActivityKT;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 have their own case; every other value, negative ones included, dismisses
        // target as a Dialog.
        switch (this.action) {
            case 0:
                ((EmojiKeyboardView) this.target).setLayoutType(EmoticonKeyboardLayout.Gif);
                return;
            case 1:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder compatDelegate = ChatWindowActivity.compatDelegate;
                chatWindowActivity.hideKeyboard();
                return;
            case 2:
                AdvancedSearchFragment advancedSearchFragment = (AdvancedSearchFragment) this.target;
                Intrinsics.checkNotNullParameter(advancedSearchFragment, "this$0");
                Activity activity = advancedSearchFragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then nothing
                // happens.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 3:
                AddaDashboardActivity addaDashboardActivity = (AddaDashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(addaDashboardActivity, "this$0");
                addaDashboardActivity.startActivity(new Intent(addaDashboardActivity, AddaProfileActivityKT.class));
                return;
            case 4:
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
                // videoOn holds the new state as an int: 1 when video is currently off, 0 when it
                // is on. For example, isVideoOn false gives 1, so video is turned on.
                int videoOn = aVConferenceCallActivity.isVideoOn ? 0 : 1;
                // When turning video on while the main tile's tag is not this user's id,
                // switchMainVideo(false) runs first. A tile with a null tag throws
                // NullPointerException here.
                if (videoOn != 0 && !aVConferenceCallActivity.mainViewHolder.itemView.getTag().equals(UserSession.getUserId())) {
                    aVConferenceCallActivity.switchMainVideo(false);
                }
                aVConferenceCallActivity.setVideoOn(videoOn != 0);
                // videoState stores the new state, which later becomes the payload's video field
                // as 1 or 0.
                aVConferenceCallActivity.videoState = videoOn != 0;
                String groupId = aVConferenceCallActivity.groupId;
                // requireNonNull only checks that signallingManager exists; number and imei are
                // static fields read from the class.
                Objects.requireNonNull(aVConferenceCallActivity.signallingManager);
                String userId = WebSocketSignallingManager.number;
                Objects.requireNonNull(aVConferenceCallActivity.signallingManager);
                String imei = WebSocketSignallingManager.imei;
                int videoState = aVConferenceCallActivity.videoState ? 1 : 0;
                HashMap hashMap = new HashMap();
                // type is the fixed code 209, and mic and hold are sent as -1. gid is groupId
                // parsed as a long, so a non-numeric groupId throws NumberFormatException before
                // anything is queued.
                hashMap.put("type", 209);
                hashMap.put("uid", userId);
                hashMap.put("gid", Long.parseLong(groupId));
                hashMap.put("imei", imei);
                hashMap.put("video", videoState);
                hashMap.put("mic", -1);
                hashMap.put("hold", -1);
                JSONObject payload = new JSONObject(hashMap);
                // The payload is sent by a ChatTaskRunnable with argument 2 through
                // n1_2.runOnCachedPool. loadingView is made visible immediately after the task is
                // queued.
                n1_2.runOnCachedPool(new ChatTaskRunnable(aVConferenceCallActivity, payload, 2));
                aVConferenceCallActivity.loadingView.setVisibility(View.VISIBLE);
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
