package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.util.AppContext;

import app.messagestore.MessageHistoryDao;
import app.messagestore.MultipartMessageDao;
import app.messagestore.SdkMessageDao;

public abstract class SDKDatabase extends RoomDatabase {

    public static SDKDatabase instance;

    /**
     * Built on first use from the application context, as AppDatabase is. The message queue is
     * read and written from the service's main thread (MessageHandler is created in onCreate).
     */
    public static synchronized SDKDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.getInstance().context, SDKDatabase.class, "sdkDatabase.db").allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract MessageHistoryDao getDao();
    public abstract SdkMessageDao getSecondDao();
    public abstract MultipartMessageDao getThirdDao();
}
