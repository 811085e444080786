/*
 * One click handler serving four unrelated screens. The constructor stores an activity and a kind,
 * and onClick casts the stored target to the activity type that kind expects and then works on
 * that activity's views. Kind 0 restores the dial pad, kind 1 switches the purchase screen to its
 * top-up view, kind 2 refreshes the sign-up continue button, and any other value opens the contact
 * picker. The constructor does not check that kind and activity match, so a mismatch shows up as a
 * ClassCastException on the first click.
 */
package dialer.input;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.topup.MobileTopUpActivity;

import topup.ContactPickedCallback;

/**
 * Click listener shared by several activities; {@link #kind} selects which activity the
 * target is and what the click does.
 */
public final class DialerClickListener implements View.OnClickListener {

    private static final int KIND_DIALERCLICKLISTENER = 0;
    private static final int KIND_DIALERCLICKLISTENER2 = 1;
    private static final int KIND_DIALERCLICKLISTENER3 = 2;

    /**
     * Selects the branch in onClick; any value other than 0 to 2 falls through to the
     * contact-picker branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast separately in each branch, so it must be the activity type that
     * kind requires.
     */
    public final Object target;

    public DialerClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case KIND_DIALERCLICKLISTENER:
            {
                // Slides the keypad back in, hides the dial-pad button and the search view.
                DialPadActivity dialPadActivity = (DialPadActivity) target;

                // Vertex, Amber and ExpressCloudTalk layouts have no keyPadHolderMother.
                if (dialPadActivity.keyPadHolderMother != null) {
                    dialPadActivity.keyPadHolderMother.animate().translationY(0).setDuration(500);
                }
                // The button shrinks over 250 ms, but the GONE on the next line hides it at once
                // rather than after the animation.
                dialPadActivity.fabShowDialPad.animate().scaleX(0f).scaleY(0f).setDuration(250);
                dialPadActivity.fabShowDialPad.setVisibility(View.GONE);
                // Passes the digits already typed on the keypad to the activity as search text.
                dialPadActivity.forwardSearchText(dialPadActivity.keyPadFragment.numberView.getNumber());
                ViewGroup searchView = dialPadActivity.searchView;
                // searchView can be null, so it is hidden only when present.
                if (searchView != null) {
                    searchView.setVisibility(View.GONE);
                }
                break;
            }
            case KIND_DIALERCLICKLISTENER2:
            {
                GoogleInAppPurchaseActivity purchaseActivity = (GoogleInAppPurchaseActivity) target;

                // Shows the all view and the team-mate section and hides the credit, extra data
                // and bonus month plan views. It leaves topups visible, with both allView and
                // topups enabled.
                purchaseActivity.binding.allView.setVisibility(View.VISIBLE);
                purchaseActivity.binding.teamMate.setVisibility(View.VISIBLE);

                purchaseActivity.binding.credit.setVisibility(View.GONE);
                purchaseActivity.binding.extraData.setVisibility(View.GONE);
                purchaseActivity.binding.bonusMonthPlanOption.setVisibility(View.GONE);
                purchaseActivity.binding.bonusMonthPlanPrice.setVisibility(View.GONE);

                purchaseActivity.binding.topups.setVisibility(View.VISIBLE);

                purchaseActivity.binding.allView.setEnabled(true);
                purchaseActivity.binding.topups.setEnabled(true);
                break;
            }
            case KIND_DIALERCLICKLISTENER3:
            {
                SignUpActivity signUpActivity = (SignUpActivity) target;

                signUpActivity.updateContinueButton();
                break;
            }
            default:
            {
                // Opens the contact picker for all contacts.
                MobileTopUpActivity topUpActivity = (MobileTopUpActivity) target;

                // Starts the picker from the top-up activity with ContactType.ALL, and the
                // ContactPickedCallback holding that activity is handed over to receive the
                // result.
                ContactPickerActivity.startPicker(topUpActivity, ContactType.ALL, null, 1, false, true,
                        new ContactPickedCallback(topUpActivity));
                break;
            }
        }
    }
}
