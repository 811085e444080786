/*
 * Binds a list of contacts to tiles, each showing a name and a profile image and dispatching
 * clicks. The list is assigned from outside and stays null until then.
 */
package dashboard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import sdk.core.SdkHelper;

import java.util.List;

import app.broadcast.ClickDispatcher;

public class ShortcutAdapter extends RecyclerView.Adapter {

    /**
     * Always the Activity given to the constructor, which onBindViewHolder relies on when it casts
     * this back.
     */
    public Context context;

    public List<Contact> contacts;


    public ShortcutAdapter(Activity activity) {

        this.context = activity;
    }


    public class ShortcutViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;

        public ShortcutViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            imageView = view.findViewById(R.id.ivProfileImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first assignment, counts as empty.
        return (contacts == null ? 0 : contacts.size());
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        final Contact contact = contacts.get(position);

        String name = contact.name;
        // The fallback also goes to loadFileOrInitials, so a contact without a name uses its
        // number there too.
        if (name == null)
            name = contact.number;


        viewHolder.nameView.setText(name);

        ImageUtil.loadFileOrInitials((Activity) context,
                SdkHelper.getFilePath(contact.number), viewHolder.imageView, name);


        // ClickDispatcher gets this adapter, the bound contact and 3. A new listener is set on
        // every bind, so a recycled view acts on the contact it currently shows.
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(this, contact, 3));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.single_dashboard_shortcut_item, parent, false);
        // Only this holder type is ever created, so the cast in onBindViewHolder holds.
        return new ShortcutViewHolder(view);
    }
}
