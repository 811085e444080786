package app.contacts.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.internal.l_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.list.adapter.ContactListAdapter;

import al.jamil.suvo.alphabetindex.AlphabetIndexView;
import contactlist.ContactListState;
import search.UnreadTracker;

/**
 * One page of contacts (all, app users, favourites, blocked, the dial pad's matches): the paged
 * list with its letter index, its count, and an empty view that fits the page's type.
 */
public class ChatViewHolder extends Fragment implements UnreadTracker {

    public Views binding;
    public ContactListAdapter adapter;
    public AlphabetIndexView alphabetScroller;
    public ContactListViewModel viewModel;
    public ContactType contactType = ContactType.ALL;
    public boolean showSearch;
    /** "none", or "blocking"/"unblocking" while a block change waits for the list to reload. */
    public String blockState = "none";
    public ProgressDialog progressDialog;
    public int itemCount;
    /** The text typed into the search; the directory search starts from it. */
    public String queryText = "";
    public String searchQuery = "";

    /** The page's views. */
    public static class Views {
        public final View root;
        public final RecyclerView recyclerView;
        public final TextView countText;
        public final View loadingView;
        public final View emptyLayout;
        public final TextView messageText;
        public final View actionButton;
        public final View messageLayout;

        public Views(View root) {
            this.root = root;
            recyclerView = root.findViewById(R.id.rv);
            countText = root.findViewById(R.id.contactCount);
            loadingView = root.findViewById(R.id.progressBar);
            emptyLayout = root.findViewById(R.id.emptyLayout);
            messageText = root.findViewById(R.id.messageText);
            actionButton = root.findViewById(R.id.actionButton);
            messageLayout = root.findViewById(R.id.messageLayout);
        }
    }

    public static ChatViewHolder newInstance(boolean showSearch, ContactType contactType) {
        ChatViewHolder fragment = new ChatViewHolder();
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHOW_SEARCH", showSearch);
        args.putSerializable("KEY_CONTACT_TYPE", contactType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            showSearch = args.getBoolean("KEY_SHOW_SEARCH", false);
            if (args.getSerializable("KEY_CONTACT_TYPE") != null) {
                contactType = (ContactType) args.getSerializable("KEY_CONTACT_TYPE");
            }
        }
        View root = inflater.inflate(R.layout.contact_list_page, container, false);
        binding = new Views(root);
        alphabetScroller = root.findViewById(R.id.alphabetIndex);
        adapter = new ContactListAdapter(contactType);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // A touched letter scrolls the list to the first name under it
        alphabetScroller.setTarget(binding.recyclerView);
        binding.loadingView.setVisibility(View.VISIBLE);

        viewModel = new ViewModelProvider(this, new ContactViewModelFactory(contactType)).get(ContactListViewModel.class);
        viewModel.pagedContacts.observe(getViewLifecycleOwner(), new app.forward.ContactListObserver(this, 1));
        // The empty view follows the list: l_2 case 4 picks its message for the page's type.
        viewModel.pagedContacts.observe(getViewLifecycleOwner(), new Observer<PagedList<ContactListItem>>() {
            @Override
            public void onChanged(PagedList<ContactListItem> list) {
                new l_2(new ContactListState(ChatViewHolder.this, list == null ? 0 : list.size(), contactType), 4).run();
            }
        });
        viewModel.names.observe(getViewLifecycleOwner(), new app.contact.ContactListObserver(this, 1));
        return root;
    }

    /** The dial pad's typed number filters the list. */
    @Override
    public void filter(String query) {
        search(query);
    }

    /** Shows the contacts whose name or number contains the text. */
    public void search(String text) {
        searchQuery = text == null ? "" : text;
        queryText = searchQuery;
        if (viewModel != null) {
            viewModel.search(searchQuery);
        }
    }

    /** The list reloaded after a number was blocked: the wait is over. */
    public void onBlockingLoaded() {
        blockState = "none";
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
