/*
 * Binds a chat bubble that carries a shared contact card: it shows the card's name, phones and
 * emails, loads the card photo, and chooses what a click on the contact area does. The bind
 * methods also copy the shown values into the given ContactMessage (name, number, imageBitmap), so
 * that object ends up holding what the bubble displays. bindContactClick picks between dialling a
 * cached contact, opening the card file, or a permission-first listener; the other methods are
 * independent of it and of each other.
 */
package app.chat.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.ContactCache;
import app.chat.model.ChatMessage;
import app.chat.model.ContactMessage;
import app.media.MessageContentParser;

import ezvcard.VCard;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ContactMessageViewHolder extends FileTransferViewHolder {
    public View contactHolder;
    public TextView contactNameView;
    public TextView contactNumberView;
    public ImageView quickForwardButton;
    public RoundedImageView contactImage2;


    public HashMap<String, List<VCard>> vCardMap = new HashMap<>();

    public ContactMessageViewHolder(View itemView) {
        super(itemView);

        contactHolder = itemView.findViewById(R.id.contactHolder);
        contactImage2 = itemView.findViewById(R.id.ivContactMessageContactImage);
        contactNameView = itemView.findViewById(R.id.tvContactName);
        contactNumberView = itemView.findViewById(R.id.tvContactNumber);
        quickForwardButton = itemView.findViewById(R.id.messageQuickForward);
    }

    public final void bindContactClick(final File vcardFile, final VCard vCard, final String messageId, final ChatMessage m) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(MessageContentParser.VCardTextExtractor.extractPhones(vCard));
        stringBuilder.append(MessageContentParser.VCardTextExtractor.extractEmails(vCard));
        String noNumberEmail = stringBuilder.toString();

        // An empty join means the card has neither phones nor emails. Only the else branch
        // attaches a long-click listener, so this branch clears one left from an earlier bind of
        // this recycled holder.
        if (!TextUtils.isEmpty(noNumberEmail)) {
            contactHolder.setOnLongClickListener(null);

            // Phones and emails are split together, so any email line that results is formatted
            // and looked up exactly like a phone line.
            String[] phones =noNumberEmail.split("\n");
            boolean openContact=true;
            //Loop for all phones
            for (String phone : phones) {

                if (!TextUtils.isEmpty(phone)) {
                    phone= PhoneNumberFormatter.format(phone);

                    if (ContactCache.contactLookupKeys.containsKey(phone)) {// a known contact has this formatted number
                        openContact=false;
                        contactHolder.setOnClickListener(new DialNumberClickListener(this,m,  messageId, phone));
                        // The first line found in the cache wins and later lines are not checked,
                        // so with lines A and B both known, A is dialled.
                        break;

                    }
                }
            }

            // Reached when no line matched the cache, including when every line was empty.
            if(openContact){
                contactHolder.setOnClickListener(new VCardOpenClickListener(this, m, messageId, vcardFile));
            }


        } else {
            contactHolder.setOnClickListener(new VCardPermissionClickListener(this, m, messageId, vcardFile));
            contactHolder.setOnLongClickListener(new MessageLongClickListener2(m));
        }
    }



    /**
     * vCars must be non-null because its size is logged first. The loop keeps the first card whose
     * first photo has bytes. A card without photos or with null photo data resets data to null, so
     * for cards [no photo, photo] data ends as the second card's bytes, and with no photo anywhere
     * it stays null.
     */
    public final void loadContactImage(List<VCard> vCars, ContactMessage contactMessage) {
        Bitmap bitmap;
        //parse image
        Timber.i("vCars size = " + vCars.size());
        byte[] data = null;
        for (VCard vCard : vCars) {

            if (vCard.getPhotos() != null && vCard.getPhotos().size() > 0) {
                data = vCard.getPhotos().get(0).getData();
                if (data == null) {
                    Timber.i("parseImage null data");
                    data = null;
                    Timber.i("parsing contact image failed");
                }
            } else {
                Timber.i("parsing contact image failed");
                data = null;
            }

            if (data != null) {
                break;
            }
        }

        contactImage2.setVisibility(View.VISIBLE);

        Context context = AppContext.getInstance().context;

        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().load(data);
        // Disk and memory caching are switched off here only when the builder has no such setting
        // yet; disk caching is set to NONE again below either way.
        if (!requestBuilder.isDiskCacheStrategySet()) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
        }
        if (!requestBuilder.isSkipMemoryCacheSet()) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true));
        }
        com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions bitmapOptions = new com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions();
        bitmapOptions.crossFade();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestBuilder.transition(bitmapOptions)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .error(R.drawable.person)).into(contactImage2);

        // The bitmap stored on the message is decoded apart from the Glide request.
        // decodeByteArray returns null for bytes it cannot decode, so imageBitmap can be null even
        // when data is not.
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            bitmap = BitmapFactory.decodeResource(f1_2.a_4, R.drawable.person);
        }
        contactMessage.imageBitmap = bitmap;
    }

    public final void bindContactName(VCard vCard, ContactMessage contactMessage) {
        String name = null;
        // Any exception while reading the formatted name is logged and leaves name null, which
        // hides the name view below.
        try {
            name = vCard.getFormattedName().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i(e.getLocalizedMessage());
            Timber.i("parsing contact name failed");
        }

        if (TextUtils.isEmpty(name)) {
            contactNameView.setVisibility(View.GONE);
        } else {
            contactNameView.setVisibility(View.VISIBLE);
            contactNameView.setText(name);
            // contactMessage.name is written only for a non-empty name, so otherwise it keeps
            // whatever value it had.
            contactMessage.name = name;
        }
    }

    public final void bindContactNumber(VCard vCard, ContactMessage contactMessage) {
        String phones = MessageContentParser.VCardTextExtractor.extractPhones(vCard);
        String emails = MessageContentParser.VCardTextExtractor.extractEmails(vCard);
        if (TextUtils.isEmpty(phones)) {
            // With emails only, the view is made visible and shows the emails.
            if (TextUtils.isEmpty(emails)) {
                contactNumberView.setVisibility(View.GONE);
            } else {
                contactNumberView.setVisibility(View.VISIBLE);
                contactNumberView.setText(emails);
            }
        } else {
            contactNumberView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(emails)) {
                contactNumberView.setText(phones);

            } else {
                contactNumberView.setText((new StringBuilder(String.valueOf(phones))).append("\n").append(emails).toString());
            }
        }
        // The number is read back from the view, so in the three visible cases it equals the
        // displayed text, emails included.
        contactMessage.number = contactNumberView.getText().toString();
    }

}
