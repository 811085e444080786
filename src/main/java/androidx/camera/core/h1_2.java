/*
 * Adapts one target object to several unrelated callback interfaces: the constructor stores the
 * target in a_4, and each callback casts it to the one type that callback expects before acting on
 * it. An instance is therefore usable only through the callback that matches the object it was
 * built with, and calling any other one throws ClassCastException. The callbacks cover
 * advanced-search level selection, a ProcessingImageReader's future completer, work scheduling,
 * FCM token storage, emoji-panel backspace and closing a socket.
 */
package androidx.camera.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.account.DialogActionClickListener;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvanceSearchResult;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;
import com.elvalio.itelmobiledialer.service.firebase.FCMRegistrationIntentService;

import java.util.Objects;

import app.advancedsearch.AdvancedSearchFragment;
import app.advancedsearch.LevelDialogClickListener;
import app.advancedsearch.LevelSelectionListener;
import callbacks.VoidCallback;
import app.dialog.DialogFactory;
import emoji.picker.EmojiKeyboardView;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.ui.handlers.EmojiconPopupController;
import kotlin.jvm.internal.Intrinsics;
import app.account2.PrefsStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import timber.log.Timber;

public final class h1_2 implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, VoidCallback,
        EmojiKeyboardView.OnEmojiconBackspaceClickedListener, LevelSelectionListener, OnCompleteListener {
    public final Object a_4;

    public h1_2(Object target) {
        this.a_4 = target;
    }

    @Override
    public final void onLevelSelected(Level level) {
        AdvancedSearchFragment target = (AdvancedSearchFragment) this.a_4;
        Intrinsics.checkNotNullParameter(target, "this$0");
        // An id of -1 opens a dialog with a text field for creating a level; any other id drills
        // one level deeper, but only when the current search result reports isLastLevel as 0, and
        // a null searchResult or isLastLevel falls through to the last-level message.
        if (((int) level.getId().longValue()) != -1) {
            AdvanceSearchResult advanceSearchResult = target.searchResult;
            Long isLastLevel;
            if (advanceSearchResult != null && (isLastLevel = advanceSearchResult.getIsLastLevel()) != null
                    && ((int) isLastLevel.longValue()) == 0) {
                Level level2 = new Level();
                AdvanceSearchResult advanceSearchResult2 = target.searchResult;
                // The new path entry takes its id from the current result's level ID and its value
                // from the chosen level's id, so with levelID "7" and a chosen id 42 it becomes id
                // 7, value "42"; a null result or level ID leaves the id null, and a non-numeric
                // level ID throws NumberFormatException.
                level2.setId(advanceSearchResult2 != null ? advanceSearchResult2.getLevelID() != null ? Long.parseLong(advanceSearchResult2.getLevelID()) : null : null);
                level2.setValue(String.valueOf(level.getId()));
                target.levelPath.add(level2);
                target.addSelectedLevel(level);
                target.loadData();
                return;
            }
            String string = target.getString(R.string.reachedLastLevel);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reachedLastLevel)");
            target.showMessage(string);
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder a1 = DialogFactory.createDialog(target.getContext());
        a1.setTitle(level.getValue());
        EditText editText = new EditText(target.getContext());
        a1.setView(editText);
        editText.requestFocus();
        a1.setPositiveButton(target.getString(R.string.create), new LevelDialogClickListener(editText, target, level));
        a1.setNegativeButton(R.string.cancel, DialogActionClickListener.DISMISS_ADVANCED_SEARCH);
        a1.show();
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ProcessingImageReader reader = (ProcessingImageReader) this.a_4;
        // The completer is written to k while holding the reader's lock a, so the write is ordered
        // with any other code that holds that lock; the returned string only serves as the
        // future's debug tag.
        synchronized (reader.a) {
            reader.k = completer;
            return "ProcessingImageReader-close";
        }
    }

    @Override
    public final Object execute() {
        WorkInitializer scheduler = (WorkInitializer) this.a_4;
        // Every context in the event store is handed back to the work scheduler (the library's
        // public entry for it). The method returns null because this work produces no value.
        scheduler.ensureContextsScheduled();
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        FCMRegistrationIntentService target = (FCMRegistrationIntentService) this.a_4;
        int i = FCMRegistrationIntentService.DEFAULT_VALUE;
        Objects.requireNonNull(target);
        try {
            if (!task.isSuccessful()) {
                Timber.w(task.getException(), "Fetching FCM registration token failed", new Object[0]);
            } else if (task.getResult() != null) {
                String token = (String) task.getResult();
                Timber.i("FCM Registration Token received", new Object[0]);
                // The token is written only when it differs from the stored one, so a repeated
                // token causes no writes, and the registration type is set only together with a
                // new token.
                if (token != null && !token.equals(PrefsStore.getString("gcm_registration_id", ""))) {
                    PrefsStore.putString("gcm_registration_id", token);
                    PrefsStore.putString("gcm_registration_type", "GMS");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Failed", new Object[0]);
        }
    }

    @Override
    public final void onEmojiconBackspaceClicked(View view) {
        EmojiconPopupController target = (EmojiconPopupController) this.a_4;
        Objects.requireNonNull(target);
        // A single key event, constructed with zero timestamps, is dispatched directly to the
        // target's input field.
        target.input.dispatchKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
    }

    @Override
    public final void invoke() {
        ((com.koushikdutta.async.AsyncSocket) this.a_4).close();
    }
}
