/*
 * Handles a dialog button or list-item click, choosing behaviour by the actionType fixed at
 * construction and casting owner to the activity that type expects. Type 0 maps the chosen index
 * to a presence status. Type 1 runs a background task and then leaves the broadcast chat. Any
 * other type closes a dialog activity.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import ui.bridge.UiHost;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
	public final int actionType;

	public final Object owner;

	/**
	 * owner must be the activity matching actionType (AccountActivity for 0,
	 * BroadcastChatDetailsActivity for 1, DialogActivity otherwise), or the cast in onClick throws
	 * ClassCastException at click time.
	 */
	public AccountDialogClickListener(BaseActivity owner, int actionType) {
		this.actionType = actionType;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		switch (actionType) {

			case 0 : {
				AccountActivity accountActivity = (AccountActivity) owner;
				switch (which) {
					case 0 : {
						accountActivity.setPresenceStatus("available");
						break;
					}
					case 1 : {
						accountActivity.setPresenceStatus("away");
						break;
					}
					case 2 : {
						accountActivity.setPresenceStatus("busy");
						break;
					}
					// Any index outside 0 to 2 falls through to offline, including the negative
					// constants DialogInterface passes for buttons; for example, which = 3 sets
					// offline.
					default : {
						accountActivity.setPresenceStatus("offline");
						break;
					}
				}
				dialog.dismiss();
				return;
			}
			case 1 : {
				BroadcastChatDetailsActivity broadcastActivity = (BroadcastChatDetailsActivity) owner;

				androidx.camera.camera2.internal.n1_2.runOnCachedPool(new androidx.camera.camera2.internal.g3_2(broadcastActivity, 3));

				UiHost.postEvent(ChatWindowEvent.ExitChatWindow);
				broadcastActivity.finish();
				dialog.dismiss();
				return;
			}
			default : {
				DialogActivity dialogActivity = (DialogActivity) owner;

				dialog.dismiss();
				dialogActivity.finish();
				return;
			}
		}
	}
}
