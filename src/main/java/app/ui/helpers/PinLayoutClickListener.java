/*
 * Raises the soft keyboard for the PIN entry layout when the view it is attached to is clicked.
 */
package app.ui.helpers;

import android.view.View;

import com.elvalio.itelmobiledialer.ims.TypeYourPinLayout;

public class PinLayoutClickListener implements View.OnClickListener {
    public final TypeYourPinLayout pinLayout;

    public PinLayoutClickListener(TypeYourPinLayout pinLayout) {
        this.pinLayout = pinLayout;
    }

    @Override
    public void onClick(View v) {
        pinLayout.showKeyboard();
    }
}
