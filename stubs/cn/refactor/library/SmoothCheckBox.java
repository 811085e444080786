// Stand-in for the SmoothCheckBox view library (cn.refactor.library, on no registry reached
// here): a plain framework CheckBox, without the library's drawn tick animation.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
