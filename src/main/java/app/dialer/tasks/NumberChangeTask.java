/*
 * Applies a contact's change of number across local data. It deletes the subscriber entry for the
 * old number. It rewrites the member list of each group that contains the old number and adds a
 * number-change message to each of those groups. It then refreshes the contact fields and
 * resubscribes for the processed number. If the old number has unviewed messages, it also adds a
 * one-to-one number-change message and shows a notification.
 */
package app.dialer.tasks;

import androidx.camera.core.a2_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.ContactQueries;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.chat.SubscriberRepo;
import app.database.dao.GroupDaoImpl;
import app.message.MessageEntry;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonNumberChangeMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import ui.bridge.UiHost;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public final class NumberChangeTask implements Runnable {
    public final DialerService service;

    public final String number;

    public final String newNumber;

    public final JsonNumberChangeMessage message;

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        String number = this.number;
        String newNumber = this.newNumber;
        JsonNumberChangeMessage message = this.message;
        Objects.requireNonNull(dialerService);
        SubscriberRepo.deleteByNumber(number);
        // Replace the old number with the new one in every group that lists it
        for (Group group : GroupRepository.getAllGroups()) {
            ArrayList arrayList = new ArrayList();
            // Group members are stored as one ';'-separated string, so a null group.number throws
            // NullPointerException here.
            String[] members = group.number.split(";");
            if (members != null) {
                for (String member : members) {
                    arrayList.add(member);
                }
            }
            // remove drops only the first exact match, and groups without the old number get no
            // write and no message. For example, "a;b;c" with old number b gives the list a, c,
            // then the new number is appended at the end.
            if (arrayList.remove(number)) {
                arrayList.add(newNumber);
                String groupId = group.groupId;
                // The list, which now ends with the new number, is joined with ';' and bound
                // first, with the group id bound second.
                String joinedNumbers = PhoneNumberFormatter.join(";", (String[]) arrayList.toArray(new String[arrayList.size()]));
                GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                groupDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = groupDao.updateNumber.acquire();
                if (joinedNumbers == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, joinedNumbers);
                }
                if (groupId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, groupId);
                }
                // Each group is updated in its own transaction, so a failure partway through
                // leaves the earlier groups already rewritten.
                groupDao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    groupDao.database.setTransactionSuccessful();
                } finally {
                    groupDao.database.endTransaction();
                    groupDao.updateNumber.release(statement);
                }
                // A fresh entry is built from the same message for each group, then marked as a
                // group entry for this group id before it is stored.
                MessageEntry entry = dialerService.buildNumberChangeEntry(message);
                entry.isGroup = true;
                entry.groupId = group.groupId;
                MessageRepository.instance.addMessage(entry);
                System.currentTimeMillis();
            }
        }
        // The processed number is looked up from the old number, and that same value is passed as
        // both arguments to updateContactFields.
        String processedNumber = ContactQueries.getProcessedNumberByPhone(number);
        Timber.i(a2_2.b(" processedNumber ", processedNumber), new Object[0]);
        ContactQueries.updateContactFields(processedNumber, processedNumber);
        IntentUtil.sendSubscribeForNumber(dialerService, processedNumber);
        MessageRepository messageRepository = MessageRepository.instance;
        // The one-to-one entry and its notification appear only when the old number has unviewed
        // messages. The notification text is the readable form of the entry's content.
        if (messageRepository.hasUnviewedMessages(number)) {
            MessageEntry entry = dialerService.buildNumberChangeEntry(message);
            messageRepository.addMessage(entry);
            dialerService.showMessageNotification(number, JsonMessageContentProvider.getReadableMessage(entry.content), "", entry.callerId);
        }
        if (f0_2.e(number, null, 0)) {
            UiHost.postEvent(ChatWindowEvent.ChatTargetAccountChanged);
        }
    }

    public NumberChangeTask(DialerService dialerService, String number, String newNumber, JsonNumberChangeMessage jsonNumberChangeMessage) {
        this.service = dialerService;
        this.number = number;
        this.newNumber = newNumber;
        this.message = jsonNumberChangeMessage;
    }
}
