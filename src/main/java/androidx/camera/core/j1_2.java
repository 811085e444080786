/*
 * Runnable that holds a task id and two untyped arguments, which run() casts according to the id.
 * Id 0 passes a ProcessingImageReader result's reader to an ImageReaderProxy listener, and id 1
 * stores a message's file path. Id 2 sets the text of a compression status view, id 3 rebuilds a
 * mention member list from the group table, and any other id starts a PIN search. Each id must
 * come with arguments of the types its branch casts to, or run() throws ClassCastException.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.chat.MessageRepository;
import app.contact2.ContactSearchViewModel;
import app.contactdb.MainHandler;
import app.database.dao.GroupDaoImpl;
import app.pinsearch.SearchPinCallback;
import app.upload.MainThreadRunnable;
import chat.mention.MemberListFragment;
import chat.mention.MentionRegistry;
import kotlin.jvm.internal.Intrinsics;
import ui.bridge.CompressionStatus;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;

import java.util.Objects;

/**
 * Runs one of several small tasks, selected by the task id given to the constructor.
 */
public final class j1_2 implements Runnable {
    public final int a_4;
    public final Object b;
    public final Object c;

    public j1_2(Object obj, Object obj2, int i) {
        this.a_4 = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        int i = this.a_4;
        int i2 = 0;
        if (i == 0) {
            ProcessingImageReader.b bVar = (ProcessingImageReader.b) this.b;
            ((a0.ImageReaderProxy.a) this.c).a(bVar.a);
        } else if (i == 1) {
            Message message = (Message) this.b;
            String path = (String) this.c;
            // The path is stored under message.callerId.
            MessageRepository.instance.updateMessageFilePath(message.callerId, path);
        } else if (i == 2) {
            String str = (String) this.b;
            String str2 = (String) this.c;
            // A key with no registered view is ignored.
            TextView textView = CompressionStatus.textViews.get(str);
            if (textView != null) {
                textView.setText(str2);
                textView.invalidate();
            }
        } else if (i != 3) {
            // Here b is the PIN and c the view model. Results arrive through SearchPinCallback.
            String pin = (String) this.b;
            ContactSearchViewModel viewModel = (ContactSearchViewModel) this.c;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            ContactSyncApi.getInstance().searchPin(pin, 0, new SearchPinCallback(viewModel));
        } else {
            // Reloads the group's members, skipping the own number and the numbers already in MentionRegistry.
            MemberListFragment memberListFragment = (MemberListFragment) this.b;
            String str3 = (String) this.c;
            MemberListFragment fragmentInstance = MemberListFragment.instance;
            Intrinsics.checkNotNullParameter(memberListFragment, "this$0");
            // Cleared first, so the list holds only the members from this load.
            memberListFragment.members.clear();
            GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().getGroupDao();
            Objects.requireNonNull(groupDao);
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT number FROM GROUP_TABLE WHERE groupid=?", 1);
            // A null group id is bound as SQL NULL, and groupid = NULL matches no row, so the list
            // ends up empty.
            if (str3 == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str3);
            }
            groupDao.database.assertNotSuspendingTransaction();
            RoomDatabase database = groupDao.database;
            String[] strArr = new String[0];
            Cursor cursor = DBUtil.query(database, statement, false, null);
            String split;
            try {
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read.
                    split = cursor.getString(0);
                } else {
                    split = null;
                }
            } finally {
                // Both calls sit in finally, so the cursor is closed and the statement released
                // even if reading throws.
                cursor.close();
                statement.release();
            }
            if (split != null) {
                // The numbers are stored as one string separated by semicolons, so "111;222;333"
                // gives three entries. When no row is found, the array stays empty.
                strArr = split.split(";");
            }
            Intrinsics.checkNotNull(strArr, "numbers");
            int length = strArr.length;
            while (i2 < length) {
                String str4 = strArr[i2];
                i2++;
                // Skips the user's own number and numbers already in MentionRegistry. For example,
                // with own number 222 and 333 already mentioned, "111;222;333" adds only 111.
                if (!Intrinsics.areEqual(UserSession.getOwnNumber(), str4) && !MentionRegistry.mentions.contains(str4)) {
                    memberListFragment.members.add(new MemberListFragment.Member(str4));
                }
            }
            // The list is filled on the running thread, and the fragment update,
            // MainThreadRunnable task 3, is posted only after filling completes.
            MainHandler.getInstance().mainHandler.post(new MainThreadRunnable(memberListFragment, 3));
        }
    }
}
