package androidx.camera.camera2.internal;

import android.database.Cursor;
import android.util.Log;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.elvalio.itelmobiledialer.account.CallRecordingSettingsActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import app.callbacks.DateListener;
import app.auth.ResultCallback;
import app.account2.UserSession;
import app.chatwindow.MessageSender;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Each interface method casts a to a different type. Only the method that matches the object
 * passed in may be called.
 */
public final class q0_2 implements DateListener, OnSuccessListener, com.koushikdutta.async.future.FutureCallback, Camera2CapturePipeline.e_2.b_2 {
    public final Object a;

    public q0_2(Object obj) {
        this.a = obj;
    }

    /** For the capture pipeline in a (s0_2): waiting ends once 3A has settled. */
    @Override
    public boolean a(android.hardware.camera2.TotalCaptureResult result) {
        Objects.requireNonNull((Camera2CapturePipeline.c_2) this.a);
        return Camera2CapturePipeline.b(result);
    }

    @Override
    public void onDateSelected(Date date, boolean z) {
        File file = (File) this.a;
        // The file goes out as a timed (burn) file, the date in epoch milliseconds, as
        // MultiCallback does for a path.
        MessageSender.getInstance().sendBurnFile(file.getAbsolutePath(), date.getTime(), z);
    }

    // The hour validator of the time picker; the layout's time, mode and dialog are read through
    // their public getters (the dialog is the fragment that holds the layout).
    public boolean e(int i) {
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.a;
        TimePickerDialog dialog = FragmentManager.findFragment(radialPickerLayout);
        Timepoint current = radialPickerLayout.getTime();
        // Only the hour changes. The minute and second are copied from the current time.
        Timepoint timepoint = new Timepoint(i, current.getMinute(), current.getSecond());
        // In 12-hour mode the hour is shifted with setPM() or setAM() according to the current
        // AM/PM value.
        if (!dialog.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 1) {
            timepoint.setPM();
        }
        if (!dialog.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
            timepoint.setAM();
        }
        return !dialog.isOutOfRange(timepoint, 0);
    }

    public Object apply(Object obj) {
        com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.a;
        Cursor cursor = (Cursor) obj;
        // The whole cursor is drained. Each row gives an int in column 0 and a string in column 1,
        // and is recorded as dropped for being too old (the served transport runtime keeps no
        // drop counts, so the record goes to its log).
        while (cursor.moveToNext()) {
            int intValue = cursor.getInt(0);
            String stringValue = cursor.getString(1);
            Logging.d("SQLiteEventStore", "%d events of %s dropped: MESSAGE_TOO_OLD", intValue, stringValue);
        }
        return null;
    }

    public void a(com.google.firebase.inject.Provider provider) {
        // The native component's slot (Crashlytics' deferred proxy held it in an AtomicReference).
        AtomicReference nativeComponent = (AtomicReference) this.a;
        // Level 3 is Log.DEBUG, so this line is written only when debug logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponent.set(provider.get());
    }

    @Override
    public void onCompleted(Exception error, Object obj) {
        ResultCallback cb = (ResultCallback) this.a;
        final com.koushikdutta.ion.Response<String> response = (com.koushikdutta.ion.Response<String>) obj;
        if (error != null) {
            Timber.w(error, "Error Logging in", new Object[0]);
        } else if (response != null) {
            Timber.i("Login response: %s", response.getResult());
        }
        // A null response without an error is still reported as a failure, with a null exception.
        if (error != null || response == null) {
            cb.onResult(error, false);
            return;
        }
        // A body that does not parse as JSON is reported as a failure, along with its exception.
        try {
            final JSONObject jsonObject = new JSONObject(response.getResult());
            // If the JSON has no statusCode, cb is never called. A statusCode of 0 is the only
            // success.
            if (jsonObject.has("statusCode")) {
                final int statusCode = jsonObject.getInt("statusCode");
                Timber.i("statusCode: %s", Integer.valueOf(statusCode));
                if (statusCode == 0) {
                    Timber.i("statusCode: %s", Integer.valueOf(statusCode));
                    cb.onResult(null, true);
                } else {
                    cb.onResult(null, false);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
            cb.onResult(e, false);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        CallRecordingSettingsActivity activity = (CallRecordingSettingsActivity) this.a;
        GoogleSignInAccount account = (GoogleSignInAccount) obj;
        // The email is saved before the credential is built with the Drive appdata scope.
        UserSession.putString("GOOGLE_ACCOUNT_EMAIL_ADDRESS", account.getEmail());
        GoogleAccountCredential.usingOAuth2(activity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"))
                .setSelectedAccount(account.getAccount());
    }
}
