package app.chatui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerCallback;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.account.editProfile.ViewActionClickListener;

import app.account2.ContactNames;
import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AppConfig;
import ui.widgets.FragmentListPagerAdapter;

import java.util.List;

/**
 * The dashboard's chats tab: the app chats (IM, page 0) and, where SMS is on, the SMS chats
 * (page 1), each with its unread badge on the switcher above the pages.
 */
public class ChatListFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;
    public static final int IM_PAGE = 0;
    public static final int SMS_PAGE = 1;

    public int currentTab = DEFAULT_TAB;
    public TextView imTab;
    public TextView smsTab;
    public TextView imBadgeView;
    public TextView smsBadgeView;
    public LockableViewPager pager;
    public FragmentListPagerAdapter pagerAdapter;
    public Menu optionsMenu;

    /** Unread counts, summed from the pages' lists. */
    public final MutableLiveData<Integer> imUnreadCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> smsUnreadCount = new MutableLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chat_list_controller_fragment, container, false);
        imTab = v.findViewById(R.id.tvIM);
        smsTab = v.findViewById(R.id.tvSMS);
        imBadgeView = v.findViewById(R.id.tvIMIndicator);
        smsBadgeView = v.findViewById(R.id.tvSMSIndicator);
        pager = v.findViewById(R.id.chatListViewPager);

        boolean smsPage = AppConfig.sendSmsEnabled;
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.fragments.add(ChatPageFragment.newInstance(IM_PAGE));
        if (smsPage) {
            pagerAdapter.fragments.add(ChatPageFragment.newInstance(SMS_PAGE));
        } else {
            // One page: nothing to switch between.
            v.findViewById(R.id.chatSwitchController).setVisibility(View.GONE);
        }
        pager.setOffscreenPageLimit(smsPage ? 2 : 1);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentTab);
        // A swipe selects the page's switcher tab the same way a click on it does.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                imTab.setSelected(position == IM_PAGE);
                smsTab.setSelected(position == SMS_PAGE);
                updateMenu(optionsMenu);
            }
        });

        imTab.setSelected(currentTab == IM_PAGE);
        smsTab.setSelected(currentTab == SMS_PAGE);
        imTab.setOnClickListener(new ViewActionClickListener(this, ViewActionClickListener.SHOW_IM_FOR_CHAT_LIST_FRAGMENT));
        smsTab.setOnClickListener(new ClickDispatcher(this, 0));

        imUnreadCount.observe(getViewLifecycleOwner(), new ChatObserver(this, 0));
        smsUnreadCount.observe(getViewLifecycleOwner(), new ValueObserver(this, 0));
        // The dashboard shows the same IM count on its chats tab.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseDashboardActivity) {
            imUnreadCount.observe(getViewLifecycleOwner(), new ChatObserver(activity, 3));
        }

        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat_list, menu);
        updateMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The IM page offers single chat, new group and broadcast; the SMS page only "send SMS".
     */
    public final void updateMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        this.optionsMenu = menu;
        boolean im = currentTab == IM_PAGE;
        setVisible(menu, R.id.action_single_chat, im);
        setVisible(menu, R.id.action_new_group, im);
        setVisible(menu, R.id.action_broadcast_message, im && AppConfig.broadcastEnabled);
        setVisible(menu, R.id.action_send_sms, !im && AppConfig.sendSmsEnabled);
    }

    private static void setVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_single_chat) {
            // The picked app user's chat opens.
            ContactPickerActivity.launch(getActivity(), ContactType.APP, null, 1, true, false, new MultiCallback(this, 0));
            return true;
        }
        if (id == R.id.action_send_sms) {
            ContactPickerActivity.launch(getActivity(), ContactType.ALL, null, 1, false, false, new MultiCallback(this, 0));
            return true;
        }
        if (id == R.id.action_new_group) {
            // The picked app users (two or more) become the new group's members.
            ContactPickerActivity.launch(getActivity(), ContactType.APP, null, 100, true, false, new ContactPickerCallback() {
                @Override
                public void onContactsPicked(List numbers, List items) {
                    if (numbers == null || numbers.size() < 2 || getActivity() == null) {
                        return;
                    }
                    String[] members = new String[numbers.size()];
                    for (int i = 0; i < members.length; i++) {
                        members[i] = String.valueOf(numbers.get(i));
                    }
                    Intent intent = new Intent(getActivity(), GroupChatCreationActivity.class);
                    intent.putExtra("KEY_SELECTED_MEMBERS", members);
                    startActivity(intent);
                }
            });
            return true;
        }
        if (id == R.id.action_broadcast_message) {
            startActivity(new Intent(getActivity(), BroadCastChatCreationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Adds up the unread counts of a page's loaded chats. */
    static int unreadOf(PagedList<ChatListItem> list) {
        int total = 0;
        for (ChatListItem item : list) {
            if (item != null && item.unseenMessageCount != null) {
                try {
                    total += Integer.parseInt(item.unseenMessageCount.trim());
                } catch (NumberFormatException ignored) {
                    // A non-numeric count adds nothing.
                }
            }
        }
        return total;
    }

    /**
     * One page of chats: app chats (message types 0 to 2) or SMS chats (types 3 to 5), newest
     * first.
     */
    public static class ChatPageFragment extends Fragment {
        public int page;
        public ShortcutRegistry adapter;
        /** The names came in while a list was on its way, maybe built before them. */
        public boolean namesCame;

        public static ChatPageFragment newInstance(int page) {
            ChatPageFragment fragment = new ChatPageFragment();
            Bundle args = new Bundle();
            args.putInt("page", page);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            page = getArguments() == null ? IM_PAGE : getArguments().getInt("page", IM_PAGE);
            final View v = inflater.inflate(R.layout.chat_list_page, container, false);
            RecyclerView list = v.findViewById(R.id.list);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ShortcutRegistry(requireActivity(), false);
            list.setAdapter(adapter);
            // "%" matches every chat: the page is the unfiltered list.
            LiveData<PagedList<ChatListItem>> chats = page == SMS_PAGE
                    ? new MediaChatsQuery().loadPagedResults("%")
                    : new AllChatsQuery().loadPagedResults("%");
            chats.observe(getViewLifecycleOwner(), new Observer<PagedList<ChatListItem>>() {
                @Override
                public void onChanged(PagedList<ChatListItem> result) {
                    if (namesCame) {
                        namesCame = false;
                        result.getDataSource().invalidate();
                    }
                    adapter.submitList(result);
                    v.findViewById(R.id.empty_chat_layout).setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                    Fragment parent = getParentFragment();
                    if (parent instanceof ChatListFragment) {
                        ChatListFragment host = (ChatListFragment) parent;
                        (page == SMS_PAGE ? host.smsUnreadCount : host.imUnreadCount).setValue(unreadOf(result));
                    }
                }
            });
            // A row names a contact as ContactNames did when the row was built, and the names come
            // in after the contacts change (maybe after the rows were built again for it): again
            // then, and the list on its way too (its rows maybe built before the names)
            ContactNames.filled.observe(getViewLifecycleOwner(), names -> {
                namesCame = chats.getValue() == null || chats.getValue().getDataSource().isInvalid();
                if (chats.getValue() != null) {
                    chats.getValue().getDataSource().invalidate();
                }
            });
            return v;
        }
    }
}
