package com.cybtel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import app.account2.ContactNames;
import app.contacts.list.ContactListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.customview.editcodeview.EditCodeView;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.upload.UploadManager;

import app.viewids.ViewIds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import app.call.CallManager;
import app.notification.MissedCallNotification;
import app.push.PushReceiver;
import app.tasks3.CallLogFetcher;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEvents;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import sip.call.CallSessionManager;
import com.google.android.material.navigation.NavigationView;
import app.dashboard.actions.BaseDashboardActivity;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import localserver.DriveServer;
import localserver.SignallingServer;
import localserver.WebApiServer;
import localserver.WebSocketServer;

/**
 * The steps a user takes, shared by the job tests. It starts the stand-in servers (signalling,
 * web API, web socket) and points the app's own settings at them, then plays the host: the app
 * runs under the Application its manifest names, starts from the launcher, and each activity or
 * service it starts is brought up in turn, as Android would. Log-in goes through the app's own
 * screens. Other phones are played over the signalling stand-in ({@link Phone}), and in a group
 * call's room over the web socket stand-in ({@link RoomMember}).
 *
 * Use in a test: {@code steps = new UserSteps(A, "secret1", B, "secret2"); steps.logIn(A, "secret1");}
 * and {@code steps.close()} in {@code @After}.
 */
public class UserSteps implements AutoCloseable {
    public final Application app = RuntimeEnvironment.getApplication();
    /** The stand-ins' shared user table: number -> password. */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    public final SignallingServer signalling;
    public final WebApiServer web;
    public final WebSocketServer socket;
    /** Google Drive's stand-in, on a folder of its own for this test. */
    public final DriveServer drive;
    private final File driveFolder;
    private final String webUrl;
    private final String socketUrl;
    private final String driveUrl;
    /** Activities brought up, in the order they were started. */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** Services brought up, by class. */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<Phone> phones = new ArrayList<>();
    /** Who started each activity. */
    private final Map<ActivityController<? extends Activity>, Activity> callers = new HashMap<>();
    /** The PendingIntents sent for a result, and the request codes of the activities they started. */
    private final Set<ShadowActivity.IntentSenderRequest> sent = new java.util.HashSet<>();
    private final Map<ActivityController<? extends Activity>, Integer> senderCodes = new HashMap<>();
    private int senderCode = -1;
    /** Activities paused under another one, resumed when they are in front again. */
    private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();

    /** Starts the stand-ins with these accounts (number, password, number, password, ...). */
    public UserSteps(String... numbersAndPasswords) throws Exception {
        newProcess();
        for (int i = 0; i + 1 < numbersAndPasswords.length; i += 2) {
            users.put(numbersAndPasswords[i], numbersAndPasswords[i + 1]);
        }
        signalling = new SignallingServer(users);
        int port = signalling.start();
        web = new WebApiServer(users);
        web.cdrs = signalling.cdrs;
        signalling.contacts = web.contacts;
        webUrl = web.start();
        socket = new WebSocketServer(users);
        socketUrl = socket.start();
        driveFolder = Files.createTempDirectory("drive").toFile();
        drive = new DriveServer(driveFolder);
        driveUrl = drive.start();
        pointAtStandIns();
    }

    /** The settings the app reads for its servers' addresses. */
    private void pointAtStandIns() {
        app.getSharedPreferences("DialerPreference", Context.MODE_PRIVATE).edit()
                .putString("signalling_server", "127.0.0.1").putInt("signalling_port", signalling.getPort())
                .putString("billing_url", webUrl).putString("websocket_url", socketUrl)
                .putString("drive_url", driveUrl).commit();
    }

    // ---- the host -----------------------------------------------------------------------

    /** Starts the app from the launcher and brings up what it starts; returns the activity in front. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", intent);
        start(intent, -1);
        // The splash shows itself for a moment before it routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow();
    }

    /**
     * Lets the main looper run (and the app's other threads a little), bringing up each activity
     * and service the app starts, until nothing new is started; returns the activity in front.
     */
    public Activity follow() {
        for (int round = 0; round < 50; round++) {
            clearDataIfAsked();
            idle();
            deliverResults();
            destroyFinished();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Robolectric logs each start twice, once with its request code.
            int requestCode = next == null || front() == null ? -1 : shadowOf(front()).getNextStartedActivityForResult().requestCode;
            // Or started by another app's PendingIntent that the front activity sent for a result.
            ShadowActivity.IntentSenderRequest sender = next == null || front() == null ? null : shadowOf(front()).getLastIntentSenderRequest();
            senderCode = sender != null && sender.intentSender instanceof org.robolectric.fakes.RoboIntentSender
                    && shadowOf(((org.robolectric.fakes.RoboIntentSender) sender.intentSender).getPendingIntent()).isActivity()
                    && sent.add(sender) ? sender.requestCode : -1;
            requestCode = senderCode >= 0 ? senderCode : requestCode;
            Intent service = shadowOf(app).getNextStartedService();
            if (next == null && service == null) {
                if (resumeFront()) {
                    continue;
                }
                break;
            }
            if (service != null) {
                startService(service);
            }
            if (next != null) {
                start(next, requestCode);
            }
        }
        return front();
    }

    /** The activity in front: the last one started that is not finishing. */
    public Activity front() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** The front activity, once it is of this class (the app's threads may take a while). */
    public <T extends Activity> T waitFor(Class<T> cls) {
        waitUntil(cls.getSimpleName() + " in front", () -> {
            follow();
            return cls.isInstance(front());
        });
        return cls.cast(front());
    }

    /** Runs the main looper and waits for the app's threads until the condition holds (20 s at most). */
    public void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 400, condition);
    }

    /** As waitUntil, for this many rounds of 50 ms or more. */
    public void waitUntil(String what, int rounds, BooleanSupplier condition) {
        for (int i = 0; i < rounds; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(50);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /** Runs what is due on the main looper, and lets posted delays of up to a second pass. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drawFrame();
    }

    private android.graphics.Bitmap frame;

    /** The phone draws the front window's frame (a pager scrolls to its page while it draws). */
    private void drawFrame() {
        Activity front = front();
        View window = front == null ? null : front.getWindow().peekDecorView();
        if (window == null || window.getWidth() == 0 || window.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
            frame = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        window.draw(new android.graphics.Canvas(frame));
    }

    private void start(Intent intent, int requestCode) {
        try {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                allowPermissions();
                return;
            }
            ComponentName c = intent.getComponent();
            if (c == null && requestCode >= 0) {
                // A system picker: it waits for the user's pick (pick()).
                picker = front();
                pickerIntent = intent;
                otherApps.add(intent);
                return;
            }
            if (otherApp(intent, requestCode)) {
                return;
            }
            if (c == null) {
                // Another app's screen (messaging, sharing): the host notes what it was handed.
                handedOut.add(intent);
                return;
            }
            assertNotNull("an implicit activity intent: " + intent, c);
            assertNotNull("not in the manifest: " + c, app.getPackageManager().resolveActivity(intent, 0));
            Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            // A singleTop/singleTask activity already in front takes the intent itself.
            Activity top = front();
            if (top != null && top.getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                for (ActivityController<? extends Activity> a : activities) {
                    if (a.get() == top) {
                        a.newIntent(intent);
                    }
                }
                return;
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                clearTop(cls);
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> a : activities) {
                    if (!a.get().isFinishing()) {
                        a.get().finish();
                    }
                }
            }
            pause(top);
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent);
            if (top != null && requestCode >= 0) {
                callers.put(started, top);
                if (senderCode >= 0) {
                    senderCodes.put(started, senderCode);
                }
            }
            activities.add(started.setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** An activity started for a result that has finished hands its result to the one that started it. */
    private void deliverResults() {
        for (ActivityController<? extends Activity> a : new ArrayList<>(callers.keySet())) {
            Activity child = a.get();
            if (child.isFinishing()) {
                Activity caller = callers.remove(a);
                try {
                    if (senderCodes.containsKey(a)) {
                        shadowOf(caller).callOnActivityResult(senderCodes.remove(a), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                        continue;
                    }
                    shadowOf(caller).receiveResult(a.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                } catch (RuntimeException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The system's permission dialog: the user allows what the activity in front asks for. */
    private void allowPermissions() {
        Activity asking = front();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (!declared(request.requestedPermissions[i])) {
                // Android refuses, without asking, what the manifest does not declare.
                results[i] = PackageManager.PERMISSION_DENIED;
            } else if (refused.contains(request.requestedPermissions[i])) {
                results[i] = PackageManager.PERMISSION_DENIED;
                // Refused once, not for good: the app may say why and ask again.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], true);
            } else {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            }
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            // Another app's service that the app bound (the Play Store's billing): the phone answered the bind.
            return;
        }
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> running = services.get(cls);
            if (running == null) {
                running = Robolectric.buildService(cls, intent).create();
                services.put(cls, running);
            }
            running.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // ---- the user's taps ------------------------------------------------------------------

    /** Taps the view of this id in the front activity, then brings up what the tap started. */
    public Activity click(int id) {
        Activity front = front();
        View view = front.findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id) + " in " + front.getClass().getSimpleName(), view);
        return click(view);
    }

    /** Taps the view, then brings up what the tap started. */
    public Activity click(View view) {
        seen(view);
        assertTrue("can't be tapped: " + view, view.performClick());
        return follow();
    }

    /** The user sees the view: shown, over 0 px each way, and inside its window. */
    private static void seen(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("0 px: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("outside the window: " + view, inWindow(view));
    }

    /** Whether the view lies, at least in part, inside its window, and its parents don't clip it away (a list scrolled, a page aside). */
    private static boolean inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return at[0] < window.getWidth() && at[1] < window.getHeight() && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The user swipes the front screen's scrolling content until the view of this id is in sight; returns it. */
    public View scrollTo(int id) {
        View view = front().findViewById(id);
        int[] at = new int[2];
        waitUntil(app.getResources().getResourceEntryName(id) + " in sight", () -> {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
            view.getLocationInWindow(at);
            return at[1] + view.getHeight() <= view.getRootView().getHeight();
        });
        return view;
    }

    /** The user presses the phone's Back key. */
    public Activity back() {
        front().onBackPressed();
        return follow();
    }

    /** The user turns the phone: the screen in front, which doesn't keep itself, is made anew. */
    public Activity turn(String orientation) {
        Activity front = front();
        RuntimeEnvironment.setQualifiers(orientation);
        for (ActivityController<? extends Activity> a : activities) {
            if (a.get() == front) {
                // Robolectric makes the screen anew; its window is then shown, as the phone shows it
                a.configurationChange().visible();
            }
        }
        return follow();
    }

    /** The user presses a hardware key of the phone (volume, back): its down and up reach the front window. */
    public Activity key(int keyCode) {
        View window = front().getWindow().getDecorView();
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
        return follow();
    }

    /** Opens the dashboard's drawer and taps the row of its item of this id, as the row lies in the drawer. */
    public Activity drawer(int itemId) {
        NavigationView nav = openDrawer();
        MenuItem item = nav.getMenu().findItem(itemId);
        assertNotNull("no drawer item " + app.getResources().getResourceEntryName(itemId), item);
        assertTrue("drawer item hidden: " + item.getTitle(), item.isVisible());
        List<RecyclerView> lists = new ArrayList<>();
        collect(nav, RecyclerView.class, lists);
        RecyclerView rows = lists.get(0);
        View[] row = new View[1];
        waitUntil(item.getTitle() + "'s row in the drawer", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View child = rows.getChildAt(i);
                if (child instanceof androidx.appcompat.view.menu.MenuView.ItemView
                        && ((androidx.appcompat.view.menu.MenuView.ItemView) child).getItemData().getItemId() == itemId && inWindow(child)) {
                    row[0] = child;
                    return true;
                }
            }
            // Below the fold: the user swipes the drawer's rows up
            assertTrue("no row of " + item.getTitle() + " in the drawer", rows.canScrollVertically(1));
            rows.scrollBy(0, rows.getHeight() / 2);
            return false;
        });
        return click(row[0]);
    }

    /** Taps the view of this id in the dashboard drawer's header. */
    public Activity drawerHeader(int id) {
        return click(openDrawer().getHeaderView(0).findViewById(id));
    }

    /** The user taps the toolbar's menu button and the dashboard's drawer slides open; returns it. */
    private NavigationView openDrawer() {
        NavigationView nav = front().findViewById(ViewIds.navigationView);
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) nav.getParent();
        if (!drawer.isDrawerOpen(nav)) {
            androidx.appcompat.widget.Toolbar toolbar = front().findViewById(R.id.toolbar);
            ArrayList<View> button = new ArrayList<>();
            toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertTrue("no menu button in the toolbar", button.size() == 1);
            click(button.get(0));
            waitUntil("the drawer open", () -> drawer.isDrawerOpen(nav));
        }
        return nav;
    }

    /** Selects the dashboard's tab at this position (0 chats, 1 calls, 2 contacts). */
    public Activity tab(int position) {
        BaseDashboardActivity dashboard = (BaseDashboardActivity) front();
        click(dashboard.tabLayout.getTabAt(position).view);
        // The user waits for the page to slide in
        waitUntil("tab " + position + "'s page in place", () -> dashboard.viewPager.getScrollX() == position * dashboard.viewPager.getWidth());
        return front();
    }

    /** Types the text into the field of this id in the front activity. */
    public void type(int id, String text) {
        EditText field = front().findViewById(id);
        assertNotNull("no field " + app.getResources().getResourceEntryName(id), field);
        field.setText(text);
        // The screen shows what the typing changed before the user goes on.
        idle();
    }

    /** Types the text on the keyboard into the field of this id: it goes in at the field's cursor. */
    public void keyIn(int id, String text) {
        EditText field = front().findViewById(id);
        seen(field);
        field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(text, 1);
        idle();
    }

    /** The text of the view of this id in the front activity. */
    public String text(int id) {
        return ((TextView) front().findViewById(id)).getText().toString();
    }

    /**
     * Logs in from the launcher as a user does: the tour's "Log in", the number and password, then
     * the screens the app shows after a log-in, until the dashboard is in front.
     */
    public Activity logIn(String number, String password) {
        enterAccount(number, password);
        return afterLogIn();
    }

    /**
     * Taps the view of this id and waits for the screen to go or for the toast of this failure;
     * on the toast the user taps it again, once. Now and then Ion's first request waits out its
     * 30 s timeout (README, Tests), so the wait is longer than that.
     */
    public Activity tapTillNextScreen(int id, int failure) {
        Activity screen = front();
        String failed = app.getString(failure);
        for (int tries = 0; tries < 2 && front() == screen; tries++) {
            ShadowToast.reset();
            click(id);
            waitUntil("the answer to the tap", 1000, () -> {
                follow();
                return front() != screen || failed.equals(ShadowToast.getTextOfLatestToast());
            });
        }
        return front();
    }

    /** The screens after a log-in or sign-up: profile, permissions, backup (passBackupScreen), preparing; returns the dashboard. */
    public Activity afterLogIn() {
        Activity profile = waitFor(ProfileInfoUpdateActivity.class);
        // A user taps Continue once the screen's loading dialog has gone.
        waitUntil("the profile loaded", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && d.getContext() instanceof android.content.ContextWrapper
                && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == profile));
        if (text(R.id.etName).isEmpty()) {
            type(R.id.etName, "User " + users.size());
        }
        click(R.id.bConfirm);
        waitFor(AfterSignUpPermissionTakingActivity.class);
        // The contacts first, then the other permissions, each allowed as the system asks.
        for (int i = 0; i < 3 && front() instanceof AfterSignUpPermissionTakingActivity; i++) {
            click(R.id.allowPermission);
        }
        passBackupScreen();
        return waitFor(BaseDashboardActivity.class);
    }

    // ---- other phones -------------------------------------------------------------------

    /** Another user's phone, registered with the signalling stand-in. */
    public Phone phone(String number) throws Exception {
        Phone phone = new Phone(number, users.get(number));
        phones.add(phone);
        phone.register();
        return phone;
    }

    /** A phone played by the test over the signalling stand-in's text protocol. */
    public class Phone implements AutoCloseable {
        public final String number;
        private final String password;
        private final DatagramSocket udp;

        Phone(String number, String password) throws Exception {
            this.number = number;
            this.password = password;
            udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            udp.setSoTimeout(10000);
        }

        /** REGISTER with the digest answer to the server's challenge. */
        public void register() throws Exception {
            String first = "REGISTER sip:" + number + "@127.0.0.1 SIP/2.0";
            String head = "From: <sip:" + number + "@localhost>;tag=" + number + "\r\nTo: <sip:" + number
                    + "@localhost>\r\nCall-ID: reg-" + number + "\r\nCSeq: 1 REGISTER\r\n";
            send(first + "\r\n" + head + "Content-Length: 0\r\n\r\n");
            String auth = receive("SIP/2.0 401").get("www-authenticate");
            int at = auth.indexOf("nonce=\"") + 7;
            String nonce = auth.substring(at, auth.indexOf('"', at));
            String response = md5(md5(number + ":" + SignallingServer.REALM + ":" + password) + ":" + nonce + ":"
                    + md5("REGISTER:sip:127.0.0.1"));
            send(first + "\r\n" + head + "Authorization: Digest username=\"" + number + "\", nonce=\"" + nonce
                    + "\", response=\"" + response + "\"\r\nContent-Length: 0\r\n\r\n");
            receive("SIP/2.0 200");
        }

        /** Sends a packet as it is. */
        public void send(String text) throws Exception {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            udp.send(new DatagramPacket(data, data.length, new InetSocketAddress("127.0.0.1", signalling.getPort())));
        }

        /**
         * The next packet that starts with the prefix (earlier ones are dropped), as its headers
         * (lower-case names), "first" (the first line) and "body".
         */
        public Map<String, String> receive(String prefix) throws Exception {
            byte[] buf = new byte[65536];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    udp.receive(p);
                } catch (SocketTimeoutException e) {
                    throw new AssertionError(number + " got no " + prefix);
                }
                String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
                if (text.startsWith(prefix)) {
                    return parse(text);
                }
            }
        }

        /** Answers a request with this status line (e.g. "200 OK"), echoing its dialog headers. */
        public void answer(Map<String, String> request, String status) throws Exception {
            send("SIP/2.0 " + status + "\r\nVia: " + request.get("via") + "\r\nFrom: " + request.get("from")
                    + "\r\nTo: " + request.get("to") + ";tag=" + number + "\r\nCall-ID: " + request.get("call-id")
                    + "\r\nCSeq: " + request.get("cseq") + "\r\nContent-Length: 0\r\n\r\n");
        }

        @Override
        public void close() {
            udp.close();
        }
    }

    /**
     * Another user's phone in a group call's room on the web socket stand-in: signed in as the
     * app signs in, then joining and leaving the room as the app does.
     */
    public class RoomMember implements AutoCloseable {
        private final String conferenceId;
        private final java.util.concurrent.BlockingQueue<String> in = new java.util.concurrent.LinkedBlockingQueue<>();
        private final java.net.http.WebSocket ws;

        public RoomMember(String number, String conferenceId) throws Exception {
            this.conferenceId = conferenceId;
            ws = java.net.http.HttpClient.newHttpClient().newWebSocketBuilder()
                    .buildAsync(java.net.URI.create(socketUrl), new java.net.http.WebSocket.Listener() {
                        @Override
                        public java.util.concurrent.CompletionStage<?> onText(java.net.http.WebSocket w, CharSequence data, boolean last) {
                            in.add(data.toString());
                            w.request(1);
                            return null;
                        }
                    }).get(10, java.util.concurrent.TimeUnit.SECONDS);
            send(new org.json.JSONObject().put("type", 0).put("uid", number));
            String nonce = new org.json.JSONObject(in.poll(10, java.util.concurrent.TimeUnit.SECONDS)).getString("nonce");
            send(new org.json.JSONObject().put("type", 0).put("uid", number).put("nonce", nonce)
                    .put("pass", md5(nonce + number + users.get(number))));
            assertEquals(200, new org.json.JSONObject(in.poll(10, java.util.concurrent.TimeUnit.SECONDS)).getInt("sts"));
        }

        public void join() throws Exception {
            send(new org.json.JSONObject().put("type", "joinconference").put("conferenceId", conferenceId));
        }

        public void leave() throws Exception {
            send(new org.json.JSONObject().put("type", "leaveconference").put("conferenceId", conferenceId));
        }

        private void send(org.json.JSONObject message) throws Exception {
            ws.sendText(message.toString(), true).get(10, java.util.concurrent.TimeUnit.SECONDS);
        }

        @Override
        public void close() {
            ws.abort();
        }
    }

    /** A packet's headers (lower-case names), its first line and its body. */
    public static Map<String, String> parse(String text) {
        Map<String, String> m = new HashMap<>();
        int end = text.indexOf("\r\n\r\n");
        m.put("body", end < 0 ? "" : text.substring(end + 4));
        String[] lines = (end < 0 ? text : text.substring(0, end)).split("\r\n");
        m.put("first", lines[0]);
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) {
                m.putIfAbsent(lines[i].substring(0, c).trim().toLowerCase(), lines[i].substring(c + 1).trim());
            }
        }
        return m;
    }

    public static String md5(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- sign-up, dialogs, pickers, refusals -----------------------------------------------

    /** Permissions the user refuses when the system asks for them (the others are allowed). */
    public final Set<String> refused = ConcurrentHashMap.newKeySet();
    /** The activity whose system picker (an implicit intent for a result) waits for a pick. */
    private Activity picker;
    private Intent pickerIntent;

    /** From the launcher: the tour's "Log in", the number and password, the login button (tapTillNextScreen); returns the screen in front. */
    public Activity enterAccount(String number, String password) {
        click(launch().findViewById(R.id.tourLogin));
        type(ViewIds.etPhoneNumber, number);
        type(ViewIds.etPassword, password);
        return tapTillNextScreen(R.id.bLogin, R.string.login_failed);
    }

    /** The phone has Google Play services, so phone-number sign-in runs through the Firebase stand-in. */
    public void playServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // its phone-number hint picker
        otherAppScreen(gms.packageName, "com.google.android.gms.auth.api.credentials.PICKER");
    }

    /** The phone has the Play Store: its billing service (the stand-in StoreBilling) answers the app's bind. */
    public void playStore() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new android.content.IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, new com.android.vending.billing.StoreBilling(app));
    }

    /**
     * Signs up from the launcher as a new user does: the tour's "Sign up", the terms, the number
     * (with its country code), the code the phone receives, then the screens after it; returns
     * the dashboard.
     */
    public Activity signUp(String number) {
        playServices();
        Activity tour = launch();
        click(tour.findViewById(R.id.tourSignUp));
        click(R.id.welcomeContinue);
        click(R.id.checkBox);
        String countryCode = PhoneNumberFormatter.getUserCountryCode("+" + number);
        ((CountryCodePicker) front().findViewById(R.id.ccp)).setCountryForPhoneCode(Integer.parseInt(countryCode));
        type(R.id.signup_phone_number, number.substring(countryCode.length()));
        boolean smsAsked = app.checkSelfPermission(android.Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED;
        click(R.id.confirmButton);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        if (smsAsked) {
            // The screen first asks for the SMS permission; once it is allowed the user taps Continue again.
            click(R.id.confirmButton);
            dialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        waitUntil("the code page", () -> front().findViewById(R.id.buttonVerifyOTP).isShown());
        ((EditCodeView) front().findViewById(R.id.ecvOtp)).setCode("123456");
        tapTillNextScreen(R.id.buttonVerifyOTP, R.string.otp_verification_failed);
        return afterLogIn();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog showing that was shown last with one. */
    public Activity dialogButton(int which) {
        return click(button(shownDialog("a button " + which, d -> button(d, which) != null && button(d, which).isShown()), which));
    }

    /** Taps the row that reads this text in the dialog showing that was shown last with it. */
    public Activity dialogItem(String text) {
        ListView list = rows(shownDialog("a row " + text, d -> rows(d) != null && row(rows(d), text) >= 0));
        int i = row(list, text);
        // The list lays out the rows in sight alone, the first of them at its first visible position
        View item = list.getChildAt(i - list.getFirstVisiblePosition());
        assertNotNull("row out of sight: " + text, item);
        seen(item);
        list.performItemClick(item, i, i);
        return follow();
    }

    /** The dialog showing, latest first, that has what the step taps (a progress dialog over it has not). */
    private static Dialog shownDialog(String what, java.util.function.Predicate<Dialog> has) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && has.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog showing with " + what);
    }

    private static Button button(Dialog dialog, int which) {
        return dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
    }

    private static ListView rows(Dialog dialog) {
        return dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getListView()
                : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
    }

    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // the row's item reads the text, or the row as the list laid it out shows it
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))
                    || list.getChildAt(i - list.getFirstVisiblePosition()) != null
                    && findText(list.getChildAt(i - list.getFirstVisiblePosition()), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** The user picks this file in the system picker the app opened. */
    public Activity pick(File file) {
        assertNotNull("no picker open", picker);
        Activity requester = picker;
        picker = null;
        shadowOf(requester).receiveResult(pickerIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return follow();
    }

    /** The phone holds these pictures: its media store (another app's provider) lists them, newest first. */
    public void photos(File... pictures) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
                for (File picture : pictures) {
                    rows.addRow(new Object[] {picture.getPath()});
                }
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Android's permissions that the user allows at run time (Robolectric knows no protection levels). */
    private static final Set<String> RUNTIME_PERMISSIONS = Set.of("android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.SEND_SMS",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.GET_ACCOUNTS");

    private List<String> declaredPermissions() {
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return names == null ? new ArrayList<>() : java.util.Arrays.asList(names);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private boolean declared(String permission) {
        return declaredPermissions().contains(permission);
    }

    /** Whether the app's request to clear its data has been carried out. */
    private boolean dataCleared;

    /**
     * Android wipes an app's data when the app asks (ActivityManager.clearApplicationUserData, as
     * a log-out does) and ends its screens; Robolectric only notes the request. The host clears
     * the app's preferences, keeping the settings that point at the stand-ins, and closes them.
     */
    private void clearDataIfAsked() {
        if (dataCleared || !shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared()) {
            return;
        }
        dataCleared = true;
        String[] files = new File(app.getDataDir(), "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            app.getSharedPreferences(file.replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        pointAtStandIns();
        for (ActivityController<? extends Activity> a : activities) {
            if (!a.get().isFinishing()) {
                a.get().finish();
            }
        }
    }

    // ---- lists, menus, other apps (contacts) ------------------------------------------------

    /** The texts of the views of this id that are on screen in the front activity (a list's rows on the pager's current page). */
    public List<String> texts(int id) {
        List<View> views = new ArrayList<>();
        onScreen(front().getWindow().getDecorView(), id, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** Taps the on-screen view of this id that shows the text, or the row around it that takes the tap. */
    public Activity clickText(int id, String text) {
        List<View> views = new ArrayList<>();
        onScreen(front().getWindow().getDecorView(), id, views);
        for (View v : views) {
            if (text.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                return click(v);
            }
        }
        throw new AssertionError("no " + app.getResources().getResourceEntryName(id) + " showing " + text + " in " + texts(id));
    }

    /**
     * When a test ends, what the app keeps for its process in static fields, which outlive a test
     * here, is let go, as the process would be, so the next test's application starts them anew:
     * the preparing screen's once-per-process flag, the notification helper (it holds this test's
     * application, whose notifications would show in the next test) and the open database (in this
     * test's files).
     */
    private static void resetStatics() {
        PrepareDialerActivity.isDashboardOpened = false;
        notification.NotificationHelper.instance = null;
        com.elvalio.itelmobiledialer.appDatabase.AppDatabase db = com.elvalio.itelmobiledialer.appDatabase.AppDatabase.INSTANCE;
        com.elvalio.itelmobiledialer.appDatabase.AppDatabase.INSTANCE = null;
        if (db != null) {
            db.close();
        }
    }

    /** What the app handed to other apps (messaging, sharing), in order. */
    public final List<Intent> handedOut = new ArrayList<>();

    /** The titles of the items the front activity's toolbar menu shows. */
    public List<String> menu() {
        idle();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) front().findViewById(R.id.toolbar)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.add(String.valueOf(menu.getItem(i).getTitle()));
            }
        }
        return titles;
    }

    /** Taps the toolbar menu's item of this title. */
    public Activity menuItem(String title) {
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) front().findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return follow();
            }
        }
        throw new AssertionError("no menu item " + title + " in " + menu());
    }

    /** The first view of this id under the root that is on screen (on its pagers' current pages), or null. */
    public static View onScreen(View root, int id) {
        List<View> found = new ArrayList<>();
        onScreen(root, id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void onScreen(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown() && onCurrentPages(view)) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                onScreen(group.getChildAt(i), id, found);
            }
        }
    }

    /**
     * Whether each pager around the view shows the page that holds it. The pager keeps a page's
     * position in its layout params (a field of its package); its smooth scroll to a page only
     * ends in a drawing pass, which the host has not.
     */
    private static boolean onCurrentPages(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof androidx.viewpager.widget.ViewPager) {
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) child.getParent();
                try {
                    java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
                    position.setAccessible(true);
                    if (position.getInt(child.getLayoutParams()) != pager.getCurrentItem()) {
                        return false;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return true;
    }

    // ---- chat screens ---------------------------------------------------------------------

    /**
     * The visible text view under root whose text (or, while empty, hint) is this one, or null.
     */
    public static View findText(View root, String text) {
        return findText(root, text, false);
    }

    /** As findText, and where inSight, only a view a user sees as a tap needs: over 0 px each way, inside its window and unclipped. */
    private static View findText(View root, String text, boolean inSight) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
            if (shown != null && text.equals(shown.toString())
                    && (!inSight || view.getWidth() > 0 && view.getHeight() > 0 && inWindow(view))) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The front activity's view that shows this text, once it is shown (laid out, so a user sees it). */
    public View waitForText(String text) {
        View[] found = new View[1];
        waitUntil("\"" + text + "\" shown in " + front().getClass().getSimpleName(), () -> {
            follow();
            found[0] = findText(front().getWindow().getDecorView(), text);
            return found[0] != null && found[0].getHeight() > 0;
        });
        return found[0];
    }

    /** The row of a list (the item view of its RecyclerView) that holds this view. */
    public static View rowOf(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The dashboard's contacts tab, where the contact of this name shows as an app user (its chat
     * button shown, once the sync has marked it one); returns that button.
     */
    public View appUser(String name) {
        tab(2);
        View[] chat = new View[1];
        waitUntil(name + "'s chat button shown", () -> {
            View tab = ((BaseDashboardActivity) front()).findViewById(R.id.contactListViewPager);
            View text = tab == null ? null : findText(tab, name);
            chat[0] = text == null ? null : rowOf(text).findViewById(R.id.ivChat);
            RecyclerView list = tab == null ? null : tab.findViewById(R.id.rv);
            if (text == null && list != null) {
                // The user scrolls through the contacts, from the top again at the end
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    list.scrollToPosition(0);
                }
            }
            return chat[0] != null && chat[0].isShown() && inWindow(chat[0]);
        });
        return chat[0];
    }

    /** From the dashboard, the contacts tab's chat button of the contact of this name: the chat window. */
    public ChatWindowActivity chatWith(String name) {
        click(appUser(name));
        ChatWindowActivity window = waitForChat();
        // The window sets up its views once it has looked the chat up
        waitUntil("the chat window set up", () -> text(R.id.tvChatTitle).length() > 0);
        return window;
    }

    /**
     * From the dashboard's chats tab, the menu's "New group": the contacts of these names picked,
     * the group's name typed and the group created; returns the chat window that opens on it.
     */
    public ChatWindowActivity newGroup(String name, String... members) {
        return newGroup(name, (File) null, members);
    }

    /** As newGroup, the group's picture (when given) picked from the gallery before it is created. */
    public ChatWindowActivity newGroup(String name, File picture, String... members) {
        // The pickers offer app users alone
        for (String member : members) {
            appUser(member);
        }
        tab(0);
        optionsMenu(R.id.action_new_group);
        for (String member : members) {
            click(rowOf(waitForText(member)));
        }
        click(R.id.btnPickerDone);
        ((EditText) waitForText("Group name")).setText(name);
        if (picture != null) {
            click(((com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity) front()).groupImage);
            dialogItem("Select from gallery");
            pick(picture);
        }
        click(waitForText("Create group"));
        return waitForChat();
    }

    /**
     * From the open group's window, its details, a member's chat ("Send message" on the member),
     * then Back twice to the group's window.
     */
    public void memberChatAndBack(String member) {
        click(R.id.chatInfoHolder);
        waitUntil(member + " among the members", () -> scrollTo(R.id.rvGroupMember) != null && row(member) != null);
        longPress(member);
        tap("Send message");
        waitUntil("the chat with " + member, () -> text(R.id.tvChatTitle).equals(member));
        back();
        back();
    }

    /**
     * The bubble (its row) that shows this text in the open chat; the user scrolls down to the
     * newest messages while it is not in sight.
     */
    public View bubble(String text) {
        View[] found = new View[1];
        waitUntil("\"" + text + "\" in the chat", () -> {
            RecyclerView list = front().findViewById(R.id.rvChat);
            found[0] = findText(list, text);
            if (found[0] == null) {
                list.scrollToPosition(0);
            }
            return found[0] != null && found[0].getHeight() > 0;
        });
        return rowOf(found[0]);
    }

    /**
     * The phone's next packet that starts with the prefix, the app's main thread running the
     * while (what the app sends passes through it); 20 s at most.
     */
    public Map<String, String> receive(Phone phone, String prefix) throws Exception {
        phone.udp.setSoTimeout(100);
        try {
            for (int i = 0; i < 200; i++) {
                try {
                    return phone.receive(prefix);
                } catch (AssertionError timedOut) {
                    idle();
                }
            }
            throw new AssertionError(phone.number + " got no " + prefix);
        } finally {
            phone.udp.setSoTimeout(10000);
        }
    }

    /**
     * The text message with this body that the phone gets: each MESSAGE is answered "200 OK", as a
     * phone does (a resent earlier one is passed over).
     */
    public Map<String, String> receiveText(Phone phone, String body) throws Exception {
        while (true) {
            Map<String, String> message = receive(phone, "MESSAGE");
            phone.answer(message, "200 OK");
            if (body.equals(message.get("body").trim())) {
                return message;
            }
        }
    }

    /** In the open chat, the camera button, then the capture screen's shutter tapped: a photo for the chat. */
    public ChatWindowActivity takePhoto() {
        click(R.id.ivCamera);
        waitFor(FullscreenCameraCaptureActivity.class);
        touch(front().findViewById(R.id.captureButton));
        return waitFor(ChatWindowActivity.class);
    }

    /**
     * The process ends: the image loader lets the next start (Application.onCreate) set its view
     * tag again, which it refuses once a view has been loaded in this JVM.
     */
    private static void endImageLoader() {
        try {
            Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger put down on the view and lifted; then what the touch started is brought up. */
    public Activity touch(View view) {
        seen(view);
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        return follow();
    }

    /** A long press on the view; then what it started is brought up. */
    public Activity longPress(View view) {
        seen(view);
        assertTrue("can't be long-pressed: " + view, view.performLongClick());
        return follow();
    }

    /** The item of this id in the front activity's options menu (the toolbar's overflow) is picked. */
    public Activity optionsMenu(int itemId) {
        Activity activity = front();
        activity.invalidateOptionsMenu();
        idle();
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(itemId);
        assertTrue("options item hidden: " + item, item != null && item.isVisible());
        assertTrue(shadowOf(activity).clickMenuItem(itemId));
        return follow();
    }

    /** The item of this id in the popup menu the app showed last is picked. */
    public Activity menuItem(int itemId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup menu", menu);
        MenuItem item = menu.getMenu().findItem(itemId);
        assertTrue("menu item hidden: " + item, item != null && item.isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        return follow();
    }

    /** What the popup window the app showed last holds. */
    public View popup() {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertTrue("no popup shown", window != null && window.isShowing());
        return window.getContentView();
    }

    /** The window of the dialog the app showed last. */
    public View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Another app hands the app this intent (a share, a view): it goes where the manifest lets it. */
    public Activity fromOtherApp(Intent intent) {
        ResolveInfo target = null;
        for (ResolveInfo taker : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (taker.activityInfo.packageName.equals(app.getPackageName())) {
                target = taker;
            }
        }
        assertNotNull("no activity of the app takes " + intent, target);
        start(new Intent(intent).setClassName(app, target.activityInfo.name), -1);
        return follow();
    }

    // ---- chat backup ----------------------------------------------------------------------

    /**
     * The app's process starts, as for each install and after its data is cleared. Statics outlive
     * a test here (all tests share one JVM), so what a new process starts afresh is reset: the
     * app's once-per-process dashboard flag, and the libraries that the manifest's content providers
     * start (WorkManager's instances, androidx.startup's initializer, the file provider's folders).
     * Android then creates those providers, which Robolectric leaves undone.
     */
    private void newProcess() throws Exception {
        PrepareDialerActivity.isDashboardOpened = false;
        // As a phone does, an activity the manifest does not declare is not started.
        shadowOf(app).checkActivities(true);
        installOtherApps();
        // Android names the process after the package where the manifest names none (WorkManager
        // runs work only in that default process); Robolectric leaves the name out.
        if (app.getApplicationInfo().processName == null) {
            app.getApplicationInfo().processName = app.getPackageName();
        }
        WorkManagerImpl.setDelegate(null);
        Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        // Read once a process; each test's folders are its own
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Installed: what the manifest declares is granted, except what the user allows at run time.
        for (String permission : declaredPermissions()) {
            if (!RUNTIME_PERMISSIONS.contains(permission)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
    }

    /** What the phone's other apps answer (the system's dialogs, chooser, pickers, camera, browser, dialer, messaging, settings). */
    private static final String[] OTHER_APP_ACTIONS = {"android.content.pm.action.REQUEST_PERMISSIONS",
            Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE, Intent.ACTION_SENDTO,
            Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_DIAL, Intent.ACTION_INSERT, Intent.ACTION_INSERT_OR_EDIT,
            Intent.ACTION_EDIT, Intent.ACTION_PICK_ACTIVITY, "android.intent.action.RINGTONE_PICKER",
            "android.media.action.IMAGE_CAPTURE", "android.settings.APPLICATION_DETAILS_SETTINGS",
            "android.settings.LOCATION_SOURCE_SETTINGS", "android.settings.MANAGE_APPLICATIONS_SETTINGS"};

    /**
     * The phone's other apps, installed as on a phone: an activity of the system takes each of
     * OTHER_APP_ACTIONS. The host plays their screens (allowPermissions, pick, handedOut, otherApps).
     */
    private void installOtherApps() {
        for (String action : OTHER_APP_ACTIONS) {
            otherAppScreen(action.startsWith("android.content.pm")
                    ? app.getPackageManager().getPermissionControllerPackageName() : "android", action);
        }
    }

    /** Another app's screen, in its package, that takes the action, with or without data. */
    private void otherAppScreen(String pkg, String action) {
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName screen = new ComponentName(pkg, pkg + ".OtherAppActivity");
        pm.addActivityIfNotPresent(screen);
        for (int i = 0; i < 4; i++) {
            android.content.IntentFilter filter = new android.content.IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            if ((i & 1) != 0) {
                for (String scheme : new String[] {"http", "https", "tel", "sms", "smsto", "mailto", "market", "package", "geo", "content", "file"}) {
                    filter.addDataScheme(scheme);
                }
            }
            if ((i & 2) != 0) {
                try {
                    filter.addDataType("*/*");
                } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
                    throw new AssertionError(e);
                }
            }
            pm.addIntentFilterForActivity(screen, filter);
        }
    }

    /** The Google account the user signs in with at the first-run backup screen. */
    public String googleEmail = "user@example.com";

    /**
     * The first-run backup screen: Google sign-in (the stand-in's screen) as googleEmail, then the
     * user restores the backup the screen found, or goes on without one; returns the next screen.
     */
    public Activity passBackupScreen() {
        boolean[] answered = {false};
        waitUntil("past the backup screen", () -> {
            Activity front = follow();
            if (front instanceof SignInHubActivity) {
                SignInHubActivity signIn = (SignInHubActivity) front;
                signIn.emailField.setText(googleEmail);
                click(signIn.signInButton);
            } else if (front instanceof BackupInFirstRunActivity && !answered[0]
                    && ((BackupInFirstRunActivity) front).progressView.getVisibility() != View.VISIBLE) {
                BackupInFirstRunActivity backup = (BackupInFirstRunActivity) front;
                answered[0] = true;
                click(backup.restoreButton.isShown() ? R.id.btnRestoreBackup : R.id.btnSkipBackup);
            }
            return answered[0] && !(front() instanceof BackupInFirstRunActivity) && !(front() instanceof SignInHubActivity);
        });
        return front();
    }

    /**
     * The user clears the app's storage in the system settings. Android ends the app and empties
     * its data: here its activities and services end, every database loses its rows (the app's open
     * connections, which a device would end with the process, then read empty tables), and the
     * preferences and files go, and the runtime permissions are taken back. The settings that point
     * at the stand-ins are put back.
     */
    public void clearAppData() throws Exception {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                activities.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
        callers.clear();
        idle();
        for (String name : app.databaseList()) {
            File file = app.getDatabasePath(name);
            if (!file.isFile() || name.endsWith("-journal") || name.endsWith("-wal") || name.endsWith("-shm")) {
                continue;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%'"
                    + " AND name NOT IN ('android_metadata', 'room_master_table')", null)) {
                while (tables.moveToNext()) {
                    db.execSQL("DELETE FROM \"" + tables.getString(0) + "\"");
                }
            }
            db.close();
        }
        String[] prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs").list();
        for (String name : prefs == null ? new String[0] : prefs) {
            if (name.endsWith(".xml")) {
                app.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
        deleteContents(app.getFilesDir());
        deleteContents(app.getCacheDir());
        // Clearing an app's data also takes back the runtime permissions the user gave it.
        shadowOf(app).denyPermissions(RUNTIME_PERMISSIONS.toArray(new String[0]));
        pointAtStandIns();
        newProcess();
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            deleteContents(f);
            f.delete();
        }
    }

    // ---- money and the rest of the drawer -------------------------------------------

    /** An activity that has finished is destroyed, as Android does (its receivers go with it). */
    private void destroyFinished() {
        for (ActivityController<? extends Activity> a : activities) {
            if (a.get().isFinishing() && !a.get().isDestroyed()) {
                (paused.remove(a) ? a : a.pause()).stop().destroy();
            }
        }
    }

    /** The activity another one covers is paused, as Android does. */
    private void pause(Activity covered) {
        for (ActivityController<? extends Activity> a : activities) {
            if (a.get() == covered && !covered.isFinishing() && paused.add(a)) {
                a.pause();
            }
        }
    }

    /** The activity in front again once those above it have gone is resumed; whether one was. */
    private boolean resumeFront() {
        for (ActivityController<? extends Activity> a : activities) {
            if (a.get() == front() && paused.remove(a)) {
                a.resume();
                return true;
            }
        }
        return false;
    }

    /** Clear-top: an earlier activity of this class and those above it close for the new one. */
    private void clearTop(Class<? extends Activity> cls) {
        boolean above = false;
        for (ActivityController<? extends Activity> a : activities) {
            Activity activity = a.get();
            above |= activity.getClass() == cls && !activity.isFinishing();
            if (above && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Other apps' screens the app opened (a chooser, a share target, a maker's settings), in order. */
    public final List<Intent> otherApps = new ArrayList<>();
    /** Who opened each other app's screen for a result. */
    private final Map<Intent, Activity> otherAppCallers = new HashMap<>();

    /**
     * Another app's screen named by the app (a share target, a maker's settings) is not brought
     * up: it is kept in otherApps, for the test to play. (Implicit intents: pick(), handedOut.)
     */
    private boolean otherApp(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null || c.getPackageName().equals(app.getPackageName())) {
            return false;
        }
        otherApps.add(intent);
        if (requestCode >= 0) {
            otherAppCallers.put(intent, front());
        }
        return true;
    }

    /** The other app's screen (or system picker) that the app opened for a result ends with this result. */
    public Activity answer(Intent opened, int resultCode, Intent result) {
        Activity caller = otherAppCallers.remove(opened);
        if (caller == null && opened == pickerIntent) {
            caller = picker;
            picker = null;
        }
        shadowOf(caller).receiveResult(opened, resultCode, result);
        return follow();
    }

    /** The phone shuts down: the app's activities and services end (what it stored stays). */
    public void reboot() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> a = activities.get(i);
            if (!a.get().isDestroyed()) {
                (paused.remove(a) ? a : a.pause()).stop().destroy();
            }
        }
        activities.clear();
        callers.clear();
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
        PrepareDialerActivity.isDashboardOpened = false;
    }

    // ---- chat: texts from other phones, notifications, lists --------------------------------

    {
        newChatProcess();
    }

    /**
     * Each test is a new start of the app's process: what the chats keep in static fields, which
     * outlive a test here, starts anew even after a test that ended without close(): the open
     * databases (in the last test's files), the message handler with the last test's queue, the
     * application context kept from the last test, the contacts tab's one fragment, the contacts' names.
     */
    private static void newChatProcess() {
        // The last test's service closes its signalling client on a thread of its own
        // (SipProviderCloser): it finishes first.
        for (int i = 0; i < 100 && com.elvalio.itelmobiledialer.service.DialerService.sipProvider != null; i++) {
            sleep(50);
        }
        com.elvalio.itelmobiledialer.service.DialerService.sipProvider = null;
        if (com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler.instance != null) {
            endedHandlers.add(com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler.instance);
        }
        com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler.instance = null;
        messaging2.RetryScheduler.instance = null;
        // Their sender threads end with their processes: left running, one would take this test's
        // queue (a static map) too, spending its retries on an ended test's closed client, and put
        // its own unanswered requests in it. (Each pass, or a late task of its process, wakes
        // the thread again, so it is told to stop until it has.)
        for (com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler handler : endedHandlers) {
            for (int i = 0; i < 100 && handler.senderThread != null && handler.senderThread.isAlive(); i++) {
                handler.running = false;
                handler.senderThread.interrupt();
                sleep(50);
            }
        }
        // The queue's stored copies they handed to the message worker go into their own process's
        // queue database (still the current one), not this start's.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        androidx.camera.core.impl.utils.l_2.h(drained);
        try {
            drained.get(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        resetStatics();
        com.elvalio.itelmobiledialer.sdkdb.SDKDatabase queue = com.elvalio.itelmobiledialer.sdkdb.SDKDatabase.instance;
        com.elvalio.itelmobiledialer.sdkdb.SDKDatabase.instance = null;
        if (queue != null) {
            queue.close();
        }
        com.elvalio.itelmobiledialer.util.AppContext.getInstance().appContext = null;
        ContactListFragment.instance = null;
        // The names the last test's dashboard read for its contacts (a number named otherwise there)
        ContactNames.displayNames.clear();
        ContactNames.knownNumbers.clear();
        ContactNames.lookupKeys.clear();
        ContactNames.callerIds.clear();
        ContactNames.numbersByCallerId.clear();
    }

    /** The message handlers of the tests that have ended. */
    private static final List<com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler> endedHandlers = new ArrayList<>();

    private int texts;

    /**
     * The phone sends a text to this number (a group's id with X-GroupID among the headers), as
     * the app sends one (an X-iTelInfo among them adds its fields to the text's own); once the app
     * answers 200 the phone acknowledges it. Returns its call id.
     */
    public String text(Phone from, String to, String body, String... headers) throws Exception {
        String callId = "text-" + from.number + "-" + (++texts) + "-" + System.nanoTime();
        StringBuilder extra = new StringBuilder();
        String info = "";
        for (String header : headers) {
            if (header.startsWith("X-iTelInfo: ")) {
                info = header.substring("X-iTelInfo: ".length());
            } else {
                extra.append(header).append("\r\n");
            }
        }
        int length = body.getBytes(StandardCharsets.UTF_8).length;
        from.send("MESSAGE sip:" + to + "@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1;rport;branch=z-" + callId
                + "\r\nFrom: <sip:" + from.number + "@127.0.0.1>;tag=" + from.number + "\r\nTo: <sip:" + to
                + "@127.0.0.1>\r\nCall-ID: " + callId + "\r\nCSeq: 1 MESSAGE\r\nTimestamp: " + System.currentTimeMillis()
                + "\r\nX-iTelInfo: e2e=0;OCID=" + callId + ";" + info + "\r\n" + extra + "Content-Length: " + length + "\r\n\r\n" + body);
        Map<String, String> ok;
        do {
            ok = from.receive("SIP/2.0 200");
        } while (!callId.equals(ok.get("call-id")));
        from.send("ACK sip:" + to + "@127.0.0.1 SIP/2.0\r\nVia: " + ok.get("via") + "\r\nFrom: " + ok.get("from")
                + "\r\nTo: " + ok.get("to") + "\r\nCall-ID: " + callId + "\r\nCSeq: 1 ACK\r\nContent-Length: 0\r\n\r\n");
        return callId;
    }

    /** The phone creates a group of these members (a SUBSCRIBE with X-Members), as the app does. */
    public void createGroup(Phone from, String groupId, String name, String... members) throws Exception {
        String callId = "group-" + groupId + "-" + System.nanoTime();
        from.send("SUBSCRIBE sip:" + groupId + "@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1;rport;branch=z-" + callId
                + "\r\nFrom: <sip:" + from.number + "@127.0.0.1>;tag=" + from.number + "\r\nTo: <sip:" + groupId
                + "@127.0.0.1>\r\nCall-ID: " + callId + "\r\nCSeq: 1 SUBSCRIBE\r\nTimestamp: " + System.currentTimeMillis()
                + "\r\nX-Members: " + String.join(";", members) + "\r\nX-iTelInfo: e2e=0\r\nEvent: Group Chat\r\nExpires: 60"
                + "\r\nSubject: " + name + "\r\nContent-Length: 0\r\n\r\n");
        from.receive("SIP/2.0 200");
    }

    /** The phone's GPS gets a fix at this place: the platform's location service hands it to whoever listens and keeps it as the last one. */
    public void gps(double latitude, double longitude) {
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    /** The phone changes the group, as the app does: X-Member-Status 1 adds these numbers, 0 removes them, 2 makes them its admins. */
    public void updateGroup(Phone from, String groupId, int status, String... numbers) throws Exception {
        groupUpdate(from, groupId, "update-", "X-Members: " + String.join(";", numbers) + "\r\nX-iTelInfo: e2e=0\r\nEvent: Group Chat"
                + "\r\nX-GroupID: " + groupId + "\r\nX-Member-Status: " + status);
    }

    /** The phone renames the group, as the app does: an UPDATE with the new name in Subject. */
    public void renameGroup(Phone from, String groupId, String name) throws Exception {
        groupUpdate(from, groupId, "rename-", "X-iTelInfo: e2e=0\r\nEvent: Group Chat\r\nX-GroupID: " + groupId + "\r\nSubject: \"" + name + "\"");
    }

    /** The phone sends the group an UPDATE with these headers after its Timestamp, and gets its 200. */
    private static void groupUpdate(Phone from, String groupId, String kind, String headers) throws Exception {
        String callId = kind + groupId + "-" + System.nanoTime();
        from.send("UPDATE sip:" + groupId + "@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1;rport;branch=z-" + callId
                + "\r\nFrom: <sip:" + from.number + "@127.0.0.1>;tag=" + from.number + "\r\nTo: <sip:" + groupId
                + "@127.0.0.1>\r\nCall-ID: " + callId + "\r\nCSeq: 1 UPDATE\r\nTimestamp: " + System.currentTimeMillis()
                + "\r\n" + headers + "\r\nContent-Length: 0\r\n\r\n");
        from.receive("SIP/2.0 200");
    }

    /**
     * The next request of this kind (MESSAGE, UPDATE, ...) the app sends to the phone whose body or
     * a header holds the words, while the app runs on; the phone answers each such request 200.
     */
    public Map<String, String> received(Phone phone, String method, String words) {
        return received(phone, method, words, 400);
    }

    /** As received, for this many rounds (100 ms of the app's clock each). */
    public Map<String, String> received(Phone phone, String method, String words, int rounds) {
        List<Map<String, String>> found = new ArrayList<>();
        waitUntil(phone.number + " to get a " + method + " with " + words, rounds, () -> {
            Map<String, String> request = poll(phone);
            if (request != null && request.get("first").startsWith(method + " ")) {
                try {
                    phone.answer(request, "200 OK");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                if (request.values().stream().anyMatch(value -> value.contains(words))) {
                    found.add(request);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * The request the phone took (received) goes out once: the phone answers each copy 200, as a
     * phone does, and over 20 s of real time (400 rounds of a 50 ms wait for a packet; the app's
     * clock runs 40 s meanwhile, its retries of unanswered messages come every 10 s of it) the app
     * sends no copy after it has acknowledged a 200 (ACK). A copy sent before the 200 came back is
     * passed over.
     */
    public void sentOnce(Phone phone, Map<String, String> request) throws Exception {
        boolean acknowledged = false;
        int again = 0;
        for (int i = 0; i < 400; i++) {
            Map<String, String> copy = poll(phone);
            if (copy != null && copy.get("call-id").equals(request.get("call-id"))) {
                if (copy.get("first").equals(request.get("first"))) {
                    phone.answer(copy, "200 OK");
                    again += acknowledged ? 1 : 0;
                }
                acknowledged |= copy.get("first").startsWith("ACK ");
            }
            idle();
        }
        assertTrue("the app took no 200 for " + request.get("call-id"), acknowledged);
        assertEquals("copies sent after the 200 of " + request.get("first") + " " + request.get("call-id"), 0, again);
    }

    /** The next packet the phone has, or null when none comes within 50 ms. */
    private static Map<String, String> poll(Phone phone) {
        byte[] buf = new byte[65536];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        try {
            phone.udp.setSoTimeout(50);
            phone.udp.receive(p);
            return parse(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8));
        } catch (SocketTimeoutException e) {
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            try {
                phone.udp.setSoTimeout(10000);
            } catch (java.net.SocketException ignored) {
                // closed
            }
        }
    }

    /** The app's notification whose text is this, once it is posted. */
    public Notification notification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        waitUntil("a notification reading " + text, () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the notification's body; then what it opened is brought up. */
    public Activity openNotification(Notification notification) throws Exception {
        assertNotNull("the notification opens nothing", notification.contentIntent);
        notification.contentIntent.send();
        return follow();
    }

    /** Taps the notification's action of this title, typing the reply first when it takes one. */
    public Activity notificationAction(Notification notification, String title, String reply) throws Exception {
        for (Notification.Action action : notification.actions) {
            if (title.equals(String.valueOf(action.title))) {
                Intent typed = new Intent();
                if (action.getRemoteInputs() != null) {
                    Bundle results = new Bundle();
                    results.putCharSequence(action.getRemoteInputs()[0].getResultKey(), reply);
                    RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, results);
                }
                action.actionIntent.send(app, 0, typed);
                return follow();
            }
        }
        throw new AssertionError("no notification action " + title);
    }

    /** The chat window, once in front and set up (it reads the chat's state off the main thread first). */
    public ChatWindowActivity waitForChat() {
        ChatWindowActivity chat = waitFor(ChatWindowActivity.class);
        waitUntil("the chat window set up", () -> chat.findViewById(R.id.ivSend).hasOnClickListeners());
        return chat;
    }

    /** The row of a list shown in the front activity that reads this text, or null. */
    public View row(String text) {
        for (View row : rows()) {
            if (findText(row, text, true) != null) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the lists shown in the front activity, as each list laid them out. */
    private List<View> rows() {
        List<RecyclerView> lists = new ArrayList<>();
        collect(front().getWindow().getDecorView(), RecyclerView.class, lists);
        List<View> rows = new ArrayList<>();
        for (RecyclerView list : lists) {
            if (!list.isShown()) {
                continue;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Whether a list shown in the front activity has a row that reads all these texts. */
    public boolean listed(String... texts) {
        for (View row : rows()) {
            boolean all = true;
            for (String text : texts) {
                all &= findText(row, text, true) != null;
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Presses and holds the text in a shown list's row (a message bubble, a chat). */
    public Activity longPress(String text) {
        for (View row : rows()) {
            View view = findText(row, text);
            while (view != null && !view.isLongClickable() && view != row) {
                view = (View) view.getParent();
            }
            if (view != null && view.isLongClickable()) {
                return longPress(view);
            }
        }
        throw new AssertionError("no row reading " + text + " to hold");
    }

    /**
     * The user holds the chat window's mic button while the phone's microphone records this audio
     * for this long, then lets go. The device plays the microphone: the audio goes into the
     * recorder's file (the MP3 encoder stand-in writes none) and the file reports its length.
     */
    public Activity recordVoice(byte[] audio, long millis) throws Exception {
        ChatWindowActivity chat = (ChatWindowActivity) front();
        View mic = chat.findViewById(R.id.ivVoiceMessage);
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitUntil("the recorder to start", () -> chat.voiceRecorder != null && chat.voiceRecorder.recording
                && chat.voiceRecorder.outputStream != null);
        java.nio.file.Files.write(chat.voiceRecorder.outputFile.toPath(), audio);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(chat.voiceRecorder.filePath,
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        mic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, millis, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        return follow();
    }

    /**
     * Taps the text (a row, a menu item, a button) in the popup or the dialogs showing, latest
     * first, or else in the front activity.
     */
    public Activity tap(String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View view = popup != null && popup.isShowing() ? findText(popup.getContentView(), text, true) : null;
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) {
                view = findText(dialogs.get(i).getWindow().getDecorView(), text, true);
            }
        }
        if (view == null) {
            view = findText(front().getWindow().getDecorView(), text, true);
        }
        View row = view == null ? row(text) : null;
        if (row != null) {
            // a row of a list, as the list laid it out
            view = findText(row, text, true);
            while (!view.hasOnClickListeners() && view != row) {
                view = (View) view.getParent();
            }
            return click(view);
        }
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return click(view);
    }

    /** In the date picker shown, the user taps this day and OK. */
    public Activity pickDate(java.util.Calendar at) {
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker =
                shownFragment(com.wdullaer.materialdatetimepicker.date.DatePickerDialog.class);
        picker.onDayOfMonthSelected(at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH),
                at.get(java.util.Calendar.DAY_OF_MONTH));
        return click(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    /** In the time picker shown, the user turns the dial to this hour and minute and taps OK. */
    public Activity pickTime(java.util.Calendar at) {
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog picker =
                shownFragment(com.wdullaer.materialdatetimepicker.time.TimePickerDialog.class);
        View dial = picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker);
        ((com.wdullaer.materialdatetimepicker.time.RadialPickerLayout) dial).setTime(new com.wdullaer.materialdatetimepicker.time.Timepoint(
                at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE)));
        return click(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    private <T extends androidx.fragment.app.Fragment> T shownFragment(Class<T> cls) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) front()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    private static <T> void collect(View view, Class<T> cls, List<T> into) {
        if (cls.isInstance(view)) {
            into.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, into);
            }
        }
    }

    // ---- calls ------------------------------------------------------------------

    {
        // A new process starts without the calls and the group-call socket of an earlier one
        // (statics outlive a test here): the call screen's manager, the signalling client's call
        // sessions, the service's call flags, the notifications' queued events and the socket
        // manager its first service made.
        CallManager.instance = null;
        CallSessionManager.INSTANCE = null;
        DialerService.callInProgress = false;
        DialerService.currentNumber = "";
        PendingEvents.queue.clear();
        // The missed-call notifications' per-caller ids, counts and lines, and the pushed call ids seen.
        MissedCallNotification.notificationIds.clear();
        MissedCallNotification.missedCounts.clear();
        MissedCallNotification.inboxStyles.clear();
        PushReceiver.processedCallIds.clear();
        // Nor with the call history fetched a moment ago, nor a search event to replay (the calls
        // tab would load, and fetch, as soon as it resumes).
        CallLogFetcher.lastFetchTime = 0;
        searchbus.SearchBroadcaster.lastEvent = null;
        searchbus.SearchBroadcaster.shareText = "";
        searchbus.SearchBroadcaster.listeners.clear();
        if (WebSocketSignallingManager.instance != null) {
            WebSocketSignallingManager.instance.disconnect(false);
        }
        WebSocketSignallingManager.instance = null;
        WebSocketSignallingManager.state = WebSocketSignallingManager.WebSocketConnectionState.NEW;
        WebSocketSignallingManager.activeGroupCallIds.clear();
        // The notification helper of this test's application, as its start makes one (not one an
        // earlier test's kept, nor none where the chats' reset above let the start's one go).
        notification.NotificationHelper.instance = new notification.NotificationHelper(app);
        // The device plays the app's call tones (raw resources); Robolectric's player needs a length for them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Drags the view of this id in the front activity a little (down, move, up), as a call is answered. */
    public Activity drag(int id) {
        View view = front().findViewById(id);
        assertNotNull("no view " + app.getResources().getResourceEntryName(id), view);
        assertTrue("not shown: " + view, view.isShown());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 80, 10, 0));
        return follow();
    }

    /**
     * A push the app's server sends through FCM (keys and values of its data): the payload reaches
     * the messaging service the manifest names, on a worker thread as Firebase delivers it.
     */
    public Activity push(String... keysAndValues) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        assertNotNull("no FCM service in the manifest", info);
        Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        ServiceController<? extends Service> fcm = services.get(cls);
        if (fcm == null) {
            fcm = Robolectric.buildService(cls, event).create();
            services.put(cls, fcm);
        }
        Bundle data = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        FirebaseMessagingService messaging = (FirebaseMessagingService) fcm.get();
        FutureTask<Void> delivery = new FutureTask<>(() -> {
            messaging.onMessageReceived(new RemoteMessage(data));
            return null;
        });
        new Thread(delivery).start();
        waitUntil("the push handled", delivery::isDone);
        delivery.get();
        return follow();
    }

    /**
     * The callee's phone is out of the server's reach (its registration gone): the caller's call
     * is answered 404, which the server keeps as an unanswered call, and pushes the callee a
     * missed call (type 7).
     */
    public Activity missedCall(Phone caller, String callee, String callId) throws Exception {
        signalling.registered.remove(callee);
        request(caller, "INVITE", callee, callId, 1);
        receive(caller, "SIP/2.0 404");
        return push("type", "7", "number", caller.number, "message", "", "CallID", callId);
    }

    /** Taps the action of this title on the latest notification of the app that has one. */
    public Activity notificationAction(String title) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        for (int i = shown.size() - 1; i >= 0; i--) {
            for (Notification.Action action : shown.get(i).actions == null ? new Notification.Action[0] : shown.get(i).actions) {
                if (title.contentEquals(action.title)) {
                    action.actionIntent.send();
                    return follow();
                }
            }
        }
        throw new AssertionError("no notification with the action " + title);
    }

    /** Taps the shown view of the front activity whose text is this (a button the code builds without an id). */
    public Activity clickText(String text) {
        View[] found = new View[1];
        waitUntil("a view showing " + text, () -> (found[0] = withText(front().getWindow().getDecorView(), text)) != null);
        return click(found[0]);
    }

    /** Whether a shown view of the front activity reads this text. */
    public boolean showing(String text) {
        return withText(front().getWindow().getDecorView(), text) != null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list of this id in the front activity that shows the text, once it does. */
    public View row(int listId, String text) {
        RecyclerView list = front().findViewById(listId);
        assertNotNull("no list " + app.getResources().getResourceEntryName(listId), list);
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The phone sends a request of a call to the number: INVITE (with an audio offer), ACK, BYE or
     * CANCEL (which takes the INVITE's sequence number).
     */
    public void request(Phone from, String method, String to, String callId, int seq) throws Exception {
        String body = "INVITE".equals(method) ? "v=0\r\nc=IN IP4 127.0.0.1\r\nm=audio 4002 RTP/AVP 0\r\n" : "";
        from.send(method + " sip:" + to + "@localhost SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1;branch=z9hG4bK" + callId + seq
                + "\r\nFrom: <sip:" + from.number + "@localhost>;tag=" + from.number + "\r\nTo: <sip:" + to
                + "@localhost>\r\nCall-ID: " + callId + "\r\nCSeq: " + seq + " " + method + "\r\n"
                + (body.isEmpty() ? "" : "Content-Type: application/sdp\r\n")
                + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    }

    /** Ends what the test started: the activities, the services, the phones and the stand-ins. */
    @Override
    public void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> a = activities.get(i);
                if (!a.get().isDestroyed()) {
                    (paused.remove(a) ? a : a.pause()).stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        for (ServiceController<? extends Service> s : services.values()) {
            // The tasks the service queued end with the process (a late one would send through
            // the next test's client, which the signalling client's static link then names), once
            // no other service's end runs the main looper's tasks, which may still hand it some
            if (s.get() instanceof com.elvalio.itelmobiledialer.service.DialerService) {
                ((com.elvalio.itelmobiledialer.service.DialerService) s.get()).executor.shutdownNow();
            }
        }
        // The dialer service closes its signalling client on a thread of its own: it finishes
        // before the next test's service sets its own.
        for (int i = 0; i < 100 && services.containsKey(com.elvalio.itelmobiledialer.service.DialerService.class)
                && com.elvalio.itelmobiledialer.service.DialerService.sipProvider != null; i++) {
            sleep(50);
        }
        // The app's cached pool (notifications shown after a reply, settings reads) ends with the
        // process; what it still runs finishes first, or it posts into the next test's notifications.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) androidx.camera.camera2.internal.n1_2.cachedExecutor;
        for (int i = 0; i < 100 && pool != null && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            sleep(50);
        }
        // The process ends with the calls it still had up (the service keeps a call's media past
        // its own end, for the restarter): their media sockets and receiver threads end with it.
        if (CallSessionManager.INSTANCE != null) {
            for (sip.call.CallSession call : CallSessionManager.INSTANCE.mSessions.values()) {
                call.rtpSession.close();
            }
        }
        resetStatics();
        for (Phone p : phones) {
            p.close();
        }
        signalling.stop();
        web.stop();
        socket.stop();
        drive.stop();
        // The process ends: the next test's BaseApplication makes its upload threads anew. Those
        // of this one end, with the transfers they were on: left running, a transfer cut short
        // kept the upload worker's one thread waiting for good, and downloads retried on the
        // next test's server, or through the shared Ion beside the next test's log-in.
        UploadManager.ready = false;
        if (UploadManager.uploadThread != null) {
            UploadManager.uploadThread.running = false;
            UploadManager.uploadThread.interrupt();
            end(UploadManager.uploadThread.uploadExecutor);
        }
        if (UploadManager.config != null) {
            UploadManager.config.running = false;
            UploadManager.config.interrupt();
        }
        end(UploadManager.UploadWorker.executor);
        UploadManager.UploadWorker.executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        UploadManager.UploadWorker.uploading = false;
        end(UploadManager.FileSender.executor);
        UploadManager.FileSender.executor = java.util.concurrent.Executors.newFixedThreadPool(5);
        deleteContents(driveFolder);
        driveFolder.delete();
        endImageLoader();
    }

    /**
     * A pool of the ending process stops with the transfers it runs. A transfer takes an interrupt
     * only as the end of its current pause or wait, and goes on to its request and retries (up to
     * six, through the shared Ion), so it is interrupted again until it has returned.
     */
    private static void end(java.util.concurrent.ExecutorService pool) {
        for (int i = 0; i < 100 && !pool.isTerminated(); i++) {
            pool.shutdownNow();
            try {
                pool.awaitTermination(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
