/*
 * Click handler for a single-choice dialog of profile options. It translates the clicked row
 * position through dialogIndexMap into an index in AppConstants.PROFILE_OPTIONS and stores that
 * option in the first slot of the shared selected array.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.util.AppConstants;

import java.util.HashMap;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

	public final String[] selected;
	public final HashMap dialogIndexMap;

	public DialogChoiceListener(String[] selected, HashMap dialogIndexMap) {
		this.selected = selected;
		this.dialogIndexMap = dialogIndexMap;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String[] current = selected;
		HashMap map = dialogIndexMap;
		String[] profileLookingFor = AppConstants.PROFILE_OPTIONS;
		// Map the position shown in the dialog back to the original option index
		Object obj = map.get(which);
		// Throws NullPointerException if the position has no entry in the map, and
		// ClassCastException if the value is not a Number.
		current[0] = profileLookingFor[((Number) obj).intValue()];
	}
}
