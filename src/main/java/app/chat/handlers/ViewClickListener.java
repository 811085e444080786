/*
 * One click handler shared by several screens, picked by action type: it confirms a picked
 * location, switches a group name into edit mode, closes poll creation, forwards contact picker
 * clicks, deletes a dialer digit, opens the news feed, resets the purchase screen, or cancels a
 * date picker. The target is cast to the screen type its action type expects, so a mismatch fails
 * at click time with ClassCastException. Every action type above 6 is handled as the date picker
 * case.
 */
package app.chat.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.f1_2;

import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.newsfeed.NewsfeedActivity;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dialer.input.DialerFragment;
import profile.MoreFragment;

import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select a screen action; every other value cancels a DatePickerDialog target.
     */
    public final int actionType;
    public final Object target;

    public ViewClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                LocationFragment locationFragment = (LocationFragment) target;
                // With no location selected, nothing is reported to the handler and a toast asks
                // for a selection instead.
                if (locationFragment.selectedLocation != null) {
                    locationFragment.locationHandler.onLocationPicked(locationFragment.selectedLocation);
                    // Bottom fragments are hidden only when the host activity implements
                    // Controllable; other hosts keep them shown.
                    if (locationFragment.getActivity() instanceof Controllable) {
                        ((Controllable)locationFragment.getActivity()).handleRequest(Controllable.RequestType.HideBottomFragments);
                    }
                } else {
                    ToastUtil.show(f1_2.h(R.string.select_a_location_first));
                }
                break;
            }

            case 1: {
                GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity) target;
                // Swaps the name label for an editor prefilled with the current name, shows the
                // confirm and cancel icons, hides the edit icon and updating row, then focuses the
                // editor.
                Objects.requireNonNull(groupDetailsKTActivity, "this$0");
                ((EditText) groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setText(groupDetailsKTActivity.groupName);
                ((TextView) groupDetailsKTActivity.findViewById(ViewIds.group_name)).setVisibility(View.GONE);
                ((EditText) groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).setVisibility(View.VISIBLE);
                ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivEditGroupName)).setVisibility(View.GONE);
                ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivConfirmGroupName)).setVisibility(View.VISIBLE);
                ((ImageView) groupDetailsKTActivity.findViewById(ViewIds.ivCancelGroupNameEdit)).setVisibility(View.VISIBLE);
                ((LinearLayout) groupDetailsKTActivity.findViewById(ViewIds.updatingGroupName)).setVisibility(View.GONE);
                ((EditText) groupDetailsKTActivity.findViewById(ViewIds.etGroupName)).requestFocus();
                return;
            }

            case 2: {
                // Finishing the activity is the whole action here; no result is set first.
                Activity a = (PollCreationActivity) target;
                a.finish();
                break;
            }

            case 3:
                // Both the screen and the clicked view go to the picker's static handler, so it
                // can tell which view fired.
                ContactPickerActivity.handleViewClick((ContactPickerActivity) target, v);
                break;
            case 4: {
                DialerFragment fragment = (DialerFragment) target;
                NumberView numberView = fragment.numberView;

                Objects.requireNonNull(numberView);
                // Works as backspace at the cursor: removes the character just before
                // selectionStart and moves the cursor back by one.
                String inNumber = numberView.getText().toString();
                int length = inNumber.length();

                int selectionStart = numberView.getSelectionStart();

                // A cursor at 0, or -1 when there is no selection, deletes nothing.
                if (selectionStart > 0) {
                    if (selectionStart < length) {

                        // Example: text 12345 with cursor at 3 becomes 1245 with cursor at 2.
                        numberView.setText(inNumber.substring(0, selectionStart - 1)
                                .concat(inNumber.substring(selectionStart, length)));
                        numberView.setSelection(selectionStart - 1);
                    } else {
                        // A cursor at the end drops the last character and keeps the cursor at the
                        // new end, so 123 becomes 12 with cursor at 2.
                        numberView.setText(inNumber.substring(0, length - 1));
                        numberView.setSelection(numberView.length());
                    }
                }

                break;
            }
            case 5: {
                final MoreFragment moreFragment = (MoreFragment) target;
                Objects.requireNonNull(moreFragment, "this$0");
                // Starts the news feed from the fragment's context, so the fragment must be
                // attached when clicked.
                Intent startNewsFeed = new Intent(moreFragment.getContext(), NewsfeedActivity.class);
                moreFragment.startActivity(startNewsFeed);
                break;
            }
            case 6:
                // Puts the purchase screen back as GoogleInAppPurchaseActivity's OK does: the all
                // and top-up views shown and enabled, the progress bar shown, the credit, data and
                // bonus plan views hidden.
                GoogleInAppPurchaseActivityV4 googleInAppPurchaseActivityV4 = (GoogleInAppPurchaseActivityV4) target;
                googleInAppPurchaseActivityV4.binding.allView.setVisibility(View.VISIBLE);
                googleInAppPurchaseActivityV4.binding.progressBar.setVisibility(View.VISIBLE);
                googleInAppPurchaseActivityV4.binding.credit.setVisibility(View.GONE);
                googleInAppPurchaseActivityV4.binding.extraData.setVisibility(View.GONE);
                googleInAppPurchaseActivityV4.binding.bonusMonthPlanOption.setVisibility(View.GONE);
                googleInAppPurchaseActivityV4.binding.bonusMonthPlanPrice.setVisibility(View.GONE);
                googleInAppPurchaseActivityV4.binding.topups.setVisibility(View.VISIBLE);
                googleInAppPurchaseActivityV4.binding.allView.setEnabled(true);
                googleInAppPurchaseActivityV4.binding.topups.setEnabled(true);
                break;
            default:
                cancelPicker((DatePickerDialog) target);
        }
    }

    // The picker's own cancel step, through its public methods.
    private static void cancelPicker(DatePickerDialog datePickerDialog) {
        datePickerDialog.tryVibrate();
        // Cancel runs only when the picker currently has a dialog; the vibrate attempt happens
        // either way.
        if (datePickerDialog.getDialog() != null) {
            datePickerDialog.getDialog().cancel();
        }
    }
}
