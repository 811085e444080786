/*
 * Runnable that performs one of several follow-up actions chosen by actionId, casting target to
 * the type each case needs. PostedTask posts kind 2 after toggling a favourite and kind 4 when a
 * typed number has no contact name.
 */
package app.weldetra.ui;

import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.confide.ConfidePreviewActivity;
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;

import app.database.dao.MessageDao;
import dialer.input.NumberTextWatcher;

import java.util.ArrayList;

import timber.log.Timber;

public final class PostedAction implements Runnable {
    /**
     * 0 to 4 select a named case; any other value runs syncContacts on a ContactManagerService
     * target.
     */
    public final int actionId;
    public final Object target;

    public PostedAction(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                Toast.makeText(((NidUploadCallback) target).activity, "NID Back image uploaded", Toast.LENGTH_LONG).show();
                return;
            case 1:
                String callingId = ((ConfidePreviewActivity) target).number;

                // The message delete takes a list, so the single number is wrapped in a
                // one-element list.
                ArrayList<String> callingIds = new ArrayList<>();
                callingIds.add(callingId);


                AppDatabase.getInstance().messageDao().deleteMessagesByCallers(callingIds);
                return;
            case 2:
                ((PbxContactDetailsActivity) target).refreshFavoriteState();
                return;
            // longClickPerformed is set before performLongClick, so the view's long-click handling
            // already sees it set.
            case 3:
                ((NumberView) target).longClickPerformed = true;
                ((NumberView) target).performLongClick();
                Timber.i("CustomEvent: LongClick");
                return;
            case 4:
                ((NumberTextWatcher) target).owner.infoText.setVisibility(View.GONE);
                return;
            default:
                ((ContactManagerService) target).syncContacts();
        }
    }
}
