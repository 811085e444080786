package com.elvalio.itelmobiledialer.contact.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.account2.UserSession;
import app.chat.ContactQueries;
import app.chat.handlers.ViewClickListener;
import app.contact.PickerMode;
import app.contacts.list.ContactListItem;
import app.database.dao.SubscriberDaoImpl;

/**
 * Picks contacts: all stored contacts, or only app users (ContactType.APP), searchable by name
 * or number. With a limit of one a tap picks at once; otherwise contacts are ticked up to the
 * limit and the done button hands them over. Numbers given as already chosen (for example a
 * group's members) are left out. The result goes to the ContactPickerCallback the opener gave.
 */
public class ContactPickerActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "contact_picker_type";
    public static final String EXTRA_EXCLUDED = "contact_picker_excluded";
    public static final String EXTRA_MAX = "contact_picker_max";
    public static final String EXTRA_MODE = "contact_picker_mode";

    /** The opener's callback; it can't travel in the intent, so it waits here while the picker is open. */
    public static ContactPickerCallback pendingCallback;

    public ContactType contactType = ContactType.ALL;
    public PickerMode mode = PickerMode.CHAT;
    public int maxSelection = 1;
    public final Set<String> excludedNumbers = new HashSet<>();
    public final List<ContactListItem> allItems = new ArrayList<>();
    public final List<ContactListItem> shownItems = new ArrayList<>();
    public final List<ContactListItem> selectedItems = new ArrayList<>();
    public ContactPickerCallback callback;
    public PickerBinding binding;
    public PickerAdapter adapter;

    public static void start(Context context, ContactType type, Object excluded, int maxSelection,
                             boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, ContactPickerActivity.class);
        intent.putExtra(EXTRA_TYPE, (appUsersOnly ? ContactType.APP : type).name());
        intent.putExtra(EXTRA_EXCLUDED, toArray(excluded));
        intent.putExtra(EXTRA_MAX, maxSelection);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Picks the recipients of a new broadcast list (any number of app users). */
    public static void start(Context context, ContactType type, Object excluded, PickerMode mode,
                             boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, ContactPickerActivity.class);
        intent.putExtra(EXTRA_TYPE, (appUsersOnly ? ContactType.APP : type).name());
        intent.putExtra(EXTRA_EXCLUDED, toArray(excluded));
        intent.putExtra(EXTRA_MAX, 0);
        intent.putExtra(EXTRA_MODE, mode.name());
        context.startActivity(intent);
    }

    public static void startPicker(Context context, ContactType type, Object excluded, int maxSelection,
                                   boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        start(context, type, excluded, maxSelection, appUsersOnly, numbersOnly, callback);
    }

    public static void launch(Context context, ContactType type, Object excluded, int maxSelection,
                              boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        start(context, type, excluded, maxSelection, appUsersOnly, numbersOnly, callback);
    }

    public static void pickContacts(Context context, ContactType type, Object excluded, int maxSelection,
                                    boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        start(context, type, excluded, maxSelection, appUsersOnly, numbersOnly, callback);
    }

    public static void open(Context context, ContactType type, Object excluded, int maxSelection,
                            boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        start(context, type, excluded, maxSelection, appUsersOnly, numbersOnly, callback);
    }

    public static void openFromContext(Context context, ContactType type, Object excluded, int maxSelection,
                                       boolean appUsersOnly, boolean numbersOnly, ContactPickerCallback callback) {
        start(context, type, excluded, maxSelection, appUsersOnly, numbersOnly, callback);
    }

    /** The numbers already chosen, given as an array or a list of numbers. */
    private static String[] toArray(Object excluded) {
        if (excluded instanceof String[]) {
            return (String[]) excluded;
        }
        if (excluded instanceof Collection) {
            List<String> numbers = new ArrayList<>();
            for (Object number : (Collection) excluded) {
                numbers.add(String.valueOf(number));
            }
            return numbers.toArray(new String[0]);
        }
        return new String[0];
    }

    /** Clicks of the picker's own views: done and back. */
    public static void handleViewClick(ContactPickerActivity activity, View view) {
        if (view.getId() == R.id.btnPickerDone) {
            activity.deliver();
        } else if (view.getId() == R.id.ivPickerBack) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_picker_activity);
        ContactSelectionHandler.picker = new java.lang.ref.WeakReference<>(this);
        // A picker made anew (the phone turned) keeps the callback its last instance held.
        callback = savedInstanceState == null ? pendingCallback : (ContactPickerCallback) getLastCustomNonConfigurationInstance();
        pendingCallback = null;
        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_TYPE);
        contactType = type == null ? ContactType.ALL : ContactType.valueOf(type);
        maxSelection = intent.getIntExtra(EXTRA_MAX, 1);
        String modeName = intent.getStringExtra(EXTRA_MODE);
        if (modeName != null) {
            mode = PickerMode.valueOf(modeName);
        }
        String[] excluded = intent.getStringArrayExtra(EXTRA_EXCLUDED);
        if (excluded != null) {
            excludedNumbers.addAll(Arrays.asList(excluded));
        }

        binding = new PickerBinding(this);
        adapter = new PickerAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        ViewClickListener clicks = new ViewClickListener(this, 3);
        binding.doneButton.setOnClickListener(clicks);
        binding.backButton.setOnClickListener(clicks);
        binding.doneButton.setVisibility(maxSelection == 1 ? View.GONE : View.VISIBLE);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        n1_2.runOnCachedPool(this::loadContacts);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return callback;
    }

    /** Reads the contacts (app users only for ContactType.APP), leaving out this user and the excluded numbers. */
    public void loadContacts() {
        List<ContactListItem> items = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String myNumber = UserSession.getUserNumber();
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        for (Object row : ContactQueries.getAllContacts()) {
            Contact contact = (Contact) row;
            String number = !TextUtils.isEmpty(contact.phoneNumber) ? contact.phoneNumber : contact.processedNumber;
            if (TextUtils.isEmpty(number) || number.equals(myNumber) || excludedNumbers.contains(number)
                    || excludedNumbers.contains(contact.processedNumber) || !seen.add(number)) {
                continue;
            }
            if (contactType == ContactType.APP && !subscriberDao.existsByNumber(number)) {
                continue;
            }
            ContactListItem item = ContactListItem.fromContact(contact, false);
            item.phoneNumber = number;
            items.add(item);
        }
        runOnUiThread(() -> {
            allItems.clear();
            allItems.addAll(items);
            filter(binding.searchInput.getText().toString());
            binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public void filter(String query) {
        String q = query.trim().toLowerCase(Locale.getDefault());
        shownItems.clear();
        for (ContactListItem item : allItems) {
            if (q.isEmpty() || (item.displayName != null && item.displayName.toLowerCase(Locale.getDefault()).contains(q))
                    || (item.phoneNumber != null && item.phoneNumber.contains(q))) {
                shownItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isSelected(ContactListItem item) {
        return selectedItems.contains(item);
    }

    /** A tap picks at once with a limit of one; otherwise it ticks or unticks up to the limit. */
    public void onItemClicked(ContactListItem item) {
        if (maxSelection == 1) {
            selectedItems.clear();
            selectedItems.add(item);
            deliver();
            return;
        }
        if (selectedItems.remove(item)) {
            // unticked
        } else if (maxSelection > 0 && selectedItems.size() >= maxSelection) {
            ToastUtil.show(getString(R.string.max_selection_reached));
            return;
        } else {
            selectedItems.add(item);
        }
        updateSelectedText();
        adapter.notifyDataSetChanged();
        binding.selectedScroll.post(() -> binding.selectedScroll.fullScroll(View.FOCUS_RIGHT));
    }

    private void updateSelectedText() {
        StringBuilder names = new StringBuilder();
        for (ContactListItem item : selectedItems) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(item.displayName);
        }
        binding.selectedText.setText(names);
    }

    /** Hands the picked numbers and rows to the opener's callback and closes. */
    public void deliver() {
        if (selectedItems.isEmpty()) {
            ToastUtil.show(getString(R.string.no_contacts_selected));
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (ContactListItem item : selectedItems) {
            numbers.add(item.phoneNumber);
        }
        ContactPickerCallback target = callback;
        finish();
        if (target != null) {
            target.onContactsPicked(numbers, new ArrayList<>(selectedItems));
        }
    }

    /** The picker's views. */
    public static final class PickerBinding {
        public final RecyclerView list;
        public final EditText searchInput;
        public final View doneButton;
        public final View backButton;
        public final View emptyView;
        public final HorizontalScrollView selectedScroll;
        public final HorizontalScrollView scrollView;
        public final TextView selectedText;

        public PickerBinding(Activity activity) {
            list = activity.findViewById(R.id.rvPickerContacts);
            searchInput = activity.findViewById(R.id.etPickerSearch);
            doneButton = activity.findViewById(R.id.btnPickerDone);
            backButton = activity.findViewById(R.id.ivPickerBack);
            emptyView = activity.findViewById(R.id.tvPickerEmpty);
            selectedScroll = activity.findViewById(R.id.selectedContactsScroll);
            scrollView = selectedScroll;
            selectedText = activity.findViewById(R.id.tvSelectedContacts);
        }
    }

    /** Rows: picture, name, number and a tick. */
    public final class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_picker_list_single_item_original, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ContactListItem item = shownItems.get(position);
            holder.name.setText(item.displayName);
            holder.number.setText(item.phoneNumber);
            holder.check.setVisibility(maxSelection == 1 ? View.GONE : View.VISIBLE);
            holder.check.setChecked(isSelected(item));
            ImageUtil.loadImageOrInitials(holder.photo, item.photoUri, item.displayName);
            holder.itemView.setOnClickListener(v -> onItemClicked(item));
        }

        @Override
        public int getItemCount() {
            return shownItems.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final ImageView photo;
            public final TextView name;
            public final TextView number;
            public final CheckBox check;

            public Holder(View view) {
                super(view);
                photo = view.findViewById(R.id.ivContactImage);
                name = view.findViewById(R.id.tvContactName);
                number = view.findViewById(R.id.tvContactNumber);
                check = view.findViewById(R.id.cbContactSelected);
            }
        }
    }
}
