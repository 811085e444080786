/*
 * Runnable that holds a task id and one untyped target, cast in run() according to the id. Id 0
 * closes an m1_2 reader at most once, 1 refetches caller ids, and 2 fills the call screen's
 * display name from the contacts table and posts the screen update to the main handler. Id 3
 * routes the splash screen to the next screen from credentials, session and preference flags and
 * AppConfig switches. Id 4 stores a message, and any other id shows a toast about the Salam
 * number.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.broadcast.DialerRunnable;
import app.call.CallInfo;
import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.dashboard.actions.DashboardActivityResolver;
import app.database.dao.ContactDaoImpl;
import app.message.MessageEntry;
import app.salam.SalamNumberManager;
import app.settings.AccountConfig;
import app.settings.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import sdk.core.SdkHelper;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.account.TaskSwitchRunnable;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.login.EntranceMethodSelectionActivity;
import com.elvalio.itelmobiledialer.login.LoginActivity;
import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;
import com.elvalio.itelmobiledialer.permissions.TermsAndConditionActivity;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.tour.TourActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.util.Objects;

import timber.log.Timber;

/**
 * Runs one of several small tasks, selected by the task id given to the constructor.
 */
public final class l1_2 implements Runnable {
    public final int a_4;
    public final Object b;

    public l1_2(Object obj, int i) {
        this.a_4 = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a_4) {
            case 0:
                m1_2 reader = (m1_2) this.b;
                // Takes the same m lock that k1_2 holds while delivering images, so a close never
                // overlaps a delivery.
                synchronized (reader.m) {
                    // The o flag makes a second run a no-op.
                    if (!reader.o) {
                        reader.p.close();
                        reader.q.release();
                        reader.v.a();
                        // The flag is set only after all three closes succeed, so if one throws, o
                        // stays false and a later run retries all three.
                        reader.o = true;
                    }
                }
                return;
            case 1:
                AccessNumberWithCallerIdSettingsActivity accessNumberWithCallerIdSettingsActivity = (AccessNumberWithCallerIdSettingsActivity) this.b;
                int callerIdState = AccessNumberWithCallerIdSettingsActivity.state;
                Intrinsics.checkNotNullParameter(accessNumberWithCallerIdSettingsActivity, "this$0");
                accessNumberWithCallerIdSettingsActivity.fetchCallerIds();
                return;
            case 2:
                // Looks up the contact name for the call's number, then updates the call screen on the main thread.
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b;
                CallInfo callInfo = callFrameGUIActivityAppRTC.callInfo;
                String number = callInfo.number;
                ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().getContactDao();
                Objects.requireNonNull(contactDao);
                // The same number is bound to all three placeholders. LIMIT 1 takes the first
                // matching contact's name, and no match leaves name null.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1",
                        3);
                if (number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, number);
                }
                if (number == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, number);
                }
                if (number == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, number);
                }
                contactDao.database.assertNotSuspendingTransaction();
                RoomDatabase database = contactDao.database;
                String noName = null;
                Cursor cursor = DBUtil.query(database, statement, false, null);
                String name;
                try {
                    name = cursor.moveToFirst() ? cursor.getString(0) : noName;
                } finally {
                    cursor.close();
                    statement.release();
                }
                // displayName is set before the post, so TaskSwitchRunnable task 4 on the main
                // thread reads the new value. It is null when no contact matched.
                callInfo.displayName = name;
                MainHandler.getInstance().mainHandler.post(new TaskSwitchRunnable(callFrameGUIActivityAppRTC, 4));
                return;
            case 3:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.b;
                int splashState = SplashScreenActivity.state;
                Objects.requireNonNull(splashScreenActivity);
                Timber.i("startApplication", new Object[0]);
                // With credentials, the user is routed by profile and preparation state. Without
                // them, the AppConfig switches are tried in order: tour, entrance choice, sign-up,
                // login.
                if (splashScreenActivity.checkForCredential()) {
                    Timber.i("finishing for checkForCredential being true", new Object[0]);
                    if (UserSession.getBoolean("is_profile_updated", false)) {
                        // Profile updated and dialer prepared leads to the dashboard with no
                        // animation, and the splash finishes. Profile updated but not prepared
                        // leads to PrepareDialerActivity.
                        if (PrefsStore.getBoolean("prepare_dialer_activity_done", false)) {
                            Intent intent = new Intent(splashScreenActivity, DashboardActivityResolver.getDashboardActivityClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            splashScreenActivity.startActivity(intent);
                            splashScreenActivity.overridePendingTransition(0, 0);
                            splashScreenActivity.finish();
                        } else {
                            Intent intent2 = new Intent(splashScreenActivity, (Class<?>) PrepareDialerActivity.class);
                            // This branch does not call finish(). With NEW_TASK, CLEAR_TASK clears
                            // the existing task, which holds the splash.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            splashScreenActivity.startActivity(intent2);
                        }
                    } else {
                        Intent intent3 = new Intent(splashScreenActivity, (Class<?>) ProfileInfoUpdateActivity.class);
                        // With auto-login on and permissions not yet all granted, the permission
                        // details screen replaces the profile update screen.
                        if (AccountConfig.autoLogin && !UserSession.getBoolean("GIVEN_ALL_PERMISSIONS", false)) {
                            intent3 = new Intent(splashScreenActivity, (Class<?>) ShowingPermissionDetailsActivity.class);
                        }
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        splashScreenActivity.startActivityForResult(intent3, 0);
                        splashScreenActivity.overridePendingTransition(0, 0);
                        splashScreenActivity.finish();
                    }
                } else if (AppConfig.showTour) {
                    Intent intent4 = new Intent(splashScreenActivity, (Class<?>) TourActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    splashScreenActivity.startActivity(intent4);
                } else if (AppConfig.signUpEnabled && AppConfig.loginEnabled) {
                    Intent intent5 = new Intent(splashScreenActivity, (Class<?>) EntranceMethodSelectionActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    splashScreenActivity.startActivity(intent5);
                } else if (AppConfig.signUpEnabled) {
                    // With sign-up only, the terms screen comes first if enabled. The splash
                    // finishes in both cases.
                    if (AppConfig.showTermsAndConditions) {
                        Intent intent6 = new Intent(splashScreenActivity, (Class<?>) TermsAndConditionActivity.class);
                        intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent6.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        splashScreenActivity.startActivity(intent6);
                    } else {
                        SignUpActivity.start(splashScreenActivity);
                    }
                    splashScreenActivity.finish();
                } else if (AppConfig.loginEnabled) {
                    Intent intent7 = new Intent(splashScreenActivity, LoginActivity.class);
                    intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent7.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    splashScreenActivity.startActivity(intent7);
                } else {
                    // No entry path is enabled. A toast is shown, and DialerRunnable task 1 (which
                    // finishes the splash) runs on the main handler 3000 ms later.
                    ToastUtil.showToast("BAD CONFIGURATION", true);
                    SdkHelper.getMainHandler().postDelayed(new DialerRunnable(splashScreenActivity, 1), 3000);
                }
                return;
            case 4:
                MessageEntry messageEntry = (MessageEntry) this.b;
                // Stored on the running thread.
                MessageRepository.instance.addMessage(messageEntry);
                return;
            default:
                // A long toast (Toast.LENGTH_LONG is 1) built from the application context of the
                // task's owner.
                Toast.makeText(((SalamNumberManager.SalamNumberTask) this.b).this$0.context.getApplicationContext(),
                        R.string.salam_o_number_updated, 1).show();
                return;
        }
    }
}
