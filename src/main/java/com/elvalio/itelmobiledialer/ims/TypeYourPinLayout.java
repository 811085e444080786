package com.elvalio.itelmobiledialer.ims;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.helpers.PinLayoutClickListener;

/**
 * Component that dynamically creates, inside this 'LinearLayout', an EditText and
 * some Views, whose positions are based on margins.
 * All views show the placeholder drawable, unless they are filled. If so, they show
 * the filled star drawable.
 *
 * EditText (to get the input values from keyboard)
 *      EditText has a limit of char length (defined by pinLength), its input type comes from
 *      resources, and it requests the keyboard to be shown
 *
 * Views (to show input feedback to user)
 *      One view per PIN char, showing whether that position has been typed.
 *
 */
public class TypeYourPinLayout extends LinearLayout {

    // STATIC
    public static final int INITIAL_INDEX = 0;

    // ATTRIBUTES
    public int pinLength;
    public EditText pinEditText;
    public List<View> pinViews = new ArrayList<>();

    /* Listener of changes in PIN EditText.*/
    public PinListener listener;

    public interface PinListener {
        void onPinChanged(String newPin);
    }

    /**
     * Passing null turns off notifications, because the call is guarded by a null check.
     */
    public void setTypeYourPinInterface(PinListener pl) {
        this.listener = pl;
    }


    public TypeYourPinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public TypeYourPinLayout(Context context, AttributeSet attrs, int defStyleInt) {
        super(context, attrs, defStyleInt);
        setupViews();
    }


    /**
     * Listener for chars typed by user that acts in two ways: first, it changes the image
     * of the view at the changed position to filled (or shows the placeholder, if length decreases).
     * Then it passes the current PIN to the PinListener, if one is set.
     */
    private void setupEditTextPinListener(EditText pinEditText) {
        pinEditText.addTextChangedListener(new TextWatcher() {
            public int beforeChangesLenght = 0;

            @Override
            public void beforeTextChanged(CharSequence pinTyped, int start, int count, int after) {
                // The length before the edit is recorded here so that onTextChanged can tell
                // typing from deleting.
                beforeChangesLenght = pinTyped.length();
            }

            @Override
            public void onTextChanged(CharSequence pinTyped, int start, int before, int count) {
                int currentLenght = pinTyped.length();
                boolean aCharHasBeenTyped = beforeChangesLenght < currentLenght;
                if (aCharHasBeenTyped) {
                    // Growth means the newest character sits at the last index. For example,
                    // length 2 becoming 3 fills the view at index 2. The length filter keeps this
                    // index below pinLength.
                    pinViews.get(currentLenght - 1).setBackgroundResource(R.drawable.ic_star_filled);
                } else {
                    // Shrinking means the views from the new length up to the old length have just
                    // been emptied. For example, length 3 becoming 2 resets the view at index 2 to
                    // the placeholder. Equal lengths leave every view as it is.
                    for (int i = currentLenght; i < beforeChangesLenght; i++) {
                        pinViews.get(i).setBackground(getResources().getDrawable(R.drawable.hidden_chat_pin_placeholder));
                    }
                }
                if (listener != null) {
                    // The listener gets the whole current text on every change, deletions
                    // included.
                    listener.onPinChanged(pinTyped.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }



    /**
     * This method creates the EditText and the views dynamically, and puts them in the linearLayout
     */
    public final void setupViews() {
        // One resource value sets both the input cap and the number of views.
        pinLength = getResources().getInteger(R.integer.type_your_pin_lenght);
        int inputType = getResources().getInteger(R.integer.type_your_pin_input_type);
        int marginBetweenViews = getResources().getDimensionPixelSize(R.dimen.type_your_pin_margins);
        int height = getResources().getDimensionPixelSize(R.dimen.type_your_pin_size);
        int width = getResources().getDimensionPixelSize(R.dimen.type_your_pin_size);

        /* Some attribute to LinearLayout.*/
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnClickListener(new PinLayoutClickListener(this));
        setFocusableInTouchMode(false);

        /* EditText creation (the one that receives the keyboard input).*/
        pinEditText = new EditText(getContext());
        // At 0x0 the EditText is not visible but still takes keyboard input. The star views are
        // the only visible feedback.
        setViewSize(pinEditText, 0, 0); /* Size 0x0 */
        pinEditText.setInputType(inputType);
        // This caps the text at pinLength characters, which matches the size of pinViews, so the
        // index in onTextChanged stays in range.
        pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});

        /* Pack pinEditText and add listener to it.*/
        addView(pinEditText);
        setupEditTextPinListener(pinEditText);
        // This runs before the star views are created. Only pinEditText is needed here, and it
        // already exists.
        showKeyboard();

        /* We also create a array of views and each view represents a digit/dot in the EditText.*/
        for (int currentPos = INITIAL_INDEX + 1; currentPos <= pinLength; currentPos++) {

            /* Create a view and set it's background and size.*/
            View newView = new View(getContext());
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the margin checks below
            // always pass for these views.
            setViewSize(newView, width, height);
            newView.setBackground(getResources().getDrawable(R.drawable.hidden_chat_pin_placeholder));

            /* Every view will have the same left margin (And it's also the margin between views).*/
            if (newView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams par = (ViewGroup.MarginLayoutParams) newView.getLayoutParams();
                int top = par.topMargin;
                int right = par.rightMargin;
                int bottom = par.bottomMargin;

                if (newView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) newView.getLayoutParams();
                    // Every view gets a left margin. This gives a gap before the first view and
                    // between neighbours.
                    params.setMargins(marginBetweenViews, top, right, bottom);
                    newView.requestLayout();
                }
            }

            /* Last view also gets a right margin.*/
            boolean isLastView = currentPos == pinLength;
            if (isLastView) {
                if (newView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams par = (ViewGroup.MarginLayoutParams) newView.getLayoutParams();
                    int leftMargin = par.leftMargin;
                    int topMargin = par.topMargin;
                    int bottomMargin = par.bottomMargin;

                    if (newView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) newView.getLayoutParams();
                        // Only the last view gets a right margin, so the row has equal space on
                        // both ends. With a margin of 8 px and 4 views, there is 8 px before each
                        // view and 8 px after the last.
                        params.setMargins(leftMargin, topMargin, marginBetweenViews, bottomMargin);
                        newView.requestLayout();
                    }
                }
            }

            /* Add view to list of views and to LinearLayout.*/
            pinViews.add(newView);
            addView(newView);

        }
    }




    /**
     * Method to get focus and show keyboard for the EditText
     */
    public final void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and pinEditText is null until setupViews has created
        // it.
        if (inputMethodManager != null && pinEditText != null) {
            inputMethodManager.showSoftInput(pinEditText, 0);
            pinEditText.requestFocus();
        }
    }




    /**
     * Method to set view size.
     */
    public final void setViewSize(View view, int width, int height) {
        // This replaces any existing layout params. Width and height are pixel sizes or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }


}
