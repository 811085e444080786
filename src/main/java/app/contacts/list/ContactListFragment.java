/*
 * Builds the contact list screen: a ViewPager of contact pages with a strip of tab labels and
 * icons above it, shaped by the dialer type and GUI type settings read in onCreateView. That
 * method fills the pager and records which page index holds the all, app and favourite lists.
 * onPageSelected, selectAllTab and selectAppTab all go through contactType and updateTabState, so
 * the highlighted tab follows the page shown. Tab clicks go to separate listener objects that call
 * back into this fragment. An options menu is enabled for one dialer variant only, and getInstance
 * keeps one shared fragment in a static field.
 */
package app.contacts.list;

import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.settings.ScreenGuiConfig;
import app.settings.DialerVariantConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.broadcast.CallIndicatorClickListener;
import app.databinding.ContactListBinding;
import ui.widgets.FragmentListPagerAdapter;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.account.AccountActivity;
import com.elvalio.itelmobiledialer.account.editProfile.MultiActionClickListener;
import com.elvalio.itelmobiledialer.block.BlockedContactActivity;
import com.elvalio.itelmobiledialer.contact.FavoriteContactsActivity;
import com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.interfaces.Controllable;
import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * The overall skeleton of the contact list
 */
public class ContactListFragment extends Fragment implements ViewPager.OnPageChangeListener, Controllable {
    //--- Instance related ---
    public static Fragment instance;
    /**
     * Creates the fragment on the first call and caches it in instance, so later calls return that
     * same object unless code outside this method replaces the public field.
     */
    public static Fragment getInstance() {
        if(instance==null) {
            instance = new ContactListFragment();
        }
        return instance;
    }

    //--- Members ---
    public ContactType contactType;

    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreateView, and updateTabState and the select methods dereference it, so they
     * must not run before the view exists.
     */
    public ContactListBinding binding;

    //--- Methods ---
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root from this method and the
        // framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list_multiple_type, container, false);
        // Regular dialers show one of the two add-contact buttons, chosen by GUI type, and open on
        // the app-contacts tab; any other dialer hides both and opens on all.
        if(AccountConfig.dialerType == DialerType.Regular){
            if(ScreenGuiConfig.guiType == GuiType.Amber){
                binding.addContactButton.setVisibility(View.GONE);
                binding.addContactButtonAmber.setVisibility(View.VISIBLE);
            } else {
                binding.addContactButton.setVisibility(View.VISIBLE);
                binding.addContactButtonAmber.setVisibility(View.GONE);
            }

            contactType = ContactType.APP;
            binding.allTabLabel.setText(requireContext().getApplicationContext().getResources().getString(R.string.all));
            binding.appTabLabel.setText(requireContext().getApplicationContext().getResources().getString(R.string.app_contact));
        } else {
            contactType = ContactType.ALL;
            binding.addContactButton.setVisibility(View.GONE);
            binding.addContactButtonAmber.setVisibility(View.GONE);
        }

        binding.viewPager.setSwipeLocked(false);

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        // Stays 1 for the single PBX page and is raised below for the two- and three-page layouts.
        int numberOfTab = 1;

            // Page order and the index fields must agree: Amber regular gives APP 0, FAVORITE 1,
            // ALL 2; other regular gives ALL 0, APP 1; any other dialer has one PBX page at 0,
            // which counts as the all tab. An index of -1 marks a type with no page and can never
            // equal a pager position.
            if (AccountConfig.dialerType == DialerType.Regular) {
                if(ScreenGuiConfig.guiType == GuiType.Amber){
                    pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.APP));
                    pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.FAVORITE));
                    pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.ALL));

                    numberOfTab = 3;
                    allTabIndex = 2;
                    appTabIndex = 0;
                    favoriteTabIndex = 1;
                }else {
                    pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.ALL));
                    pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.APP));

                    numberOfTab = 2;
                    allTabIndex = 0;
                    appTabIndex = 1;
                    favoriteTabIndex = -1;
                }
            }
            else {
                allTabIndex = 0;
                favoriteTabIndex = -1;
                appTabIndex = -1;
                pagerAdapter.fragments.add(ChatViewHolder.newInstance(false, ContactType.PBX));
            }

            // A limit equal to the tab count keeps every other page alive while swiping between
            // tabs instead of rebuilding it.
            binding.viewPager.setOffscreenPageLimit(numberOfTab);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.addOnPageChangeListener(this);

            // The opening tab follows contactType set above: a non-regular dialer goes to page 0
            // as the all tab, a regular Amber one to app page 0, any other regular one to app page
            // 1.
            if (contactType == ContactType.ALL)
                selectAllTab();

            if (contactType == ContactType.APP)
                selectAppTab();

        binding.appTabIcon.setOnClickListener(new CallIndicatorClickListener(this, 2));

        binding.appTabLabel.setOnClickListener(new MultiActionClickListener(this, 1));
        binding.allTabLabel.setOnClickListener(new TabClickHandler(this, 0));
        // Action 0 of TabClickHandler calls selectAllTab on this fragment, from label and icon.
        binding.allTabIcon.setOnClickListener(new TabClickHandler(this, 0));
        // The star selects the favourites page, where this configuration has one (case 2 of
        // AccountActionClickListener is the chat window's and threw here)
        binding.favoriteTabIcon.setOnClickListener(new com.elvalio.itelmobiledialer.account.MultiActionClickListener3(this, 2));
        // The star is hidden unless a favourites page exists, which happens only in the Amber
        // regular layout.
        binding.favoriteTabIcon.setVisibility(favoriteTabIndex < 0 ? View.GONE : View.VISIBLE);

        // Android calls onCreateOptionsMenu for this fragment only when this flag is set, so its
        // menu appears only for the RUSSIAN_CHAT variant.
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            setHasOptionsMenu(true);
        } else {
            setHasOptionsMenu(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The Alaap menu type leaves the menu without this fragment's items.
        if(ScreenGuiConfig.menuGuiType == GuiType.Alaap)
            return;

        inflater.inflate(R.menu.contact_fragment_dashboard, menu);
        // Three items follow AppConfig flags; actionFavorite keeps whatever visibility the menu
        // resource gives it.
        menu.findItem(R.id.actionBlocked).setVisible(AppConfig.blockEnabled);
        menu.findItem(R.id.actionAdvancedSearch).setVisible(AppConfig.advancedSearchEnabled);
        menu.findItem(R.id.menuAccount).setVisible(AppConfig.accountMenuEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the account item returns true itself; the blocked, favourite and search items start
        // their screen and then still fall through to super.
        if(item.getItemId() == R.id.actionBlocked) {
            Context context = getActivity();
            context.startActivity(new Intent(context, BlockedContactActivity.class));
        } else if(item.getItemId() == R.id.actionFavorite) {
            Context context = getActivity();
            context.startActivity(new Intent(context, FavoriteContactsActivity.class));
        } else if(item.getItemId() == R.id.actionAdvancedSearch) {
            AdvancedSearchAndUpdateDesignationActivity.launch(getActivity(), false);
        } else if(item.getItemId() == R.id.menuAccount) {
            startActivity(new Intent(getActivity(), AccountActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Start at -1 and are set in onCreateView.
     */
    public int allTabIndex = -1;
    public int appTabIndex = -1;
    public int favoriteTabIndex = -1;

    @Override
    public void onPageSelected(int position) {
        // The checks are independent; a position that matches no index leaves contactType
        // unchanged. Example: in the Amber layout position 1 equals favoriteTabIndex, so
        // contactType becomes FAVORITE and only the star ends up highlighted.
        if(position == allTabIndex) contactType = ContactType.ALL;
        if(position == appTabIndex) contactType = ContactType.APP;
        if(position == favoriteTabIndex) contactType = ContactType.FAVORITE;

        updateTabState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clears every tab's selected state first, so only the group for contactType is highlighted; a
     * type with no case, such as PBX, leaves all tabs cleared.
     */
    public final void updateTabState(){
        binding.allTabLabel.setSelected(false);
        binding.allTabIcon.setSelected(false);
        binding.appTabLabel.setSelected(false);
        binding.appTabIcon.setSelected(false);
        binding.favoriteTabIcon.setSelected(false);
        switch (contactType) {
            case ALL:
                binding.allTabLabel.setSelected(true);
                binding.allTabIcon.setSelected(true);
                break;
            case APP:
                binding.appTabLabel.setSelected(true);
                binding.appTabIcon.setSelected(true);
                break;
            case FAVORITE:
                binding.favoriteTabIcon.setSelected(true);
                break;
        }

    }

    /**
     * The state and highlight are set here rather than left to onPageSelected, which keeps them
     * right even when the pager is already on the target page and reports no change.
     */
    public final void selectAllTab(){
        contactType = ContactType.ALL;
        updateTabState();
        binding.viewPager.setCurrentItem(allTabIndex);
    }

    public final void selectAppTab(){
        contactType = ContactType.APP;
        updateTabState();
        binding.viewPager.setCurrentItem(appTabIndex);
    }

    /**
     * Accepts control requests without acting on any.
     */
    @Override
    public void onControlRequest(ControlRequestType controlRequestType) {
    }

    /** A row of the phone contacts cursor; its click opens the contact's details (ContactLookupClickListener). */
    public static class ContactListHolder {
        public Fragment fragment;
        public android.database.Cursor cursor;
    }

    /** A blocked number's row; its button unblocks it (app.contactsync.ActionClickListener 0). */
    public static class NumberHolder {
        public String number;
    }
}
