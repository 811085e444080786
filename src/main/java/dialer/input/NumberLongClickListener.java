/*
 * Long-click handler for the number view. It inflates a tooltip layout into a focusable popup and
 * measures it so it can be centred horizontally just below the view's middle. It then shows the
 * popup and wires its copy, paste and select-all buttons. The copy and paste listeners receive the
 * popup so they can dismiss it, while select-all goes to ProfileActionClickListener2 with code 4.
 */
package dialer.input;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener2;

import timber.log.Timber;

/**
 * Shows a copy/paste/select-all tooltip popup near the long-pressed number view.
 */
public final class NumberLongClickListener implements View.OnLongClickListener {

    public final DialerFragment DialerFragmentowner;

    public NumberLongClickListener(DialerFragment DialerFragmentowner) {
        this.DialerFragmentowner = DialerFragmentowner;
    }

    @Override
    public final boolean onLongClick(View view) {

        DialerFragment DialerFragmentowner = this.DialerFragmentowner;
        Timber.i("nvNumber onLongClick called");

        // Create and show a custom popup menu near the nvNumber view
        Context context = DialerFragmentowner.requireContext();
        PopupWindow popup = new PopupWindow(context);
        View popupView = DialerFragmentowner.getLayoutInflater().inflate(R.layout.tooltip_layout, null);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup that has a background drawable, set below, is dismissed by a touch
        // outside it.
        popup.setFocusable(true);
        popup.setContentView(popupView);


        popup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

        // Calculate the appropriate position
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content is measured by hand because the popup has not been laid out yet, and its
        // size is needed to place it.
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        // Centres the popup on the view. A view spanning x 100 to 500 with a 200 px wide popup
        // gives 300 - 100 = 200.
        int xOffset = anchorRect.centerX() - (popupWidth / 2);

        // Starts from the view's vertical middle. With top 800 and height 100, bottom 900 gives
        // 900 - 50 = 850.
        int baseOffset = anchorRect.bottom - (anchorRect.height() / 2);
        // 16 dp in pixels, for example 48 at density 3, which would put the popup at y 898.
        int verticalSpacing = (int) (16 * DialerFragmentowner.getResources().getDisplayMetrics().density); // 16dp spacing
        int finalOffset = baseOffset + verticalSpacing;
        popup.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, finalOffset);


        // The copy and paste listeners share this popup instance, so either one can close it after
        // acting.
        popupView.findViewById(R.id.copy_button).setOnClickListener(new CopyClickListener(DialerFragmentowner, popup));
        popupView.findViewById(R.id.paste_button).setOnClickListener(new PasteClickListener(DialerFragmentowner, popup));
        popupView.findViewById(R.id.select_all_button).setOnClickListener(new ProfileActionClickListener2(DialerFragmentowner, 4));

        // Returning true consumes the long press.
        return true;
    }
}
