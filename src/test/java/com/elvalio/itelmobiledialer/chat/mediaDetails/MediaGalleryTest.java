package com.elvalio.itelmobiledialer.chat.mediaDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import com.cybtel.app.R;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.chat.MessageRepository;
import app.media2.DocumentFragment;
import app.message.MessageEntry;
import broadcast.LocalBroadcast;
import localserver.SignallingServer;

/**
 * Media gallery (C9): in the chat with B, the menu's media item opens the gallery of that chat,
 * whose documents tab lists the document stored in the chat's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MediaGalleryTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";

    private SignallingServer server;
    private ServiceController<DialerService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (server != null) {
            server.stop();
        }
        // The database outlives the test (a static instance): the document's row goes with it
        AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM messages WHERE number=?", new Object[]{B});
    }

    @Test
    public void listsTheChatsDocuments() throws Exception {
        server = new SignallingServer(Collections.singletonMap(A, "secret1"));
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        LocalBroadcast.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File document = new File(app.getCacheDir(), "minutes.pdf");
        document.createNewFile();
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM messages WHERE number=?", new Object[]{B});
            MessageEntry sent = new MessageEntry();
            sent.number = B;
            sent.groupId = "";
            sent.callerId = "gallery-doc-1";
            sent.ocid = sent.callerId;
            sent.content = "senderSendFILESender:{{{" + document.getAbsolutePath() + "}}}";
            sent.filePath = document.getAbsolutePath();
            sent.time = 1000L;
            MessageRepository.instance.insertMessageIfNew(sent);
            return null;
        }).get();
        SIPProvider.registered = false;
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(A); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(A));

        Intent open = new Intent(app, ChatWindowActivity.class).putExtra(ChatWindowActivity.KEY_NUMBER, B);
        ChatWindowActivity chat = Robolectric.buildActivity(ChatWindowActivity.class, open).setup().get();
        for (int i = 0; i < 100 && chat.sendButton == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The menu, then its media item
        chat.findViewById(R.id.ivMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.media));
        Intent gallery = null;
        for (int i = 0; i < 100 && gallery == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            gallery = shadowOf(chat).getNextStartedActivity();
        }
        assertNotNull(gallery);
        assertEquals(MediaDetailsActivity.class.getName(), gallery.getComponent().getClassName());

        MediaDetailsActivity screen = Robolectric.buildActivity(MediaDetailsActivity.class, gallery).setup().get();
        screen.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        DocumentFragment documents = (DocumentFragment) ((MediaDetailsActivity.MediaPagerAdapter) screen.viewPager.getAdapter()).fragments.get(1);
        for (int i = 0; i < 100 && documents.documents.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, documents.documents.size());
        assertEquals(document.getAbsolutePath(), documents.documents.get(0).filePath);
    }
}
