/*
 * Runs one of eleven small tasks chosen by the kind code given at construction, with the two
 * Object arguments cast to whatever that task expects. Code 0 detaches a capture session from its
 * repository; codes 1 to 9 handle app callbacks such as failure reports, shortcut cleanup, group
 * renames, delivery status and label text; any other code resolves a dialed number through the
 * contacts table. The fields are final and the casts happen only in run, so a wrong pairing of
 * kind and argument types shows up as a ClassCastException when the task runs, not when it is
 * built.
 */
package androidx.camera.camera2.internal;

import androidx.room.RoomSQLiteQuery;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.call.CallInfoData;
import app.call.CallInfoDisplayTask;
import app.call.CallManager;
import app.chat.AudioActivityDetector;
import app.chat.GroupRepository;
import app.chat.MessageRepository;
import app.chatui.ChatListItem;
import app.chatui.ShortcutRegistry;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.database.dao.ShortcutDaoImpl;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.groupcreate.GroupLookup;
import app.ui.helpers.GroupImageLoader;
import messaging.ImInfo;
import network.ResponseCallback;
import app.quote.QuoteItem;
import app.quote.QuoteModeFragment;
import app.contactdb.MainHandler;

import com.elvalio.itelmobiledialer.account.ProfileMenuClickListener;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.ShortcutEntity;
import com.elvalio.itelmobiledialer.chat.chatWindow.seenSending.SeenSendingHelper;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

import timber.log.Timber;

public final class a3_2 implements Runnable {
	/**
	 * Kind code: 0 to 9 pick a named case, and every other value falls to the contact lookup in
	 * the default branch.
	 */
	public final int a_4;
	public final Object b;
	public final Object c;

	/**
	 * Argument order differs from field order: first goes to b, second to c, and kind comes last.
	 * For example, new a3_2(activity, "Loading", 9) puts that text on the activity's info label.
	 */
	public a3_2(Object first, Object second, int kind) {
		this.a_4 = kind;
		this.b = first;
		this.c = second;
	}

	@Override
	public final void run() {
		// a_4 selects which task this runnable performs.
		switch (a_4) {
			case 0: {
				SynchronizedCaptureSessionBaseImpl cameraSessionHolder = ((SynchronizedCaptureSessionBaseImpl) this.b);
				SynchronizedCaptureSession sessionWrapper = ((SynchronizedCaptureSession) this.c);
				CaptureSessionRepository backgroundTaskRunnable = cameraSessionHolder.b;
				// Both removals happen under the repository's lock object b, so no other holder of
				// that lock sees the session in one of c and d but not the other; the calls below
				// run after the lock is released.
				synchronized (backgroundTaskRunnable.b) {
					backgroundTaskRunnable.c.remove(cameraSessionHolder);
					backgroundTaskRunnable.d.remove(cameraSessionHolder);
				}
				// r and then f.n receive the wrapper only after the removal, so they run against a
				// repository that no longer lists this holder.
				cameraSessionHolder.r(sessionWrapper);
				cameraSessionHolder.f
						.n(sessionWrapper);
				return;
			}

			// Reports a failure whose text arrives ready-made in c.
			case 1: {
				((ResponseCallback) this.b)
						.onFailed((String) this.c);
				return;
			}

			// Same failure callback, but c holds an exception, and its toString (class name plus
			// any message) becomes the text.
			case 2: {
				((ResponseCallback) this.b)
						.onFailed(((Exception) this.c).toString());
				return;
			}

			// Finds the shortcut for a chat list item, by group id for groups and by number
			// otherwise. If one exists, it posts a task to the main thread and deletes the row
			// from the database.
			case 3: {
				ShortcutRegistry shortcutRegistry =
						((ShortcutRegistry) this.b);
				ChatListItem chatListItem = ((ChatListItem) this.c);
				androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatListItem> allItems = ShortcutRegistry.items;
				Objects.requireNonNull(shortcutRegistry);
				ShortcutEntity shortcutEntity = null;
				// The two branches differ only in the SQL column. Each reads at most the first
				// matching row, so when several shortcuts share an id only one is handled per run.
				if (chatListItem.isGroup) {
					AudioActivityDetector.getInstance();
					String groupId = chatListItem.numberOrGroupId;
					ShortcutDaoImpl shortcutDao =
							((ShortcutDaoImpl) AppDatabase
									.getInstance().shortcutDao());
					Objects.requireNonNull(shortcutDao);
					final String sql = "select * from shortcut_entity where group_id=?";
					final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
					// A null id is bound as NULL, and an SQL comparison with NULL matches no row,
					// so shortcutEntity stays null and nothing further happens.
					if (groupId == null) {
						_statement.bindNull(1);
					} else {
						_statement.bindString(1, groupId);
					}
					// Room throws here when called inside a suspending transaction, so this case
					// has to run outside one.
					shortcutDao.database.assertNotSuspendingTransaction();
					final Cursor _cursor = DBUtil.query(shortcutDao.database, _statement, false, null);
					try {
						// The getString calls below rely on these three columns existing in
						// shortcut_entity.
						final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
						final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
						final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndex(_cursor, "shortcut_id");
						if (_cursor.moveToFirst()) {
							shortcutEntity = new ShortcutEntity();
							final String _tmpGroupId;
							_tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
							shortcutEntity.setGroupId(_tmpGroupId);
							final String _tmpNumber;
							_tmpNumber = _cursor.getString(_cursorIndexOfNumber);
							shortcutEntity.setNumber(_tmpNumber);
							final String _tmpShortcutId;
							_tmpShortcutId = _cursor.getString(_cursorIndexOfShortcutId);
							shortcutEntity.setShortcutId(_tmpShortcutId);
						}
					} finally {
						// The cursor is closed and the pooled query released even if reading
						// throws.
						_cursor.close();
						_statement.release();
					}
				} else {
					AudioActivityDetector.getInstance();
					String number = chatListItem.numberOrGroupId;
					ShortcutDaoImpl shortcutDao =
							((ShortcutDaoImpl) AppDatabase
									.getInstance().shortcutDao());
					Objects.requireNonNull(shortcutDao);
					final String sql = "select * from shortcut_entity where number=?";
					final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
					if (number == null) {
						_statement.bindNull(1);
					} else {
						_statement.bindString(1, number);
					}
					shortcutDao.database.assertNotSuspendingTransaction();
					final Cursor _cursor = DBUtil.query(shortcutDao.database, _statement, false, null);
					try {
						final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "group_id");
						final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
						final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndex(_cursor, "shortcut_id");
						if (_cursor.moveToFirst()) {
							shortcutEntity = new ShortcutEntity();
							final String _tmpGroupId;
							_tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
							shortcutEntity.setGroupId(_tmpGroupId);
							final String _tmpNumber;
							_tmpNumber = _cursor.getString(_cursorIndexOfNumber);
							shortcutEntity.setNumber(_tmpNumber);
							final String _tmpShortcutId;
							_tmpShortcutId = _cursor.getString(_cursorIndexOfShortcutId);
							shortcutEntity.setShortcutId(_tmpShortcutId);
						}
					} finally {
						_cursor.close();
						_statement.release();
					}
				}
				ShortcutEntity shortcut = shortcutEntity;
				// Without a stored shortcut, nothing is posted and nothing is deleted.
				if (shortcut != null) {
					// The x1_2 task with kind 3 is queued on the main thread while the delete
					// continues here, so the two may finish in either order.
					MainHandler.getInstance().mainHandler
							.post(new androidx.camera.core.x1_2(shortcutRegistry, shortcut, 3));
					AudioActivityDetector.getInstance();
					String shortcutId = shortcut.getShortcutId();
					ShortcutDaoImpl shortcutDao =
							((ShortcutDaoImpl) AppDatabase
									.getInstance().shortcutDao());
					shortcutDao.database.assertNotSuspendingTransaction();
					final SupportSQLiteStatement _stmt = shortcutDao.deleteStatement.acquire();
					if (shortcutId == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindString(1, shortcutId);
					}
					final RoomDatabase _db = shortcutDao.database;
					// On failure, the catch ends the transaction without marking it successful,
					// which rolls it back, then releases the statement and rethrows. On success,
					// setTransactionSuccessful makes endTransaction commit.
					_db.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						shortcutDao.database.setTransactionSuccessful();
					} catch (Throwable e) {
						shortcutDao.database.endTransaction();
						shortcutDao.deleteStatement.release(_stmt);
						throw e;
					}
					shortcutDao.database.endTransaction();
					// Hands the shared delete statement back for reuse.
					SharedSQLiteStatement deleteStatement = shortcutDao.deleteStatement;
					deleteStatement.release(_stmt);
				}
				return;
			}

			case 4: {
				// Hands the helper in b and the string in c to SeenSendingHelper.sendSeen.
				SeenSendingHelper.sendSeen((SeenSendingHelper) this.b,
						(String) this.c);
				return;
			}

			case 5: {
				((QuoteModeFragment) this.b).quoteView
						.bind((QuoteItem) this.c);
				(((QuoteModeFragment) this.b).quoteView).closeButton
						.setOnClickListener(new ProfileMenuClickListener((QuoteModeFragment) this.b,
								2));
				return;
			}

			case 6: {
				final CallFrameGUIActivityAppRTC
						callFrameGUIActivityAppRTC = (CallFrameGUIActivityAppRTC) this.b;
				final String callerId = (String) this.c;
				Objects.requireNonNull(callFrameGUIActivityAppRTC);

				// The call lookup runs on the current thread, and only its result is passed to the
				// task run on the UI thread.
				final CallInfoData callInfoData = CallManager.instance.findCallById(callerId);
				callFrameGUIActivityAppRTC.runOnUiThread(
						new CallInfoDisplayTask(callFrameGUIActivityAppRTC, callInfoData, callerId)
				);
				return;
			}

			case 7: {
				DialerService dialerService = (DialerService) this.b;
				Message message = (Message) this.c;

				Objects.requireNonNull(dialerService);

				// An unknown group is first created with the placeholder name "Group", empty text
				// fields and 0, and group progress is sent for it before the lookup below.
				if (!GroupRepository.groupExists(message.groupId)) {
					message.getCallID();
					GroupRepository.createGroup(message.getGroupId(), "Group", "", "", 0, message.getGroupType(), message.getE2E());
					DialerService.sipProvider.sendGroupProgress(message.getGroupId(), message.getE2E());
				}

				Group groupInfo = GroupRepository.getGroup(message.groupId);

				// The rename goes ahead only for a known group whose stored name differs from the
				// message's name. For a broadcast group (flag 1), it also requires the current
				// user to be the creator.
				if (groupInfo != null
						&& (groupInfo.isBroadcastGroup != 1 || groupInfo.creatorNumber.equals(UserSession.getCurrentUserNumber()))
						&& !message.getGroupName().equals(GroupRepository.getGroupName(message.getGroupId()))) {
					// The negated result of this check is passed as 1 or 0 in the short given to
					// both createSystemMessage calls.
					final boolean isChatMessage = !com.koushikdutta.async.f0_2.e("", message.getGroupId(), message.e2e);
					// The name is read before the update so it can be compared with the value read
					// after it.
					String oldGroupName = GroupLookup.findGroup(message.getGroupId()).name;

					String groupId = message.getGroupId();
					String groupName = message.getGroupName();
					GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
					groupDao.database.assertNotSuspendingTransaction();
					// The statement takes the new name at index 1 and the group id at index 2;
					// nulls are bound explicitly.
					final SupportSQLiteStatement _stmt = groupDao.updateGroupName.acquire();
					if (groupName == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindString(1, groupName);
					}
					if (groupId == null) {
						_stmt.bindNull(2);
					} else {
						_stmt.bindString(2, groupId);
					}
					final RoomDatabase _db = groupDao.database;
					// Same commit-or-rollback shape as the shortcut delete: a failure ends the
					// transaction unmarked, releases the statement and rethrows.
					_db.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						groupDao.database.setTransactionSuccessful();
					} catch (Throwable e) {
						groupDao.database.endTransaction();
						groupDao.updateGroupName.release(_stmt);
						throw e;
					}
					groupDao.database.endTransaction();
					// Hands the shared update statement back for reuse.
					SharedSQLiteStatement updateNameStatement = groupDao.updateGroupName;
					updateNameStatement.release(_stmt);
					String newGroupName = GroupLookup.findGroup(message.getGroupId()).name;

					Timber.i("onGroupNameUpdated : Group name" + message.getGroupName());

					// If the name read after the update still equals the one read before, the
					// message is treated as a group image change. The image is downloaded and an
					// image-change system message is recorded instead of a rename message.
					if (newGroupName.equals(oldGroupName)) {
						GroupImageLoader.downloadGroupImage(dialerService, message.getGroupId());
						Timber.d("Group image changed  gid:" + message.groupId + " callerid:" + message.callID + " " + oldGroupName + " " + message.groupName);

						String msg = JsonMessageBuilder.getJsonSystemMessageOnGroupImageChange(message.getFromUser());
						MessageRepository.instance
								.createSystemMessage(message.getCallID(), message.getGroupId(), msg, message.getTimeStamp(), (short) (isChatMessage ? 1 : 0), message.e2e);

						// A notification is raised only when the change came from a user other
						// than the current one.
						if (!message.getFromUser().equals(UserSession.getCurrentUserNumber())) {
							dialerService.sendNotification(
									message.fromUser,
									JsonMessageContentProvider.getReadableMessage(msg),
									message.getGroupId());
						}
					} else {
						// A changed name records a rename system message carrying the name read
						// after the update.
						Timber.i("onGroupNameUpdated : Group name update from :" + message.fromUser);
						String msg = JsonMessageBuilder.getJsonSystemMessageOnGroupNameChange(message.getFromUser(), newGroupName);
						MessageRepository.instance.createSystemMessage(
								message.getCallID(), message.getGroupId(), msg, message.getTimeStamp(), (short) (isChatMessage ? 1 : 0), message.e2e);

						if (!message.getFromUser().equals(UserSession.getCurrentUserNumber())) {
							dialerService.sendNotification(
									message.fromUser,
									JsonMessageContentProvider.getReadableMessage(msg),
									message.getGroupId());
						}
					}
				}

				return;
			}

			case 8: {
				final ImInfo imInfo = ((ImInfo) this.b);
				final String callId = ((String) this.c);

				// Marks delivery status 404, taking the id from imInfo when present and from c
				// otherwise. For example, a null imInfo and c "abc" updates message "abc".
				MessageRepository.instance
						.updateMessageDeliveryStatus(imInfo != null ? imInfo.callId : callId, 404);
				return;
			}

			case 9: {
				PrepareDialerActivity prepareDialerActivity = ((PrepareDialerActivity) this.b);
				String message = ((String) this.c);

				TextView textView = prepareDialerActivity.infoText;

				// The text is set only when infoText is non-null.
				if (textView != null) {
					textView.setText(message);
				}
				return;
			}

			default: {
				// Trims the dialed string before validation and lookup.
				final String callee = ((String) this.b)
						.trim();
				final Activity activity = ((Activity) this.c);

				String translatedNumber = callee;
				// A number judged invalid is reduced to its digits, so " +1 (555) 010-2000 " trims
				// and becomes "15550102000"; a valid one keeps its trimmed form.
				if (!PhoneNumberFormatter.isValidNumber(callee)) {
					translatedNumber = callee.replaceAll("\\D", "");
				}

				ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
				Objects.requireNonNull(contactDao);

				// The same value is bound to both placeholders, so it matches either the
				// phoneNumber or the processed_number column; only the first row's phoneNumber is
				// read.
				final String sql = "SELECT phoneNumber from contacts where phoneNumber=? or processed_number=?";
				final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
				if (translatedNumber == null) {
					_statement.bindNull(1);
				} else {
					_statement.bindString(1, translatedNumber);
				}
				if (translatedNumber == null) {
					_statement.bindNull(2);
				} else {
					_statement.bindString(2, translatedNumber);
				}
				contactDao.database.assertNotSuspendingTransaction();
				final Cursor _cursor = DBUtil.query(contactDao.database, _statement, false, null);
				String _result = null;
				try {
					if (_cursor.moveToFirst()) {
						_result = _cursor.getString(0);
					}
				} finally {
					_cursor.close();
					_statement.release();
				}

				// A null or empty stored number leaves the translated value in place; otherwise
				// the contact's stored form replaces it.
				if (!TextUtils.isEmpty(_result)) {
					translatedNumber = _result;
				}

				Timber.i("makeFreeAudioCall translatedNumber " + translatedNumber);

				// z2_2 with kind 10 is posted to the main thread with the activity and the final
				// number, while the query above runs on whatever thread executes this runnable.
				MainHandler.getInstance().mainHandler
						.post(new z2_2(activity, translatedNumber, 10));
				return;
			}
		}
	}
}
