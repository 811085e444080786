/*
 * One click listener serves three unrelated screens, and the int type given at construction picks
 * the branch. Each branch casts owner and payload to the types it expects. Type 0 takes a national
 * id typed into a TextInputDialog and stores it on EditProfileHelper. Type 1 expands a row in the
 * rate list. Any other type places a paid call and closes its dialog. Building the listener with a
 * type and the wrong objects throws ClassCastException at click time, not at construction.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Dialog;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.rates.RateListFragment;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.CallOptionHelper;
import com.elvalio.itelmobiledialer.util.CallSessionUtil;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.dialogs.TextInputDialog;
import app.settings.UiConfig;

public final class ProfileClickListener implements View.OnClickListener
{
    /**
     * Values other than 0 and 1 fall to the default branch.
     */
    public final int type;
    /**
     * Cast per branch to CallOptionHelper (default), EditProfileHelper (0) or
     * RateListFragment.CountryAdapter (1).
     */
    public final Object owner;
    /**
     * Cast per branch to Dialog (default), TextInputDialog (0) or CountryViewHolder (1), matching
     * owner.
     */
    public final Object payload;

    public ProfileClickListener(final Object owner, final Object payload, final int type)
    {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }
    
    @Override
    public void onClick(final View view) {
        switch (type) {
            default: {
                final CallOptionHelper callOptionHelper = (CallOptionHelper)owner;
                final Dialog dialog = (Dialog)payload;
        // Both paths set PAID_CALL before placing the call. UiConfig.showSettings only decides
        // which CallHelper method places it. The dialog is dismissed in either case.
        if (UiConfig.showSettings) {
            CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
            CallHelper.placeCall(callOptionHelper.context, callOptionHelper.phoneNumber);
        }
        else {
            CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
            CallHelper.placeCallWithoutSettings(callOptionHelper.context, callOptionHelper.phoneNumber);
        }
        dialog.dismiss();
                return;
            }
            case 0: {
                final EditProfileHelper editProfileHelper = (EditProfileHelper)owner;
                final TextInputDialog textInputDialog = (TextInputDialog)payload;
        // The keyboard is hidden before validation, so it goes away whether or not the input
        // passes.
        KeyboardUtil.hideKeyBoard(view);
        final String inputText = textInputDialog.getInputText();
        // Invalid input leaves the dialog open and shows an alert. Valid input is stored in the
        // helper's field and shown in a text view, and a toast asks the user to press save.
        if (PhoneNumberFormatter.isValidNid(inputText)) {
            editProfileHelper.nationalityId = inputText;
            editProfileHelper.nationalityTextView.setText(inputText);
            ToastUtil.show(editProfileHelper.activity.getString(R.string.pressSaveButtonToSaveChanges));
            textInputDialog.dismiss();
        }
        else {
            editProfileHelper.showAlert(editProfileHelper.activity.getString(R.string.pleaseEnterValidNid));
        }
                return;
            }
            case 1: {
                final RateListFragment.CountryAdapter countryAdapter = (RateListFragment.CountryAdapter)owner;
                final RateListFragment.CountryAdapter.CountryViewHolder countryViewHolder = (RateListFragment.CountryAdapter.CountryViewHolder)payload;
        // The row's rates show, and its arrow turns to the one that collapses them (the rate
        // list's holder has one arrow for both states).
        countryViewHolder.rateHolder.setVisibility(View.VISIBLE);
        countryViewHolder.expandCollapseIcon.setImageResource(R.drawable.ic_right_arrow);
                return;
            }
        }
    }
}
