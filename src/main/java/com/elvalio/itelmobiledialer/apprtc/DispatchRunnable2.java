/*
 * Runs one of several small UI, database or call tasks, chosen by kind and applied to target.
 * Target is cast to the type that kind expects, so a mismatched pair fails with ClassCastException
 * when run. Any kind outside 0 to 5 treats target as a MessageEntry and adds it to the message
 * repository.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.IntentFilter;
import android.view.View;

import com.cybtel.app.R;
import app.dashboard.actions.BaseDashboardActivity;
import app.message.MessageEntry;
import app.chat.DidRepository;
import app.chat.MessageRepository;
import app.topup.net.TopUpStatusTask;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.ContactListAdapter;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

import java.util.List;

import timber.log.Timber;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch in run; 0 to 5 are the named cases, and every other value falls to the
     * default.
     */
    public final int kind;
    /**
     * Must match the type its kind casts to: the manager, chat window, adapter, list, signalling
     * message or top-up screen.
     */
    public final Object target;

    public DispatchRunnable2(Object obj, int type) {
        kind = type;
        target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PeerConnectionManager manager = (PeerConnectionManager) target;
                // Capture restarts only when a capturer exists and the started flag is set; the
                // flag is then cleared, so a second run does nothing until it is set again.
                if (manager.videoCapturer != null && manager.videoCaptureStarted) {
                    Timber.tag("librtc_LibRTCManager").i("Restart video source.");
                    // Width, height and frame rate come straight from the manager's call
                    // parameters.
                    manager.videoCapturer.startCapture(manager.callParameters.videoWidth, manager.callParameters.videoHeight, manager.callParameters.videoFps);
                    manager.videoCaptureStarted = false;
                }
                break;
            case 1:
                ChatWindowActivity c_w_a = (ChatWindowActivity) target;
                c_w_a.messageList.scrollToPosition(0);
                c_w_a.findViewById(R.id.preparingFileView).setVisibility(View.GONE);
                break;
            case 2:
                ContactListAdapter.refresh((ContactListAdapter) target);
                break;
            case 3:
                List itemsList = (List) target;
                int flag = BaseDashboardActivity.imWindowFlag;
                DidRepository.replaceDids(itemsList);
                break;
            case 4:
                Message mSgb = (Message) target;
                // Converts the signalling message to an SDK entry and logs the row id the second
                // DAO returns.
                long insertedId = SDKDatabase.getInstance().getSecondDao().insert(mSgb.toSDKMessageEntry());
                Timber.d("message inserted in sdk db %s", insertedId);
                break;
            case 5:
                // The status check runs only when there are top-up ids to ask about; with an empty
                // array only the receiver is registered.
                if (((TopUpLogReportActivity) target).topUpIds.length > 0) {
                    new TopUpStatusTask(((TopUpLogReportActivity) target)).execute(new String[]{""});
                }

                // Registers the screen's status receiver for this one action, so it hears the
                // status broadcasts.
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS");
                ((TopUpLogReportActivity) target).registerReceiver(((TopUpLogReportActivity) target).statusReceiver, filter);

                break;
            default:
                MessageEntry entry = (MessageEntry) target;
                MessageRepository.instance.addMessage(entry);
                break;
        }
    }
}
