package androidx.camera.camera2.internal;

import android.view.View;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.SubscribedPackage;
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.ContactQueries;
import app.chatui.ChatListItem;
import app.contact.ContactInfo;
import app.database.dao.MessageHistoryTimeDaoImpl;
import app.subscription.PackageInfo;
import timber.log.Timber;

// Runs one of several deferred tasks: kind selects the task, target is its operand.
public final class y2_2 implements Runnable {
    public final int kind;
    public final Object target;

    public y2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // Answer the remote offer; the answer SDP goes out through the client's observer.
                PeerConnectionClient client = (PeerConnectionClient) target;
                if (client.peerConnection != null) {
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).i("PC Create ANSWER");
                    client.offerer = false;
                    client.peerConnection.createAnswer(client.sdpObserver, client.sdpConstraints);
                }
                return;
            }
            case 3: {
                // Deletes every message of a one-to-one chat. Group chats go through their own task.
                ChatListItem item = (ChatListItem) target;
                AppDatabase db = AppDatabase.getInstance();
                SupportSQLiteStatement statement = db.compileStatement("DELETE FROM messages WHERE number=? AND groupid IS NULL");
                if (item.numberOrGroupId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.numberOrGroupId);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
            }
            case 4: {
                // Opens the panel of scheduled messages once the keyboard is gone.
                ChatWindowActivity activity = (ChatWindowActivity) target;
                activity.futureMessageView.setVisibility(View.VISIBLE);
                return;
            }
            case 5: {
                // Reads the stored contact of the number, then shows whether it is a favourite.
                AmberContactDetailsActivity activity = (AmberContactDetailsActivity) target;
                List contacts = ContactQueries.findContactsByNumbers(new String[]{activity.number});
                if (contacts == null || contacts.isEmpty()) {
                    return;
                }
                ContactInfo info = ContactInfo.fromContacts(contacts);
                activity.runOnUiThread(() -> {
                    activity.favoriteHolder = info;
                    activity.isFavorite = info.favorite;
                    activity.binding.icon.setImageResource(info.favorite ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
                });
                return;
            }
            default: {
                // Keeps the purchased packages in subscribed_packages, replacing the stored ones.
                List<PackageInfo> packages = new ArrayList<>((List<PackageInfo>) target);
                MessageHistoryTimeDaoImpl dao = (MessageHistoryTimeDaoImpl) AppDatabase.getInstance().subscribedPackageDao();
                AppDatabase.getInstance().compileStatement("DELETE FROM SUBSCRIBED_PACKAGES").executeUpdateDelete();
                for (PackageInfo info : packages) {
                    SubscribedPackage row = new SubscribedPackage();
                    row.packageId = String.valueOf(info.packageId);
                    row.packageName = info.packageName;
                    row.packageValue = String.valueOf(info.packageValue);
                    row.packageActivationTime = String.valueOf(info.activationDate);
                    row.packageDeactivationTime = String.valueOf(info.deActivationDate);
                    row.groupId = String.valueOf(info.groupId);
                    row.thumbnail = info.thumbnail;
                    row.validTill = String.valueOf(info.deActivationDate);
                    row.subtitle = info.subtitle;
                    row.unusedBalance = String.valueOf(info.unUsedBalance);
                    row.availableMinutes = String.valueOf(info.minutes);
                    row.packageType = String.valueOf(info.packageType);
                    row.unusedMinutes = String.valueOf(info.unUsedMin);
                    dao.insert(row);
                }
            }
        }
    }
}
