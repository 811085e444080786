/*
 * Runs the dial pad screen: it picks a layout by the configured GUI type, adds a contact list
 * fragment and a keypad fragment, and shows SIP registration state and account balance. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, sends registration and
 * balance updates to updateRegistrationStatus and updateBalance. When the keypad asks to be hidden
 * through onControlRequest, the keypad slides away, a floating button grows in, and the toolbar
 * search view opens filled with the typed number. Search text and incoming message strings go to
 * the contact fragment as a filter, but only when that fragment implements UnreadTracker.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import app.settings.ScreenGuiConfig;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.camera.core.e2_2;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.interfaces.Controllable;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.settings.DialerVariantConfig;
import app.contacts.list.ChatViewHolder;
import app.account2.UserSession;
import app.contacts3.MessageListener;
import search.UnreadTracker;
import dialer.input.DialerClickListener;
import dialer.input.DialerFragment;
import registration.RegistrationStatus;

import java.lang.reflect.Field;
import java.util.Locale;

public class DialPadActivity extends BaseActivity implements Controllable, MessageListener {
    /**
     * Created in onCreate; onControlRequest reads its dialPadView number to fill the search query.
     */
    public DialerFragment keyPadFragment;

    /**
     * Set only in onCreateOptionsMenu and stays null if the menu has no search item, so each use
     * is null-checked.
     */
    public SearchView searchView;
    public FrameLayout keyPadHolder;
    public FloatingActionButton fabShowDialPad;
    /**
     * Looked up only for the original-style layouts, so it stays null for Vertex, Amber,
     * ExpressCloudTalk and Alaap.
     */
    public View keyPadHolderMother;
    /**
     * findViewById returns null when a layout lacks this view; updateRegistrationStatus checks for
     * that.
     */
    public TextView registrationStatusTextView;
    public TextView balanceTextView;
    public Fragment contactFragment;

    public static void start(Context ctx) {
        androidx.activity.result.d_2.d(ctx, DialPadActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout;
        // ExpressCloudTalk, Amber and Vertex share the vertex layout and Alaap has its own; every
        // other type, STV for example, gets the original layout.
        switch (ScreenGuiConfig.guiType) {
            case ExpressCloudTalk:
            case Amber:
            case Vertex:
                layout = R.layout.dial_pad_layout_vertex;
                break;
            case Alaap:
                layout = R.layout.dial_pad_layout_alaap;
                break;
            default:
                layout = R.layout.dial_pad_layout_original;
                break;
        }

        setContentView(layout);

        // Matches exactly the types that got the original layout in the switch above, so the
        // keypad holder is sized only for that layout.
        if (!(ScreenGuiConfig.guiType == GuiType.Vertex)
                && !(ScreenGuiConfig.guiType == GuiType.Amber)
                && !(ScreenGuiConfig.guiType == GuiType.ExpressCloudTalk)
                && !(ScreenGuiConfig.guiType == GuiType.Alaap)) {
            keyPadHolderMother = findViewById(R.id.keyPadHolderMother);
            keyPadHolder = findViewById(R.id.keyPadHolder);

            ViewGroup.LayoutParams layoutParams = keyPadHolder.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The keypad takes 65% of the screen height: on a 1920-pixel display, 1920 * 0.65 =
            // 1248 pixels, and the int cast drops any fraction.
            layoutParams.height = (int) (displayMetrics.heightPixels * 0.65);
            keyPadHolder.setLayoutParams(layoutParams);
        }

        // STV and Alaap title the toolbar with the dial pad string, and Alaap uses the options
        // variant; all other types show the app name.
        if (ScreenGuiConfig.guiType == GuiType.STV) {
            ToolbarHelper.setupToolbar(DialPadActivity.this, getString(R.string.dialPad), true);
        } else if (ScreenGuiConfig.guiType == GuiType.Alaap) {
            ToolbarHelper.setupToolbarWithOptions(DialPadActivity.this, getString(R.string.dialPad), false, true);
        } else {
            ToolbarHelper.setupToolbar(DialPadActivity.this, getString(R.string.app_name), true);
        }

        fabShowDialPad = findViewById(R.id.fabShowDialPad);
        fabShowDialPad.setOnClickListener(new DialerClickListener(this, 0));
        // Starts at zero scale so the button is invisible until onControlRequest animates it to
        // full size.
        fabShowDialPad.setScaleX(0);
        fabShowDialPad.setScaleY(0);

        registrationStatusTextView = findViewById(R.id.registrationStatusTextView);
        balanceTextView = findViewById(R.id.balanceTextView);

        TextView tvAppBalance = findViewById(R.id.tvAppBalance);
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
            tvAppBalance.setTextColor(getResources().getColor(R.color.white));
        }

        // The contact fragment is told through its arguments that it is listing for the dial pad.
        Bundle contactArguments = new Bundle();
        contactArguments.putSerializable("KEY_CONTACT_TYPE", ContactType.DIAL_PAD);
        contactFragment = new ChatViewHolder();
        contactFragment.setArguments(contactArguments);
        keyPadFragment = new DialerFragment();

        // A newly created fragment has no tag yet, so getTag() gives null here; the keypad gets a
        // fixed tag so it can be found later.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contactHolder, contactFragment, contactFragment.getTag())
                .commit();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.keyPadHolder, keyPadFragment, "KeyPadFragmentTag")
                .commit();

        View topLinearLayout = findViewById(R.id.topLinearLayout);
        // The top bar is visible only for ExpressCloudTalk.
        if (ScreenGuiConfig.guiType == GuiType.ExpressCloudTalk) {
            topLinearLayout.setVisibility(View.VISIBLE);
        } else {
            topLinearLayout.setVisibility(View.GONE);
        }

        // Seeds the views from the current SIP flag and stored balance before any broadcast
        // arrives.
        updateRegistrationStatus(SIPProvider.registered);
        updateBalance();

        // Both actions go to the same receiver, and LocalBroadcastManager delivers only broadcasts
        // sent inside this process.
        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
    }

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras are ignored. The registration key is checked first, so an
            // intent that carries both keys never refreshes the balance.
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                if(bundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                    boolean registrationStatus = bundle.getBoolean("com.elvalio.itelmobiledialer.message.update_registration_image");
                    updateRegistrationStatus(registrationStatus);
                } else if(bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                    updateBalance();
                }
            }

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);

        MenuItem menuItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Reset on every menu inflation so a search view from an earlier menu is not reused.
        searchView = null;
        if (menuItem != null) {
            searchView = (SearchView) menuItem.getActionView();

            AutoCompleteTextView searchTextView = searchView.findViewById(com.facebook.R.id.search_src_text);
            // swap the search field's cursor drawable through the private TextView field
            try {
                // Reflection on a private TextView field swaps the cursor drawable; if the lookup
                // or set fails, the stack trace is printed and the default cursor stays.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
            // Hidden at first; onControlRequest shows it once the keypad is hidden.
            searchView.setVisibility(View.GONE);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView default.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // A null query is turned into an empty string, so the filter never receives
                    // null.
                    if (TextUtils.isEmpty(s)) {
                        forwardSearchText("");
                    } else {
                        forwardSearchText(s);
                    }
                    return true;
                }
            });
            searchView.postDelayed(new e2_2(this, 11), 100);
        }

        return true;
    }

    @Override
    public void onControlRequest(ControlRequestType controlRequestType) {
        // Only the hide-keypad request is handled; every other request type is ignored.
        if (controlRequestType == ControlRequestType.CHANGE_GUI_TO_HIDE_KEY_PAD) {
            if (ScreenGuiConfig.guiType == GuiType.Alaap) {
                // The Alaap layout closes the screen instead of sliding the keypad away.
                finish();
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Translating by the full screen height moves the keypad holder below the visible
                // area over 500 ms.
                int transAmount = (displayMetrics.heightPixels);
                // Vertex, Amber and ExpressCloudTalk layouts have no keyPadHolderMother.
                if (keyPadHolderMother != null) {
                    keyPadHolderMother.animate().translationY(transAmount).setDuration(500);
                }

                fabShowDialPad.setVisibility(View.VISIBLE);
                fabShowDialPad.animate().scaleX(1).scaleY(1).setDuration(250);

                if (searchView != null) {
                    searchView.setVisibility(View.VISIBLE);
                    searchView.setIconified(false);
                    // Setting the query without submitting fires onQueryTextChange, which filters
                    // the contacts by the typed number.
                    searchView.setQuery(keyPadFragment.dialPadView.getNumber(), false);
                }
            }
        }
    }

    @Override
    public void onMessage(String unReadMessage) {
        // Message strings reach the contact fragment through the same filter call that search text
        // uses.
        if (contactFragment instanceof UnreadTracker) {
            UnreadTracker unreadTracker = (UnreadTracker) contactFragment;
            unreadTracker.filter(unReadMessage);
        }
    }

    public final void forwardSearchText(String query) {
        if (contactFragment instanceof UnreadTracker) {
            UnreadTracker unreadTracker = (UnreadTracker) contactFragment;
            unreadTracker.filter(query);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the receiver does not outlive the activity.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    public final void updateBalance() {
        // The shared status text is refreshed even when this layout has no balance view.
        RegistrationStatus.instance.refreshText();

        if (balanceTextView != null) {
            // Produces a leading space, then the label, a space and the balance; Locale.US keeps
            // the formatting the same on every device locale.
            balanceTextView.setText(String.format(Locale.US, " %s %s", PhoneNumberFormatter.getBalanceLabel(), UserSession.getBalance()));
        }
    }

    public final void updateRegistrationStatus(boolean status) {
        // The shared status is updated first; then the text reads registered when true and
        // registering when false.
        RegistrationStatus.instance.setRegistered(status);

        if(registrationStatusTextView != null) {
            if(status) {
                registrationStatusTextView.setText(getResources().getString(R.string.registered));
            } else {
                registrationStatusTextView.setText(getResources().getString(R.string.registering));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the activity and is consumed, whatever the GUI type. Other keys
        // keep their normal handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (ScreenGuiConfig.guiType == GuiType.Vertex || ScreenGuiConfig.guiType == GuiType.Amber) {
            finish();
            return true;
        }

        finish();
        return true;
    }
}
