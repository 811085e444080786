/*
 * Runs on the main thread and observes whether the key is blocked, scoped to the activity. The
 * activity must also be a ViewModelStoreOwner and LifecycleOwner, or the casts throw
 * ClassCastException. It fetches the activity-scoped BlockListViewModel and gives its
 * isNumberBlocked LiveData a ProgressObserver carrying the flag, callback, view model, key and
 * activity. LiveData drops the observer when the activity is destroyed.
 */
package app.contactsync;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.contact.BlockListViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewModelObserverRunnable implements Runnable {
  public final Activity activity;
  public final String key;
  public final boolean isValid;
  public final SyncDialogController.Callback callback;
  public final AtomicBoolean blocked;

  public ViewModelObserverRunnable(Activity activity, String key, boolean isValid, SyncDialogController.Callback callback, AtomicBoolean blocked) {
    this.activity = activity;
    this.key = key;
    this.isValid = isValid;
    this.callback = callback;
    this.blocked = blocked;
  }

  @Override
  public final void run() {
    Activity activity = this.activity;
    String string = this.key;
    boolean b = this.isValid;
    SyncDialogController.Callback callback = this.callback;
    BlockListViewModel blockListViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(BlockListViewModel.class);
    blockListViewModel.isNumberBlocked(string).observe((LifecycleOwner) activity, new ProgressObserver(b, callback, blockListViewModel, string, activity, blocked));
  }
}
