/*
 * Runs one of three tasks chosen by the type given at construction, with inputs b and c. Case 0
 * calls a() on one or two SafeCloseImageReaderProxy objects, and case 1 completes a file-API
 * callback with a string. Any other type handles a subscriber lookup reply: it first marks the
 * reply's cid as sent. Then, on a 200 status, it stores each returned user's number and caller id
 * and dispatches a task for each user that has a phash.
 */
package androidx.camera.core;

import app.database.dao.SubscriberSenderDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.dashboard.actions.DispatchTask;
import app.chat.ContactSyncManager;
import app.chat.SubscriberRepo;
import app.database.dao.ContactDaoImpl;
import app.fileapi.callback.FileApiCallback;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 按 {@link #a_4} 分派执行的任务。
 */
public final class b0_2 implements Runnable {

    public final int a_4;
    public final Object b;
    public final Object c;

    public b0_2(Object task, Object value, int type) {
        this.a_4 = type;
        b = task;
        c = value;
    }

    @Override
    public final void run() {
        switch (a_4) {
            case 0:
                ((SafeCloseImageReaderProxy) b).a();
                SafeCloseImageReaderProxy imageProxy = (SafeCloseImageReaderProxy) this.c;
                if (imageProxy != null) {
                    imageProxy.a();
                    break;
                }
                break;

            case 1:
                ((FileApiCallback) b).onComplete((String) c);
                break;

            default:
                DialerService dialerService = (DialerService) b;
                JSONObject jsonObject = (JSONObject) c;
                try {
                    // A missing "cid" throws JSONException, which the catch at the end swallows,
                    // so nothing is written.
                    String string = jsonObject.getString("cid");
                    ContactSyncManager.getInstance();
                    SubscriberSenderDaoImpl subscriberSenderDaoImpl = (SubscriberSenderDaoImpl) AppDatabase.getInstance().subscriberSenderDao();
                    subscriberSenderDaoImpl.__db.assertNotSuspendingTransaction();
                    // The shared statement is released in the finally block, so it is given back
                    // even when the update throws.
                    SupportSQLiteStatement acquire = subscriberSenderDaoImpl.__preparedStmtOfMarkSubscriberSent.acquire();
                    acquire.bindString(1, string);
                    RoomDatabase roomDatabase = subscriberSenderDaoImpl.__db;
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        subscriberSenderDaoImpl.__db.setTransactionSuccessful();
                    } finally {
                        subscriberSenderDaoImpl.__db.endTransaction();
                        SharedSQLiteStatement sharedStatement = subscriberSenderDaoImpl.__preparedStmtOfMarkSubscriberSent;
                        sharedStatement.release(acquire);
                    }
                    new ArrayList<>();
                    // Users are stored only when the reply's "sts" is 200; any other status ends
                    // after marking the cid.
                    if (jsonObject.getInt("sts") == 200) {
                        Timber.i("FOUND SUBSCRIBER : " + jsonObject.toString());
                        if (jsonObject.has("body")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("body");
                            if (jsonObject2.has("user")) {
                                JSONArray jsonArray = jsonObject2.getJSONArray("user");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject3 = (JSONObject) jsonArray.get(i);
                                    // Missing "no" or "from" fields are bound as empty strings,
                                    // not as null.
                                    String string2 = jsonObject3.has("no") ? jsonObject3.getString("no") : "";
                                    String string3 = jsonObject3.has("from") ? jsonObject3.getString("from") : "";
                                    ContactDaoImpl contactDaoImpl = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                                    contactDaoImpl.database.assertNotSuspendingTransaction();
                                    SupportSQLiteStatement acquire2 = contactDaoImpl.updatePhoneNumberStatement.acquire();
                                    // Bind order is "from" to parameter 1 and "no" to parameter 2.
                                    if (string3 == null) {
                                        acquire2.bindNull(1);
                                    } else {
                                        acquire2.bindString(1, string3);
                                    }
                                    if (string2 == null) {
                                        acquire2.bindNull(2);
                                    } else {
                                        acquire2.bindString(2, string2);
                                    }
                                    RoomDatabase roomDatabase2 = contactDaoImpl.database;
                                    roomDatabase2.beginTransaction();
                                    // Each user is updated in its own transaction. On an error the
                                    // transaction is ended and the statement released before
                                    // rethrowing, which the outer catch turns into skipping every
                                    // remaining user.
                                    try {
                                        acquire2.executeUpdateDelete();
                                        contactDaoImpl.database.setTransactionSuccessful();
                                    } catch (Throwable e) {
                                        contactDaoImpl.database.endTransaction();
                                        contactDaoImpl.updatePhoneNumberStatement.release(acquire2);
                                        throw e;
                                    }
                                    contactDaoImpl.database.endTransaction();
                                    SharedSQLiteStatement sharedStatement2 = contactDaoImpl.updatePhoneNumberStatement;
                                    sharedStatement2.release(acquire2);
                                    SubscriberRepo.addSubscriberWithCallerId(string3, string2);
                                    if (jsonObject3.has("phash")) {
                                        String string4 = jsonObject3.getString("phash");
                                        // Only users with a "phash" start a DispatchTask in mode 2
                                        // with the service, the caller id and the phash on the
                                        // cached pool.
                                        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new DispatchTask(dialerService, string3, string4, 2));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
                break;
        }
    }
}
