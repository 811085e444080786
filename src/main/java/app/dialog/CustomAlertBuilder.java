/*
 * Builds AlertDialogs in one of two ways. The title, message and button setters only store their
 * text and listeners in public fields, and nothing reaches a dialog until create() reads them.
 * After setItems or setAdapter, create() copies the title and buttons onto the base builder and
 * returns its dialog. Otherwise it inflates layoutResId into a new dialog, fills the title and
 * message views, and wires each button view found. The positive and negative buttons go to click
 * listeners that call the stored listener and then dismiss; the neutral button goes to
 * MultiSelectClickListener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

import app.camera2.MultiSelectClickListener;

/**
 * A helper class to build different  dialogs
 * This class extends {@link AlertDialog.Builder} and shows its content in a custom layout,
 * unless list items or an adapter are set.
 */
public class CustomAlertBuilder extends AlertDialog.Builder {
    /**
     * Set by the list and adapter overrides. When true, create() hands building to the superclass and
     * skips the custom layout.
     */
    public boolean hasCustomAdapter = false;
    /**
     * Only the custom layout shows this; the list and adapter path never passes it to the dialog.
     */
    public String message;
    public String title;
    public Context context;
    /**
     * Captured once in the constructor; the int overloads resolve their string ids through it.
     */
    public Resources resources;
    /**
     * Must name a layout before create() runs without a list or adapter. The default 0 names none, so
     * inflation fails.
     */
    public int layoutResId = 0;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    /**
     * The positive and negative click listeners read these fields when a button is clicked, not
     * during create(), so changing one afterwards still takes effect in the custom layout.
     */
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;

    public CustomAlertBuilder(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public AlertDialog create() {
        if (hasCustomAdapter) {//If list adapter items need to be shown
            // The setters below never call the superclass, so the values are handed to it here; a
            // button whose text is null is left off.
            if (title != null) {
                super.setTitle(title);
            }
            if (positiveText != null) {
                super.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                super.setNegativeButton(negativeText, negativeListener);
            }
            if (neutralText != null) {
                super.setNeutralButton(neutralText, neutralListener);
            }
            return super.create();
        }
        // A separate plain builder makes the dialog, so anything set directly on this builder's
        // superclass is not carried over to it.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Because the parent is null, the layout_ attributes on the layout's root view are
        // ignored.
        final View dialogView =
                LayoutInflater.from(context).inflate(layoutResId, null);

        final Window dialogWindow = alertDialog.getWindow();
        if (null != dialogWindow) {
            // The window's background becomes transparent, with a 50-pixel inset on every side
            // around the inflated layout.
            int topBottomPadding = 50;
            final ColorDrawable transparentBackgroundDrawable = new ColorDrawable(
                    Color.TRANSPARENT);
            final InsetDrawable insetDrawable2 = new InsetDrawable(transparentBackgroundDrawable,
                    topBottomPadding);
            dialogWindow.setBackgroundDrawable(insetDrawable2);
        }
        alertDialog.setView(dialogView);

        // A view missing from the layout is skipped, so a layout may leave out the title, the
        // message or any button. Example: title "Delete", message null and only positiveText "OK"
        // shows the title, hides the message and shows just the positive button.
        final TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        final TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        if (tvMessage != null) {
            if (message != null) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }

        final View btnPositive = dialogView.findViewById(R.id.vPositiveButton);
        // A button is shown and wired once its label is set, as the base builder does; a null
        // listener leaves it only dismissing the dialog.
        if (btnPositive != null) {
            // The label is written before the null check, so a null text clears the view just
            // before it is hidden.
            if (btnPositive instanceof TextView) {
                ((TextView) btnPositive).setText(positiveText);
            }
            if (positiveText != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnPositive.setOnClickListener(new PositiveClickListener(this, alertDialog));
            } else {
                btnPositive.setVisibility(View.GONE);
            }
        }

        // Same rules as the positive button; NegativeClickListener passes BUTTON_NEGATIVE to
        // negativeListener when one is set, then dismisses.
        final View btnNegative = dialogView.findViewById(R.id.vNegativeButton);
        if (btnNegative != null) {
            if (btnNegative instanceof TextView) {
                ((TextView) btnNegative).setText(negativeText);
            }
            if (negativeText != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setOnClickListener(new NegativeClickListener(this, alertDialog));
            } else {
                btnNegative.setVisibility(View.GONE);
            }
        }

        final View btnNeutral = dialogView.findViewById(R.id.vNeutralButton);
        if (btnNeutral != null) {
            if (btnNeutral instanceof TextView) {
                ((TextView) btnNeutral).setText(neutralText);
            }
            if (neutralText != null) {
                btnNeutral.setVisibility(View.VISIBLE);
                // The neutral button is wired through MultiSelectClickListener, which is given
                // this builder, the dialog and 1.
                btnNeutral.setOnClickListener(new MultiSelectClickListener(this, alertDialog,
                        1));
            } else {
                btnNeutral.setVisibility(View.GONE);
            }
        }
        return alertDialog;
    }

    @Override
    public AlertDialog.Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        // Nothing clears the flag, so once items or an adapter are set, every later create() on
        // this builder takes the list path.
        hasCustomAdapter = true;
        // Keeps the adapter and listener on the superclass, where the custom layout never looks.
        // The flag sends create() to super.create() instead.
        super.setAdapter(adapter, listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        // Same switch as setAdapter: the items stay on the superclass and create() takes the list
        // path.
        hasCustomAdapter = true;
        super.setItems(items, listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int messageId) {
        // An unknown id makes getString throw Resources.NotFoundException.
        this.message = resources.getString(messageId);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // The message is kept as a plain String, so styling spans are dropped, and a null argument
        // throws NullPointerException.
        this.message = message.toString();
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(int textId,
                                        DialogInterface.OnClickListener listener) {
        // The button setters only store a label and a listener; create() shows a button only when
        // its label is non-null.
        negativeText = resources.getString(textId);
        negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text.toString();
        negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setNeutralButton(int textId,
                                         DialogInterface.OnClickListener listener) {
        neutralText = resources.getString(textId);
        neutralListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        neutralText = text.toString();
        neutralListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        positiveText = resources.getString(textId);
        positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text,
                                            DialogInterface.OnClickListener listener) {
        positiveText = text.toString();
        positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        this.title = resources.getString(titleId);
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        // As with setMessage, a null title throws and spans are dropped.
        this.title = title.toString();
        return this;
    }
}
