// Stand-in for the EditCodeView OTP code-entry view (an outside library, served by no Maven
// registry): an EditText that holds the code, with only the members the sign-up screen calls.
package com.elvalio.itelmobiledialer.customview.editcodeview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditCodeView extends EditText {
    public Object editCodeListener;

    public EditCodeView(Context context) {
        this(context, null);
    }

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public void setCode(String code) {
        setText(code);
    }

    public String getCode() {
        return getText().toString();
    }

    public void clearCode() {
        setText("");
    }

    public void setEditCodeListener(Object listener) {
        editCodeListener = listener;
    }
}
