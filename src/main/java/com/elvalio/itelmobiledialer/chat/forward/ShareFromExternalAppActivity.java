/*
 * Receives text or files shared from other apps, lets the user pick contacts or recent chats, and
 * sends the shared content to each of them. onCreate reads the incoming ACTION_SEND or
 * ACTION_SEND_MULTIPLE intent: text goes straight into sharedText, and files go through a
 * permission request whose callback receives the intent. handleIncomingData turns a URI into a
 * local path in sharedFilePaths, and exits through finishShareActivity when a URI is refused or
 * fails. Recipients are toggled in the shared SelectionManager.INSTANCE, which onCreate empties.
 * forwardMessage broadcasts the text per recipient, requests permission to send the files, opens
 * the dashboard on the chat list or on the single chosen chat, and then closes.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.iftalab.runtimepermission.a.h_2;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.ContactNames;
import broadcast.LocalBroadcast;
import app.chatui.ValueObserver;
import contacts.ContactsListener;
import app.dashboard.actions.DashboardActivityResolver;
import logging.ContactLogger;
import app.dispatch.ActivityUtils;
import app.forward.ContactsSourceFactory;
import app.forward.ForwardAdapter;
import app.forward.ForwardItem;
import app.forward.ListObserver;
import app.forward.MultiFilePermissionCallback;
import app.forward.RecentChatsSourceFactory;
import app.forward.SelectionListener;
import app.forward.SelectionManager;
import app.forward.SendFilesPermissionCallback;
import app.forward.SingleFilePermissionCallback;
import app.media.images.ImageFiles;
import app.settings.AccountConfig;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ShareFromExternalAppActivity extends BaseActivity implements SelectionListener,
        ContactsListener {
    public static final int DEFAULT_VALUE = 0;

    public ArrayList<String> sharedFilePaths;

    public String sharedText;

    public SearchView searchView;

    public TextView selectionText;

    public ForwardAdapter otherAdapter, recentAdapter;

    public ContactsSourceFactory contactViewModel;

    public RecentChatsSourceFactory recentViewModel;

    /**
     * Turns one shared URI into a file path in context.sharedFilePaths. A non-content URI is
     * resolved in place: a file URI by stripping its scheme, anything else through the MediaStore
     * DATA column. If that resolution throws, the code falls through to copying the content. A
     * content URI is copied into a new file under ImageFiles.getReceivedDir(). Any failure outside
     * the resolve step shows a toast and closes the screen.
     */
    public static void handleIncomingData(ShareFromExternalAppActivity context, Uri receivedUri) {
        try {
            if (!receivedUri.toString().startsWith("content://")) {
                try {
                    Timber.w("handleDataFromOtherApps: FileURI:  Received data:  " + receivedUri);
                    String realPath = null;
                    if (receivedUri.toString().startsWith("file://")) {
                        realPath = receivedUri.toString().replace("file://", "");
                    } else {
                        // managedQuery ties the cursor to this activity's lifecycle, and the first
                        // row's DATA column is taken as the path.
                        Cursor cursor = context.managedQuery(receivedUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                       realPath = cursor.getString(column_index);
                    }
                    if (realPath != null) {
                        // A path that resolves inside this app's own data directory is refused: a
                        // toast shows, then the screen closes without adding the path.
                        if (isInsideAppDataDir(context, realPath)) {
                            Toast.makeText(context, R.string.sorry_file_sending_failed, Toast.LENGTH_SHORT).show();
                            context.finishShareActivity();
                            return;
                        }
                        context.sharedFilePaths.add(realPath);
                    }
                    // Returns even when realPath is null, so a URI that resolved to nothing adds
                    // no path and keeps the screen open.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // when the path could not be resolved, the content is copied through the content resolver
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // The extension comes from the MIME type through MimeTypeMap. For a type it does
                // not know, the subtype after the slash is used with any parameters cut off, so
                // application/x-foo; charset=utf-8 gives x-foo.
                String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                        contentResolver.getType(receivedUri));
                if (fileExtension == null) {
                    // A type without exactly one slash leaves the extension null, and the contains
                    // call then throws into the catch below, ending the share with a toast.
                    fileExtension = contentResolver.getType(receivedUri).split("/").length == 2 ? contentResolver.getType(receivedUri).split("/")[1] : fileExtension;
                    if (fileExtension.contains(";")) {
                        fileExtension = fileExtension.split(";")[0];
                    }
                }
                InputStream inputStream = context.getContentResolver().openInputStream(receivedUri);
                // The file name is the current time in milliseconds, a dot and the extension.
                File tempFile = new File(ImageFiles.getReceivedDir(), System.currentTimeMillis() + "." + fileExtension);
                OutputStream output = new FileOutputStream(tempFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                context.sharedFilePaths.add(tempFile.getAbsolutePath());
                Timber.w("handleDataFromOtherApps: ContentURI: " + receivedUri + " Extension: " + fileExtension + " generated file path: " + tempFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.sorry_file_sending_failed, Toast.LENGTH_SHORT).show();
                context.finishShareActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.sorry_file_sending_failed, Toast.LENGTH_SHORT).show();
            context.finishShareActivity();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The separator in the prefix keeps a sibling such as /d/app2 from matching a data dir of
     * /d/app, while /d/app/x does match. If either path cannot be resolved, the IOException counts
     * as inside, so the file is refused.
     */
    private static boolean isInsideAppDataDir(Context context, String path) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    public void onSearchQueryChanged(String query) {
        contactViewModel.search(query);
        recentViewModel.search(query);
        // Unlike the forward screen, the recent list is hidden while the query is empty or null
        // and shown once it has text.
        if (query == null || query.length() == 0) {
            findViewById(R.id.recentListLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.recentListLayout).setVisibility(View.VISIBLE);
        }
    }

    public void markStoragePermissionRequired() {
        // Broadcasts the same storage-permission extra that the forward screen sends when its
        // permission request is granted.
        ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent", "process_un_downlad_file_lack_of_storage_permission", true);
    }

    public void finishShareActivity() {
        // On current Android, getRunningTasks reports only the caller's own tasks, most recent
        // first, so index 0 is this app's front task.
        ActivityManager taskManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = taskManager.getRunningTasks(10);
        boolean destroy = false;
        // destroy is true only when this screen is the sole activity in that task, and only then
        // is last_activity_share logged; the screen finishes either way.
        if (tasks.get(0).numActivities == 1 &&
                tasks.get(0).topActivity.getClassName().equals(getClass().getName())) {
            destroy = true;
        }
        if (destroy) {
            ContactLogger.log("last_activity_share");
        }
        finish();
    }

    public void forwardMessage(View view) {
        SelectionManager selectionManager = SelectionManager.INSTANCE;
        // With no recipient selected, the screen just closes and nothing is sent.
        if (selectionManager.selectedItems.size() > 0) {

            for (ForwardItem item : selectionManager.selectedItems) {
                // The shared text goes out once per selected recipient, each as its own local
                // broadcast; an empty or null text sends nothing.
                if (sharedText != null && sharedText.length() > 0) {
                    // A non-null groupId routes the text to the group message extra; otherwise the
                    // item's phone number gets a one-to-one message.
                    if (item.groupId != null) {
                        String recipient = item.groupId;
                        String text = sharedText;
                        boolean isEncrypted = AccountConfig.rechargeEnabled;

                        Intent myIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                        MessageBag.MessageBagBuilder builder = MessageBag.builder();
                        // The service sends the text under recipient to the group under
                        // senderNumber, as the chat window's group messages carry them.
                        builder.recipient = text;
                        builder.senderNumber = recipient;
                        // type is 1 when AccountConfig.rechargeEnabled is set and 0 otherwise.
                        builder.type = isEncrypted ? 1 : 0;
                        builder.read = true;
                        myIntent.putExtra("outgoinggroupmessage", builder.build());
                        LocalBroadcast.getInstance(
                                ShareFromExternalAppActivity.this).sendBroadcast(myIntent);
                    } else {
                        String recipient = item.phoneNumber;
                        String text = sharedText;
                        boolean isEncrypted = AccountConfig.rechargeEnabled;

                        Intent myIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                        MessageBag.MessageBagBuilder builder = MessageBag.builder();
                        // As in the group branch, the text goes under recipient, and here the
                        // phone number goes under senderName.
                        builder.recipient = text;
                        builder.senderName = recipient;
                        builder.type = isEncrypted ? 1 : 0;
                        builder.read = true;
                        myIntent.putExtra("outgoingmessage", builder.build());
                        LocalBroadcast.getInstance(
                                ShareFromExternalAppActivity.this).sendBroadcast(myIntent);
                    }
                }
            }

            // Files are sent only through SendFilesPermissionCallback; the text broadcasts above
            // do not wait for it.
            if (sharedFilePaths != null && sharedFilePaths.size() > 0) {
                h_2.d(this).b(this, new SendFilesPermissionCallback(this));
            }
            // With several recipients the dashboard opens on the IM tab. With exactly one, it
            // opens that chat directly, passing its number, its group id and the rechargeEnabled
            // flag as KEY_IS_ENCRYPTED.
            if (selectionManager.selectedItems.size() > 1) {
                Intent intent = new Intent(ShareFromExternalAppActivity.this,
                        DashboardActivityResolver.getDashboardActivityClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A fresh action string on each launch keeps this Intent from being equal to an
                // earlier one.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("com.elvalio.itelmobiledialer.show_specific_tab",
                        "com.elvalio.itelmobiledialer.im_tab");
                startActivity(intent);
            } else {
                Intent intent = new Intent(ShareFromExternalAppActivity.this,
                        DashboardActivityResolver.getDashboardActivityClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("KEY_DASHBOARD_TO_OPEN_CHAT", true);
                intent.putExtra("KEY_NUMBER",
                        selectionManager.selectedItems.get(0).phoneNumber);
                intent.putExtra("KEY_GROUP_ID",
                        selectionManager.selectedItems.get(0).groupId);
                intent.putExtra("KEY_IS_ENCRYPTED",
                        AccountConfig.rechargeEnabled);
                startActivity(intent);
            }
            // The share screen closes in both cases once the dashboard has been started.
            finish();

        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactNames.observe(this, this);

        setContentView(R.layout.message_forward_activity_layout);
        // startService can throw, for example IllegalStateException while the app is in the
        // background; that exception is only printed.
        Intent senderIntent = new Intent(this, DialerService.class);
        try {
            startService(senderIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContactNames.observe(this, this);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Created before the permission requests below, whose callbacks receive this activity.
        sharedFilePaths = new ArrayList<>();
        Timber.w("handleDataFromOtherApps: Type :" + type);
        // ACTION_SEND with a text/ type fills sharedText from EXTRA_TEXT. Other single shares and
        // ACTION_SEND_MULTIPLE go through a permission request with the original intent. A null
        // type or any other action leaves sharedText null and sharedFilePaths empty.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                Timber.w("handleDataFromOtherApps: Text: " + intent.getStringExtra(Intent.EXTRA_TEXT));
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            } else {
                h_2.d(this).b(this, new SingleFilePermissionCallback(this, intent));
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            h_2.d(this).b(this, new MultiFilePermissionCallback(this, intent));
        }



        selectionText = findViewById(R.id.selectionName);

        otherAdapter = new ForwardAdapter(this, false);
        recentAdapter = new ForwardAdapter(this, true);

        ((RecyclerView) findViewById(R.id.otherList)).setAdapter(otherAdapter);
        ((RecyclerView) findViewById(R.id.recentList)).setAdapter(recentAdapter);


        // The forwarding panel and button appear only after onItemClicked records a first
        // recipient.
        findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
        findViewById(R.id.fabForward).setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.forward_to));
        }

        // The ViewModels are scoped to this activity, so both sources keep their results across
        // configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);

        contactViewModel = viewModelProvider.get(ContactsSourceFactory.class);
        recentViewModel = viewModelProvider.get(RecentChatsSourceFactory.class);

        contactViewModel.results.observe(this,
                new ListObserver(this, 0));
        recentViewModel.results.observe(this,
                new ValueObserver(this, 1)
        );
        // Both lists load unfiltered on first show, as in the forward screen.
        contactViewModel.search("");
        recentViewModel.search("");

        SelectionManager selectionManager = SelectionManager.INSTANCE;
        // Clears recipients left in the shared singleton by an earlier forward or share screen.
        selectionManager.selectedItems.clear();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
            // Uses the same reflection as the forward screen: it sets the private cursor resource,
            // and on failure prints the exception and keeps the default cursor.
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
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);


            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Routes through onSearchQueryChanged so the recent list's visibility follows
                    // the query along with the filter.
                    onSearchQueryChanged(query);
                    return true;
                }
            });

        }

        return true;
    }

    /**
     * Toggles the item in the shared selection, shows the panel and button only while something is
     * selected, and writes the comma-joined names, such as "A, B". Both lists are then redrawn in
     * full, rather than row by row as on the forward screen.
     */
    @Override
    public void onItemClicked(ForwardItem item) {
        SelectionManager selectionManager = SelectionManager.INSTANCE;
        selectionManager.toggle(item);
        List<ForwardItem> selections = selectionManager.selectedItems;
        StringBuilder selectedNames = new StringBuilder();
        if (selections.size() > 0) {
            findViewById(R.id.forwardingPanel).setVisibility(View.VISIBLE);
            findViewById(R.id.fabForward).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
            findViewById(R.id.fabForward).setVisibility(View.GONE);
        }
        for (int i = 0; i < selections.size(); i++) {
            selectedNames.append(selections.get(i).getDisplayName());
            if (i < (selections.size() - 1)) {
                selectedNames.append(", ");
            }
        }
        selectionText.setText(selectedNames.toString());


        recentAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();

    }
}
