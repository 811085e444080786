package app.camera;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.cybtel.app.R;

import timber.log.Timber;

/**
 * A number became a subscriber (SubscriberRepo, kind 6): the app's contacts account is synced at
 * once, so the sync adapter (ContactSyncAdapter, which reads every subscriber number) gives the
 * phone contact of that number its app row. The account is the one ContactManagerService sets up:
 * named after the app, typed by the package name.
 */
public final class ContactSyncTask implements Runnable {
    public final Context context;
    public final String number;
    public final int kind;

    public ContactSyncTask(Context context, String number, int kind) {
        this.context = context;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public void run() {
        Account account = new Account(context.getString(R.string.app_name), context.getPackageName());
        Timber.d("[ContactSyncTask] sync for new subscriber " + number);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, "com.android.contacts", bundle);
    }
}
