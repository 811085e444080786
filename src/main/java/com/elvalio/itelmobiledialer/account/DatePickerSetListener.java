/*
 * Receives a date picked in a dialog, stores it in the edit-account screen's shared calendar,
 * shows it formatted in the date-of-birth field and then asks the screen to recheck its save
 * button.
 */
package com.elvalio.itelmobiledialer.account;

import java.text.SimpleDateFormat;

import datepicker.DateSetListener;

public final class DatePickerSetListener implements DateSetListener {
    public final EditMyAccountActivity activity;
    public final SimpleDateFormat dateFormat;

    public DatePickerSetListener(EditMyAccountActivity activity, SimpleDateFormat simpleDateFormat) {
        this.activity = activity;
        this.dateFormat = simpleDateFormat;
    }

    @Override // datepicker.DateSetListener
    public final void onDateSet(int year, int month, int dayOfMonth) {
        EditMyAccountActivity editMyAccountActivity = this.activity;
        SimpleDateFormat dateFormat = this.dateFormat;
        // Calendar.set uses 0-based months, so month must arrive that way (0 is January); the
        // time-of-day fields keep their earlier values.
        editMyAccountActivity.calendar.set(year, month, dayOfMonth);
        editMyAccountActivity.dateOfBirthText.setText(dateFormat.format(editMyAccountActivity.calendar.getTime()));
        editMyAccountActivity.updateSaveButtonState();
    }
}
