package com.elvalio.itelmobiledialer.callog.callLogDetails;

import androidx.room.RoomSQLiteQuery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import androidx.camera.core.e2_2;

import app.account2.ContactNames;
import app.callrecording.ui.PhoneNumberCopyListener;
import app.callrecording.ui.ScreenUpdateObserver;
import app.callrecording.ui.SubscriberCallOptionUpdater;
import app.chat.SubscriberRepo;
import app.contactdb.MainHandler;
import app.database.dao.CallLogDaoImpl;
import app.database.dao.ContactCallLogDataSourceFactory;
import calllog.CallLogAdapter;
import calllog.CallLogItem;

/**
 * Every call with one number (or one group), newest first, with buttons to call the number
 * again; the app-to-app call option shows only when the number is a subscriber.
 */
public class UserWiseFullCallLogActivity extends BaseActivity {

    public String number = "";
    public String phoneNumber = "";
    public String groupId = "";
    public CallLogAdapter callLogAdapter;

    public static void start(Context context, String number, String groupId) {
        Intent intent = new Intent(context, UserWiseFullCallLogActivity.class);
        intent.putExtra("number", number);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    public static void launch(Context context, String number, String groupId) {
        start(context, number, groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wise_full_call_log);
        number = getIntent().getStringExtra("number");
        groupId = getIntent().getStringExtra("groupId");
        if (number == null) {
            number = "";
        }
        if (groupId == null) {
            groupId = "";
        }
        phoneNumber = number;

        TextView nameView = findViewById(R.id.contact_name);
        TextView numberView = findViewById(R.id.phone_number);
        nameView.setText(TextUtils.isEmpty(groupId) ? ContactNames.getDisplayName(number) : number);
        numberView.setText(TextUtils.isEmpty(groupId) ? number : "");
        numberView.setOnLongClickListener(new PhoneNumberCopyListener(this, phoneNumber));

        RecyclerView list = findViewById(R.id.call_log_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        callLogAdapter = new CallLogAdapter(this);
        list.setAdapter(callLogAdapter);
        loadLogs().observe(this, new ScreenUpdateObserver(this, 0));

        findViewById(R.id.callOption).setOnClickListener(new ViewClickDispatcher(this, 1));
        findViewById(R.id.subscriberCallOption).setOnClickListener(v -> new Thread(new e2_2(this, 3)).start());
        new Thread(() -> {
            boolean subscriber = TextUtils.isEmpty(groupId) && SubscriberRepo.existsByNumber(number);
            MainHandler.getInstance().mainHandler.post(new SubscriberCallOptionUpdater(this, subscriber));
        }).start();
    }

    /** The log rows of this number (or group), in the columns the call log list shows. */
    public LiveData<PagedList<CallLogItem>> loadLogs() {
        CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().getDaoT();
        boolean group = !TextUtils.isEmpty(groupId);
        String sqlQuery = "SELECT callId, l.number as number, l.processed_number as processedNumber, c.name as name,"
                + "0 as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,"
                + "0 as 'onlineStatus' FROM log l left join contacts c on (l.processed_number=c.processed_number) "
                + "where l.is_deleted = 0 AND "
                + (group ? "l.groupid = ?" : "(l.number = ? OR l.processed_number = ?)")
                + " group by callId order by date desc";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sqlQuery, group ? 1 : 2);
        statement.bindString(1, group ? groupId : number);
        if (!group) {
            statement.bindString(2, number);
        }
        DataSource.Factory<Integer, CallLogItem> factory = new ContactCallLogDataSourceFactory(dao, statement).map(com.google.android.gms.measurement.internal.a.a_4);
        return new LivePagedListBuilder<>(factory, 20).build();
    }
}
