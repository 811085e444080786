/*
 * Click handler shared by three screens, picked by actionType, with target cast to match. With 0
 * it opens a video quality list from AmberSettingsFragment, and with 1 it closes AddEventActivity.
 * Any other value opens DirectorySearchActivity with the fragment's search text.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.accessnumber.VideoQualityClickListener;
import app.advancedsearch.AdvancedSearchContactFragment;
import app.dialog.DialogFactory;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchActivity;

public final class ViewClickListener implements View.OnClickListener {
	public final int actionType;
	public final Object target;

    public ViewClickListener(Object target, int actionType) {
		this.actionType = actionType;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (actionType) {
			case 0:
				AmberSettingsFragment settingsFragment = (AmberSettingsFragment) this.target;
				AlertDialog.Builder builder = DialogFactory.createDialog(settingsFragment.getContext());
				// This is the same R.array.videoQuality that LanguageVideoQualityViewModel indexes
				// by the stored VIDEO_QUALITY value, so the item order here fixes what each stored
				// index means.
				String[] strArray = settingsFragment.getResources().getStringArray(R.array.videoQuality);
				builder.setItems(strArray, VideoQualityClickListener.VIDEO_QUALITY_DISMISS);
				builder.create().show();
				break;
			case 1:
				AddEventActivity addEventActivity = (AddEventActivity) this.target;
				addEventActivity.finish();
				break;
			// Reached by any actionType other than 0 and 1.
			default:
				AdvancedSearchContactFragment advancedSearchContactFragment = (AdvancedSearchContactFragment) this.target;
				Intent intent = new Intent(advancedSearchContactFragment.getContext(), DirectorySearchActivity.class);
				// The query_text key must match the key that DirectorySearchActivity reads the
				// query from.
				intent.putExtra("query_text", advancedSearchContactFragment.searchText);
				advancedSearchContactFragment.startActivity(intent);
				break;
		}
	}
}
