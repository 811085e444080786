/*
 * Receives the result of a Glide image load for a contact card. On success the bitmap is embedded
 * in the vCard as a PNG photo, and on failure the card is used without one. In both cases the
 * progress dialog is dismissed and the activity's shareContact runs with the stored exitAfter flag
 * and listener.
 */
package app.chat.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity;

import ezvcard.VCard;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

import app.util.IdentityComparable;

public class ContactShareImageTarget extends SimpleTarget {
    public final ContactShareActivity activity;
    public final ProgressDialog progressDialog;
    public final boolean exitAfter;
    public final VCard card;
    public final IdentityComparable listener;

    public ContactShareImageTarget(ContactShareActivity activity, ProgressDialog progressDialog,
                                   boolean exitAfter, VCard card,
                                   IdentityComparable listener) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.exitAfter = exitAfter;
        this.card = card;
        this.listener = listener;
    }

    // The photo could not be loaded: share the card without it.
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        progressDialog.dismiss();
        activity.shareContact(exitAfter, card, listener);
    }

    @Override
    public void onResourceReady(Object resource,
                  Transition transition) {

        // The resource is cast to Bitmap, so any other resource type throws here.
        Bitmap bitmap = (Bitmap) resource;

        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output; the bytes
            // become the vCard's photo data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            card.addPhoto(new Photo(byteArray, ImageType.PNG));

            // The dialog closes before shareContact runs, in the same order as the failure path.
            progressDialog.dismiss();
            activity.shareContact(exitAfter, card, listener);
        }
    }
}
