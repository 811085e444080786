/*
 * Shows the contacts held in ContactMapper.contacts as a sorted list split into letter sections
 * for one ContactType, and shows an empty-state section when that list is empty. The text and
 * controls of that section depend on the type. onCreateView must run first: it inflates the
 * binding and creates the adapter, and loadData only touches the views once the adapter exists.
 * contactType is read when the adapter is built and again on each empty load, so it should be set
 * before the view is created.
 */
package app.advancedsearch;

import app.contacts.list.ContactListItem;
import app.databinding.ListLoadingBinding2;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.ViewClickListener;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.list.adapter.AdvancedSearchContactListAdapter;

import fragment.LazyFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdvancedSearchContactFragment extends LazyFragment {
    public static final int Flag = 0;
    
    /**
     * Defaults to PBX_FROM_SERVER, which matches none of the cases in loadData, so an empty list
     * of this type keeps the generic text set in onCreateView.
     */
    public ContactType contactType = ContactType.PBX_FROM_SERVER;
    public String searchText = "";
    public ListLoadingBinding2 binding;
    public AdvancedSearchContactListAdapter adapter;

    public AdvancedSearchContactFragment() {
        // This receiver is created but never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey("TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL")) {
                        AdvancedSearchContactFragment.this.adapter.notifyDataSetChanged();
                    } else if (extras.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE")) {
                        AdvancedSearchContactFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public void loadData() {
        // Collections.sort reorders the shared ContactMapper.contacts list itself, not a copy, by
        // name or by processed number.
        Collections.sort(ContactMapper.contacts, ContactNameComparator.INSTANCE);
        // HashSet.add returns true only the first time a letter is added; for Alice, Andy, Bob the
        // section flags come out true, false, true.
        Set<Character> characterSet = new HashSet<>();
        ArrayList<ContactListItem> listData = new ArrayList<>();
        if (ContactMapper.contacts != null) {
            for (Object obj : ContactMapper.contacts) {
                Contact it = (Contact) obj;
                // The first item of each starting letter is flagged as a section start.
                listData.add(ContactListItem.fromContact(it, characterSet.add(Character.valueOf((TextUtils.isEmpty(it.name) ? it.number : it.name).toUpperCase().charAt(0)))));
            }
        }
        // adapter is created in onCreateView right after binding, so a non-null adapter also means
        // the binding exists; before that, the built list is dropped.
        if (this.adapter != null) {
            if (listData.size() == 0) {
                binding.searchSection.noContactFoundSection.setVisibility(View.VISIBLE);
                TextView textView = binding.searchSection.emptyListDescription;
                // Each empty load rewrites visibility and text for the current type: BLOCKED and
                // FAVORITE show a hint with their own message, ALL and APP show the directory
                // search section instead, and other types only make the no-contact section
                // visible.
                switch (contactType) {
                    case BLOCKED:
                        binding.searchSection.directorySearchSection.setVisibility(View.GONE);
                        binding.searchSection.emptyHint.setVisibility(View.VISIBLE);
                        textView.setText(R.string.no_blocked_contact_found);
                        break;
                    case FAVORITE:
                        binding.searchSection.directorySearchSection.setVisibility(View.GONE);
                        binding.searchSection.emptyHint.setVisibility(View.VISIBLE);
                        textView.setText(R.string.no_favourite_contact_found);
                        break;
                    case ALL:
                    case APP:
                        binding.searchSection.directorySearchSection.setVisibility(View.VISIBLE);
                        binding.searchSection.emptyHint.setVisibility(View.GONE);
                        binding.searchSection.directorySearchSection.setOnClickListener(new ViewClickListener(this, 2));
                        break;
                    default:
                        break;
                }
            } else {
                binding.searchSection.noContactFoundSection.setVisibility(View.GONE);
            }
            // swapData runs for empty and non-empty lists alike, after the empty-state views have
            // been set.
            adapter.swapData(listData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With false here, the framework does not call onCreateOptionsMenu for this fragment, so
        // the menu code below stays inactive unless this changes.
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contacts, menu);
        // The blocked-contacts menu entry is shown only when AppConfig.blockContactEnabled is
        // true.
        menu.findItem(R.id.menuBlockedContacts).setVisible(AppConfig.blockContactEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater localInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(localInflater, container, savedInstanceState);
        binding = (ListLoadingBinding2) DataBindingUtil.inflate(localInflater, R.layout.advanced_search_contact_list_fragment_layout, container, false);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.searchSection.emptyListDescription.setText(getString(R.string.noContactFound));
        binding.searchSection.emptyListIcon.setImageResource(R.drawable.ic_no_contact_big);
        // A new adapter is built on every view creation, with the contactType current at that
        // moment.
        adapter = new AdvancedSearchContactListAdapter(getActivity(), contactType);
        GuiType guiType = ScreenGuiConfig.guiType;
        // Only the Vertex and Army GUI types get row dividers; 1 is the vertical orientation
        // constant of DividerItemDecoration.
        if (guiType == GuiType.Vertex || guiType == GuiType.Army) {

            if (getContext() != null) {
                RecyclerView recyclerView = this.binding.recyclerList;
                Context context = getContext();
                recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
            }
        }
        RecyclerView recyclerView = binding.recyclerList;
        getContext();

        // 1 again means vertical, and false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        binding.recyclerList.setNestedScrollingEnabled(false);
        binding.recyclerList.setAdapter(adapter);
        return binding.getRoot();
    }
}
