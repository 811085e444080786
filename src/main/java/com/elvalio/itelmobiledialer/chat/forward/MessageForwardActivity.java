/*
 * Lets the user choose contacts or recent chats to forward the currently selected messages to. Two
 * ViewModel sources feed the recent and other lists, and the toolbar SearchView filters both by
 * the same text. Picks go through the shared SelectionManager.INSTANCE: onCreate empties it, and
 * onItemClicked toggles entries and updates the names line, the forwarding panel and the adapters.
 * forwardMessage reads that same selection and runs a ForwardTaskRunnable on n1_2's pool, first
 * requesting permission when the messages carry attachments. onDestroy clears MessageSelection so
 * the chosen messages do not outlive the screen.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.iftalab.runtimepermission.a.h_2;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.ListResultObserver;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import ui.bridge.UiHost;
import app.chatwindow.MessageSender;
import contacts.ContactsListener;
import broadcast.DialerBroadcaster;
import app.forward.ContactListObserver;
import app.forward.ContactsSourceFactory;
import app.forward.ForwardAdapter;
import app.forward.ForwardItem;
import app.forward.ForwardSelectedAdapter;
import app.forward.RecentChatsSourceFactory;
import app.forward.SelectionListener;
import app.forward.SelectionManager;
import app.permissions.PermissionCallback;
import app.chat2.MessageSelection;
import app.forward.ForwardTaskRunnable;

import java.lang.reflect.Field;
import java.util.List;

public class MessageForwardActivity extends BaseActivity implements SelectionListener,
        ContactsListener {

    public static final int DEFAULT_VALUE = 0;

    public SearchView searchView;

    public TextView selectionText;

    public ForwardAdapter otherAdapter, recentAdapter;

    public ContactsSourceFactory contactViewModel;

    public RecentChatsSourceFactory recentViewModel;

    public ForwardSelectedAdapter selectedAdapter;

    /**
     * NEW_TASK lets a non-Activity Context start this screen, and CLEAR_TOP with SINGLE_TOP brings
     * back an existing instance, dropping anything above it, instead of creating a second copy.
     */
    public static void start(Context fromActivity) {
        Intent myIntent = new Intent(fromActivity, MessageForwardActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fromActivity.startActivity(myIntent);
    }

    @Override
    public void onSearchQueryChanged(String query) {
        contactViewModel.search(query);
        recentViewModel.search(query);
    }

    public void forwardMessage(View view) {
        // The selection is read from the singleton that onItemClicked fills, not from the
        // adapters.
        if (SelectionManager.INSTANCE.selectedItems.size() > 0) {
            // Messages with attachments go through the h_2 permission request first; plain
            // messages go straight to the forwarding task.
            if (MessageSelection.hasAttachments()) {
                h_2.d(this).b(this, new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // On the granted path the storage-permission extra is broadcast on the
                        // dialerguiintent action and GrantedStoragePermission is posted to UiHost
                        // before forwarding begins.
                        Intent myIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                        myIntent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
                        DialerBroadcaster.send(myIntent);
                        UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);
                        ProgressDialog progressDialog = new ProgressDialog(MessageForwardActivity.this);
                        progressDialog.setTitle("Forwarding message...");
                        // Non-cancelable, so the back key cannot dismiss it; the dialog is handed
                        // to the runnable along with this activity and the MessageSender config.
                        progressDialog.setCancelable(false);
                        n1_2.runOnCachedPool(new ForwardTaskRunnable(MessageForwardActivity.this, progressDialog,
                                        MessageSender.getInstance().config, 0));
                    }

                    @Override
                    public void onPermissionRejected() {
                        // On refusal the selection is cleared and the screen closes, so nothing is
                        // forwarded.
                        Toast.makeText(MessageForwardActivity.this, R.string.sorry_file_sending_failed, Toast.LENGTH_LONG).show();
                        MessageSelection.clearSelection();
                        finish();
                    }
                });
            } else {
                // Runs the same task as the granted path, without the permission broadcast and
                // event.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Forwarding message...");
                progressDialog.setCancelable(false);
                n1_2.runOnCachedPool(new ForwardTaskRunnable(this, progressDialog,
                                MessageSender.getInstance().config, 0));
            }
        } else {
            Toast.makeText(this, "No one is selected to forward this message", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_forward_activity_layout);
        selectionText = findViewById(R.id.selectionName);

        // The boolean marks the recent-chats adapter, and onItemClicked refreshes the two lists
        // separately.
        otherAdapter = new ForwardAdapter(this, false);
        recentAdapter = new ForwardAdapter(this, true);

        ((RecyclerView) findViewById(R.id.otherList)).setAdapter(otherAdapter);
        ((RecyclerView) findViewById(R.id.recentList)).setAdapter(recentAdapter);

        // The panel and forward button stay hidden until onItemClicked sees a first selection.
        findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
        findViewById(R.id.fabForward).setVisibility(View.GONE);

        selectedAdapter = new ForwardSelectedAdapter(this);
        RecyclerView selectedRecipientList = findViewById(R.id.selectedRecipientList);
        selectedRecipientList.setAdapter(selectedAdapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.forward_to));
        }

        // The provider is scoped to this activity, so both sources survive configuration changes
        // such as rotation and keep their last results.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);

        contactViewModel = viewModelProvider.get(ContactsSourceFactory.class);
        recentViewModel = viewModelProvider.get(RecentChatsSourceFactory.class);

        contactViewModel.results.observe(this,
                new ListResultObserver(this, 1));
        recentViewModel.results.observe(this,
                new ContactListObserver(this, 0)
        );

        // Empty queries load both lists unfiltered on first show.
        contactViewModel.search("");
        recentViewModel.search("");

        SelectionManager selectionManager = SelectionManager.INSTANCE;
        // The selection lives in a singleton, so entries left from an earlier screen are dropped
        // before this one starts.
        selectionManager.selectedItems.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reset so that a menu without the search item leaves searchView null and skips the setup
        // below.
        searchView = null;
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
            // Reflection swaps the private TextView cursor resource for R.drawable.cursor; if the
            // field cannot be found or set, the exception is only printed and the default cursor
            // stays.
            AutoCompleteTextView autoComplete = (AutoCompleteTextView) searchView.findViewById(com.facebook.R.id.search_src_text);
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(autoComplete, R.drawable.cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (searchView != null) {
            ImageView searchIcon = searchView.findViewById(com.facebook.R.id.search_button);
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);


            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling, because
                    // filtering already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {

                    // Filters on every keystroke, the same as onSearchQueryChanged.
                    contactViewModel.search(query);
                    recentViewModel.search(query);

                    return true;
                }
            });

        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so the chosen messages do not stay selected after the screen is
        // gone, whichever way it closes.
        MessageSelection.clearSelection();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen; every item returns true, so none falls through to
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onItemClicked(ForwardItem item) {
        SelectionManager selectionManager = SelectionManager.INSTANCE;
        // toggle adds or removes the item, and the code below reads the updated list.
        selectionManager.toggle(item);
        List<ForwardItem> selections = selectionManager.selectedItems;
        StringBuilder selectedNames = new StringBuilder();

        // The recipient view, panel and forward button show only while at least one item is
        // selected.
        if (selections.size() > 0) {
            findViewById(R.id.selectedRecipientView).setVisibility(View.VISIBLE);
            findViewById(R.id.forwardingPanel).setVisibility(View.VISIBLE);
            findViewById(R.id.fabForward).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.selectedRecipientView).setVisibility(View.GONE);
            findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
            findViewById(R.id.fabForward).setVisibility(View.GONE);
        }

        // Puts ", " only between entries: picks named A, B and C give "A, B, C", and a single pick
        // gives just its name.
        for (int i = 0; i < selections.size(); i++) {
            selectedNames.append(selections.get(i).getDisplayName());
            if (i < (selections.size() - 1)) {
                selectedNames.append(", ");
            }
        }

        // item.selected after the toggle decides which adapter to refresh. item.position is
        // checked against getItemCount so getCurrentList().get stays in range, and the row is
        // redrawn only if it still holds a matching item.
        if (item.selected) {

            if (recentAdapter.getItemCount() > item.position) {
                ForwardItem recentFw = recentAdapter.getCurrentList().get(item.position);
                if (item.matches(recentFw)) {
                    recentAdapter.notifyItemChanged(item.position);
                }
            }
        } else {
            if (otherAdapter.getItemCount() > item.position) {
                ForwardItem otherFw = otherAdapter.getCurrentList().get(item.position);
                if (item.matches(otherFw)) {
                    otherAdapter.notifyItemChanged(item.position);
                }
            }

            // The other list's row at item.position is redrawn here even when the match check
            // above skipped it.
            otherAdapter.notifyItemChanged(item.position);
        }

        selectionText.setText(selectedNames.toString());
        // The selected-recipient list is redrawn in full because the selection has just changed.
        selectedAdapter.notifyDataSetChanged();

    }


    /** The forward screen as the forward result steps see it: they close it when done. */
    public static final class ForwardActivityState {
        public final MessageForwardActivity activity;

        public ForwardActivityState(MessageForwardActivity activity) {
            this.activity = activity;
        }
    }
}
