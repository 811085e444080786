/*
 * Builds the chat attachment popup: it inflates the menu layout, sizes and animates it by the
 * requested Y position, and wires each row to a click listener. The row listeners for camera,
 * gallery, document, burn, location and contact each get this dialog, one shared Handler and the
 * ContactShareHost. On a click they swap their row icon to the selected drawable and post the
 * host's action 100 ms later. The burn row is visible only when FeatureFlags.burnMessageEnabled is
 * set.
 */
package app.chat.attachment;

import app.settings.FeatureFlags;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.transition.Transition;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.DashboardNavigationClickListener;

import app.databinding.HomeMenuBaseBinding;
import app.chat.window.ContactShareHost;

import androidx.transition.TransitionValues;

import timber.log.Timber;

public class AttachmentDialog extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;
    public HomeMenuBaseBinding binding;

    /**
     * Reveal transition that records no values and instead animates the whole scene root.
     */
    public static class CircularRevealTransition extends Transition {
        @Override
        public void captureEndValues(TransitionValues transitionValues) {
        }

        @Override
        public void captureStartValues(TransitionValues transitionValues) {
        }

        @Override
        public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
            int width = viewGroup.getWidth();
            int height = viewGroup.getHeight();
            // The radius is the root's diagonal, so the circle growing from the top-left corner
            // covers every corner. A 300 by 400 root gives 500.
            int sqrt = (int) Math.sqrt((height * height) + (width * width));
            Timber.i("" + sqrt, new Object[0]);
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(viewGroup, 0, 0, 0.0f, sqrt);
            createCircularReveal.setDuration(5000L);
            return createCircularReveal;
        }
    }

    public AttachmentDialog(Activity activity, int YPos, ContactShareHost listener, int width, int height) {
        super(activity);
        this.binding = (HomeMenuBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_attachment_dialog, null, false);
        // Unit 1 is dp, so this is the pixel size of one dp. At density 2 the 300 dp fallback
        // height below is 600 px.
        float applyDimension = TypedValue.applyDimension(1, 1.0f, activity.getResources().getDisplayMetrics());
        setContentView(this.binding.getRoot());
        Handler handler = new Handler();
        // The popup has no background and its root is fully transparent, so only the layout's own
        // rows are drawn.
        setBackgroundDrawable(null);
        this.binding.getRoot().setBackground(new ColorDrawable(0));
        // A Y position above 100 means a bottom-anchored popup exactly that tall. A value of 100
        // or less uses the fixed 300 dp height and the upward animation.
        if (YPos > 100) {
            setAnimationStyle(R.style.PopUpWindowAnimBottom);
        } else {
            setAnimationStyle(R.style.PopUpWindowAnimUp);
        }
        if (YPos > 100) {
            setHeight(YPos);
            // The popup spans the full width.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.binding.rowOne.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // Gone, the divider takes up no space here.
            this.binding.divider.setVisibility(View.GONE);
        } else {
            setHeight((int) (applyDimension * 300.0f));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.binding.rowOne.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            this.binding.divider.setVisibility(View.VISIBLE);
        }
        this.binding.rowOne.setOnClickListener(new DashboardNavigationClickListener(this, 1));
        // All row listeners share this one Handler, so their delayed actions run on the thread
        // that built the dialog.
        this.binding.rowSix.setOnClickListener(new AttachmentClickListener(this, handler, listener, 0));
        this.binding.rowTwo.setOnClickListener(new CameraClickListener(this, handler, listener));
        this.binding.rowThree.setOnClickListener(new GalleryClickListener(this, handler, listener));
        if (FeatureFlags.burnMessageEnabled) {
            this.binding.rowFour.setVisibility(View.VISIBLE);
        } else {
            // The hidden burn row is invisible, so it keeps its space. Its listener is still
            // attached below.
            this.binding.rowFour.setVisibility(View.INVISIBLE);
        }
        this.binding.rowFour.setOnClickListener(new BurnClickListener(this, handler, listener));
        this.binding.rowSeven.setOnClickListener(new LocationClickListener(this, handler, listener));
        this.binding.rowFive.setOnClickListener(new ContactClickListener(this, handler, listener));
        // Starts the circular reveal on the root once the popup content is set up.
        androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) this.binding.getRoot(), new CircularRevealTransition());
    }
}
