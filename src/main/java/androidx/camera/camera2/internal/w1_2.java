/*
 * Packs a target and an integer mode into a Runnable so unrelated deferred actions can share one
 * class; run switches on the mode and casts the target as the branch needs. The branches notify a
 * set of capture sessions, stop a handler thread, run a wrapped Runnable, dispatch chat window
 * events to the current chat activity, look up a caller photo or continue splash startup. Any
 * other mode caches formatted contact numbers. The photo branch ends by posting a v_2 with mode 5
 * to the main handler, which applies the result.
 */
package androidx.camera.camera2.internal;

import com.iftalab.runtimepermission.a.h_2;
import android.database.Cursor;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.apprtc.DispatchRunnable2;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.service.contact.NumberProcessingService;
import com.elvalio.itelmobiledialer.util.PendingNumberCache;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chat2.MessageSelection;
import app.chat2.QuoteState;
import chatwindow.SearchController;
import app.chat.ContactQueries;
import app.chat.window.StoragePermissionListener;
import balancetransfer.DeferredTaskRunnable;
import sdk.core.SdkHelper;
import app.contactdb.MainHandler;
import ui.bridge.ActivityHolder;
import ui.bridge.UiHost;

import java.util.LinkedHashSet;
import java.util.Objects;

import timber.log.Timber;

/** Runs one of several deferred actions on {@code b_4}, chosen by {@code a_4}. */
public final class w1_2 implements Runnable {
    public final int a_4;
    public final Object b_4;

    public w1_2(Object target, int mode) {
        this.a_4 = mode;
        this.b_4 = target;
    }

    @Override
    public final void run() {
        switch (this.a_4) {
            case 0:
                // The set is walked in insertion order, and each session passes itself to the n
                // hook of its own callback object.
                for (SynchronizedCaptureSession session : (LinkedHashSet<SynchronizedCaptureSession>) this.b_4) {
                    session.b().n(session);
                }
                return;
            case 1:
                ((HandlerThread) this.b_4).quitSafely();
                return;
            case 2:
                ((Runnable) this.b_4).run();
                return;
            case 3:
                ChatWindowEvent chatWindowEvent = (ChatWindowEvent) this.b_4;
                // The activity comes from the shared UiHost holder, not from the event; if none is
                // set, requireNonNull throws before any event is handled.
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) UiHost.activity;
                Objects.requireNonNull(chatWindowActivity);
                switch (chatWindowEvent) {
                    case ExitQuoteMode:
                        chatWindowActivity.exitQuoteMode();
                        QuoteState.reset();
                        return;
                    case HideBottomFragment:
                        chatWindowActivity.hideBottomFragment();
                        Timber.i("hideKeyBoard from onChatWindowEvent HideBottomFragment");
                        chatWindowActivity.hideKeyboard();
                        return;
                    case HideFileSending:
                        // HideFileSending and ScrollToBottomAsFileMessageSend both mark the file
                        // message as sent before handing different follow-ups to the UI thread.
                        chatWindowActivity.fileMessageSent = true;
                        chatWindowActivity.runOnUiThread(new DispatchRunnable2(chatWindowActivity, 1));
                        return;
                    case ScrollToBottomAsFileMessageSend:
                        chatWindowActivity.fileMessageSent = true;
                        chatWindowActivity.runOnUiThread(new DeferredTaskRunnable(chatWindowActivity, 1));
                        return;
                    case AskStoragePermission:
                        // Requests storage permission through the permission helper, with a
                        // listener bound to this activity.
                        h_2.d(chatWindowActivity).b(chatWindowActivity, new StoragePermissionListener(chatWindowActivity));
                        return;
                    case GrantedStoragePermission:
                        chatWindowActivity.messageAdapter.notifyDataSetChanged();
                        chatWindowActivity.secondaryAdapter.notifyDataSetChanged();
                        return;
                    case ContactShowingCheckingPermission:
                        // Unlike GrantedStoragePermission, this case null-checks each adapter, so
                        // a window that has not created one skips it instead of failing.
                        RecyclerView.Adapter adapter = chatWindowActivity.messageAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        RecyclerView.Adapter secondaryAdapter = chatWindowActivity.secondaryAdapter;
                        if (secondaryAdapter != null) {
                            secondaryAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    case EnterSearchMode:
                        MessageSelection.clearSelection();
                        MessageSelection.clearSelection();
                        // The header and footer hide while
                        // the search container shows.
                        chatWindowActivity.headerView.setVisibility(View.GONE);
                        chatWindowActivity.footerView.setVisibility(View.GONE);
                        SearchController searchController = SearchController.getInstance();
                        searchController.selectedIndex = -1;
                        SearchController.SearchViewHolder viewHolder = searchController.view;
                        viewHolder.container.setVisibility(View.VISIBLE);
                        // The follow-up on the search field is delayed by 100 ms, after the
                        // container has been made visible.
                        viewHolder.searchField.postDelayed(new k_2(viewHolder, 2), 100L);
                        return;
                    case ExitChatWindow:
                        chatWindowActivity.finish();
                        return;
                    case ChatTargetAccountChanged:
                        chatWindowActivity.runOnUiThread(new androidx.core.widget.e_2(chatWindowActivity, 2));
                        return;
                    case BackgroundChanged:
                        chatWindowActivity.backgroundHandler.applyBackground(chatWindowActivity.backgroundView);
                        return;
                    case GroupImageUpdated:
                        chatWindowActivity.updateGroupImage();
                        return;
                    // Any other event is ignored.
                    default:
                        return;
                }
            case 4:
                CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b_4;
                // The SDK path is preferred. Only when it is null is the contact table searched,
                // and a missing contact leaves the path null.
                String filePath = SdkHelper.getFilePath(callFrameGUIActivityAppRTC.callInfo.phoneNumber);
                if (filePath == null) {
                    Contact contact = ContactQueries.findByPhoneNumber(callFrameGUIActivityAppRTC.callInfo.phoneNumber);
                    filePath = contact != null ? contact.photoUri : null;
                }
                // v_2 mode 5 runs on the main handler and shows the default person drawable when
                // the path is still null.
                MainHandler.getInstance().mainHandler.post(new v_2(callFrameGUIActivityAppRTC, filePath, 5));
                return;
            case 5:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.b_4;
                int state = SplashScreenActivity.sharedState;
                splashScreenActivity.continueStartup();
                return;
            default:
                NumberProcessingService numberProcessingService = (NumberProcessingService) this.b_4;
                // Set to true before the loop so that clearing it elsewhere stops the scan after
                // the current row.
                numberProcessingService.isRunning = true;
                System.currentTimeMillis();
                // Selects only the data1 column of rows whose has_phone_number flag is 1.
                Cursor query = numberProcessingService.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1"}, "has_phone_number=1", null, null);
                // Cache the formatted form of every contact number until the service is stopped
                while (query != null && query.moveToNext() && numberProcessingService.isRunning) {
                    String string = query.getString(0);
                    String formatted = PhoneNumberFormatter.formatNumber(string);
                    PendingNumberCache pendingNumberCache = PendingNumberCache.instance;
                    // Each put runs under the cache's monitor, so it does not interleave with
                    // other code synchronized on the same cache.
                    synchronized (pendingNumberCache) {
                        pendingNumberCache.numbers.put(string, formatted);
                    }
                }
                // A null cursor skips both the loop and the close.
                if (query != null) {
                    query.close();
                    return;
                }
                return;
        }
    }
}
