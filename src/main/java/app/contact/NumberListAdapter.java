/*
 * Binds a contact's phone numbers to list rows, reusing each row's NumberItemHolder through the
 * view tag. Every bind sets the ContactNumber and the holder's ContactActions callback on the data
 * binding, applies the hidden flag and the AppConfig and f_2.l switches to the row's panels, and
 * attaches a CopyNumberListener to the title.
 */
package app.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.camera.core.a2_2;

import app.chat.model.CallLauncher;
import app.databinding.BaseOptionPanelBinding;
import app.settings.AppConfig;
import app.binding.BindingInflater;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.List;

import timber.log.Timber;

public class NumberListAdapter extends ArrayAdapter<ContactNumber> {



    /**
     * When true, getView hides the container and footer panels of every row it binds.
     */
    public boolean hidden = false;

    public Context context;

    public NumberListAdapter(Context context, int resource, List<ContactNumber> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NumberItemHolder holder = null;
        // A null convertView means there is no recycled row, so a new binding is inflated and its
        // holder stored as the row's tag for later binds.
        if (row == null) {
            BaseOptionPanelBinding binding = (BaseOptionPanelBinding) BindingInflater.inflate(parent, R.layout.contact_details_number_list_single_item, parent, false);
            holder = new NumberItemHolder(binding);
            row = binding.getRoot();
            row.setTag(holder);
        } else {
            holder = (NumberItemHolder) row.getTag();
        }

        ContactNumber item = getItem(position);
        holder.binding.setPrimaryItem(item);
        holder.binding.setSecondaryItem(holder.sender);
        if (!hidden) {
            holder.binding.container.setVisibility(View.VISIBLE);
            holder.binding.footerLayout.setVisibility(View.VISIBLE);
            if (AppConfig.enabled) {
                holder.binding.imageSix.setVisibility(View.VISIBLE);
            } else
                holder.binding.imageSix.setVisibility(View.GONE);
            // The footer's final visibility follows f_2.l, whatever was set two lines above.
            if (androidx.camera.core.impl.utils.executor.f_2.l)
                holder.binding.footerLayout.setVisibility(View.VISIBLE);
            else
                holder.binding.footerLayout.setVisibility(View.GONE);
        } else {
            holder.binding.container.setVisibility(View.GONE);
            holder.binding.footerLayout.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so a recycled row copies its current item, not the
        // one it showed before.
        holder.binding.titleText.setOnLongClickListener(new CopyNumberListener(holder, item));

        return row;
    }

    public class NumberItemHolder {
        public BaseOptionPanelBinding binding;
        public ContactActions sender = new ContactActions() {
            @Override
            public void sendSms(String number) {
                Timber.i(a2_2.b("sendSMS number ", number));
                // The number is formatted by PhoneNumberFormatter and handed with fixed flags to
                // CallLauncher.placeCall, using the adapter's context field.
                CallLauncher.placeCall(context, PhoneNumberFormatter.format(number), false, false, true, false);
            }
        };


        public NumberItemHolder(BaseOptionPanelBinding binding) {
            this.binding = binding;
        }

        // Context of the enclosing adapter
        Context getAdapterContext() {
            return NumberListAdapter.this.getContext();
        }
    }
}
