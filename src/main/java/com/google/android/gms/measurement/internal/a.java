package com.google.android.gms.measurement.internal;

import android.widget.EditText;

import androidx.arch.core.util.Function;

import calllog.CallLogItem;
import calllog.CallRecord;

/** The app's small shared helpers, as the shrinker placed them in this package. */
public final class a {
    /** Call log rows as list items, outside selection mode. */
    public static final Function<CallRecord, CallLogItem> a_4 = record -> CallLogItem.fromRecord(record, false);

    /** The length of the field's text. */
    public static int a(EditText field) {
        return field.getText().length();
    }
}
