package com.koushikdutta.async.http;

import android.app.Activity;

import androidx.appcompat.widget.k_2;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;

import java.util.List;

/** The dashboard's new-chat picker: the picked contact's chat opens. */
public final class v_2 implements ContactPickerCallback {
    public final Object a;

    public v_2(Object a) {
        this.a = a;
    }

    @Override
    public void onContactsPicked(List numbers, List items) {
        k_2.c((Activity) a, numbers);
    }
}
