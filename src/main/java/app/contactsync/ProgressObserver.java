/*
 * Watches a number's Boolean block state while a progress dialog is shown. Each emitted value is
 * written to the shared AtomicBoolean that the dialog's dismiss listener later reports. Once a
 * value differs from the state held at construction, it posts a MainThreadRunnable built with the
 * dialog to the main handler. It then removes the activity's observers from the number's
 * block-state LiveData.
 */
package app.contactsync;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.contact.BlockListViewModel;
import app.contactdb.MainHandler;
import app.upload.MainThreadRunnable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgressObserver implements Observer {
    /**
     * Block state when observation began; for example, false here and an emitted true counts as a
     * change, while an emitted false is only stored.
     */
    public final boolean enabled;
    public final SyncDialogController.Callback callback;
    public final BlockListViewModel contactRepository;
    public final String key;
    public final Activity activity;
    public final AtomicBoolean blocked;

    public ProgressObserver(boolean enabled, SyncDialogController.Callback callback, BlockListViewModel contactRepository, String key, Activity activity, AtomicBoolean blocked) {
        this.enabled = enabled;
        this.callback = callback;
        this.contactRepository = contactRepository;
        this.key = key;
        this.activity = activity;
        this.blocked = blocked;
    }

    @Override
    public final void onChanged(Object o) {
        boolean isEnabled = this.enabled;
        SyncDialogController.Callback cb = this.callback;
        BlockListViewModel viewModel = this.contactRepository;
        String k = this.key;
        Activity act = this.activity;
        // Each state seen is kept for the dialog's dismiss, which reports it.
        this.blocked.set(((Boolean) o).booleanValue());
        // React only once the observed state differs from the initial one
        if (isEnabled != ((Boolean) o).booleanValue()) {
            // The callback must be a DialogHolder, since its dialog is what gets posted; any other
            // implementation fails this cast.
            DialogHolder dialogHolder = (DialogHolder) cb;
            // A null callback passes the cast, so this check throws NullPointerException before
            // the dialog is read.
            Objects.requireNonNull(dialogHolder);
            MainHandler mainHandler = MainHandler.getInstance();
            ProgressDialog dialog = dialogHolder.dialog;
            MainThreadRunnable runnable = new MainThreadRunnable(dialog, 1);
            mainHandler.mainHandler.post(runnable);
            LiveData data = viewModel.isNumberBlocked(k);
            // The activity must implement LifecycleOwner, as it is the owner whose observers are
            // removed.
            LifecycleOwner owner = (LifecycleOwner) act;
            // Remove every observer bound to this activity
            data.removeObservers(owner);
        }
    }
}
