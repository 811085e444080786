/*
 * Shows directory search results as rows with a name, a number and message, audio call and
 * add-to-contact buttons. onCreateViewHolder builds a row binding from the inflated layout and
 * throws a NullPointerException naming the first view it cannot find; ContactViewHolder keeps five
 * of that binding's views; onBindViewHolder fills them from the contact at the given position and
 * attaches new click listeners that receive this adapter, the contact and an integer code.
 */
package app.contact2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.ContactCache;
import app.chatui.ActionClickListener;
import app.chatui.TaggedClickListener;
import app.databinding.DirectorySearchItemBinding;
import chat.mention.MentionClickListener;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

import java.util.ArrayList;

public final class ContactSearchAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, so changes the caller makes alter getItemCount and need a
     * notify call before they show.
     */
    public final ArrayList<Contact> contacts;
    public final DirectorySearchFragment.ItemListener listener;

    public ContactSearchAdapter(ArrayList<Contact> contacts, DirectorySearchFragment.ItemListener listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ContactViewHolder.
        ContactViewHolder h = (ContactViewHolder) holder;
        Contact c = contacts.get(position);

        // A null or empty name falls back to processedNumber, so such a row shows the number on
        // both lines.
        h.nameView.setText(TextUtils.isEmpty(c.name) ? c.processedNumber : c.name);
        h.numberView.setText(c.processedNumber);

        // Both visibilities are set because a recycled holder keeps the state of the row it showed
        // before; the button is hidden when processedNumber is already a key in
        // ContactCache.subscriberLookupKeys.
        if(!ContactCache.subscriberLookupKeys.containsKey(c.processedNumber))
            h.addToContactButton.setVisibility(View.VISIBLE);
        else
            h.addToContactButton.setVisibility(View.GONE);

        // Listeners are replaced on every bind so a click refers to the contact now at this
        // position; the integers are passed through unchanged.
        h.addToContactButton.setOnClickListener(new MentionClickListener(this, c, 1));
        h.messageButton.setOnClickListener(new ActionClickListener(this, c, 2));
        h.audioCallButton.setOnClickListener(new TaggedClickListener(this, c, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.koushikdutta.async.f_2.a(parent, R.layout.fragment_directory_search_items, parent, false);
        // id_c is set to each view's ID before that view is fetched, so when one comes back null
        // the nested checks end with id_c naming it; if ivAudioCall is null, the exception names
        // R.id.ivAudioCall.
        int id_c = R.id.callButtonsHolder;
        LinearLayout id_cb = (LinearLayout) androidx.camera.core.impl.utils.b_2.G(view, id_c);

        if (id_cb != null) {
            id_c = R.id.ivAddToContact;
            ImageView id_aca = (ImageView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

            if (id_aca != null) {
                id_c = R.id.ivAudioCall;
                ImageView id_ac = (ImageView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                if (id_ac != null) {
                    id_c = R.id.ivMessage;
                    ImageView id_m = (ImageView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                    if (id_m != null) {
                        id_c = R.id.ivPhoneContactImage;
                        RoundedImageView id_im = (RoundedImageView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                        if (id_im != null) {
                            id_c = R.id.mainContent;
                            RelativeLayout id_rl = (RelativeLayout) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                            if (id_rl != null) {
                                id_c = R.id.tvContactName;
                                TextView id_cn = (TextView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                                if (id_cn != null) {
                                    id_c = R.id.tvPhoneNumber;
                                    TextView id_pn = (TextView) androidx.camera.core.impl.utils.b_2.G(view, id_c);

                                    if (id_pn != null) {
                                        // The binding takes the root as a LinearLayout, so any
                                        // other root type throws ClassCastException here.
                                        LinearLayout rootView = (LinearLayout) view;
                                        DirectorySearchItemBinding binding = new DirectorySearchItemBinding(rootView, id_cb, id_aca, id_ac, id_m, id_im, id_rl, id_cn, id_pn);
                                        return new ContactViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a fetched view was null; getResourceName turns the ID into its
        // resource name for the message.
        String c_name = view.getResources().getResourceName(id_c);
        String s = "Missing required view with ID: ".concat(c_name);

        throw new NullPointerException(s);
    }

    /**
     * Keeps the name, number and three button views; the image, main content and button-holder
     * views of the binding are not kept.
     */
    public  final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView numberView;
        public final ImageView messageButton;
        public final ImageView audioCallButton;
        public final ImageView addToContactButton;

        public ContactViewHolder(DirectorySearchItemBinding directorySearchItemBinding) {

            super(directorySearchItemBinding.root);
            TextView textView = directorySearchItemBinding.tvContactName;
            this.nameView = textView;
            TextView textView2 = directorySearchItemBinding.tvPhoneNumber;
            this.numberView = textView2;
            ImageView imageView = directorySearchItemBinding.ivAddToContact;
            this.addToContactButton = imageView;
            ImageView imageView2 = directorySearchItemBinding.ivAudioCall;
            this.audioCallButton = imageView2;
            ImageView imageView3 = directorySearchItemBinding.ivMessage;
            this.messageButton = imageView3;
        }

        /**
         * Appends the shown number in single quotes to the default holder string.
         */
        @Override
        public String toString() {
            String c = super.toString();
            StringBuilder sb = new StringBuilder();
            sb.append(c);
            sb.append(" '");
            sb.append(this.numberView.getText());
            sb.append('\'');

            return sb.toString();

    }
}
}
