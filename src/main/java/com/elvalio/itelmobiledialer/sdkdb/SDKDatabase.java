package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.RoomDatabase;

import app.messagestore.MessageHistoryDao;
import app.messagestore.MultipartMessageDao;
import app.messagestore.SdkMessageDao;

public abstract class SDKDatabase extends RoomDatabase {

    public static SDKDatabase instance;

    public static synchronized SDKDatabase getInstance() {
        return instance;
    }

    public abstract MessageHistoryDao getDao();
    public abstract SdkMessageDao getSecondDao();
    public abstract MultipartMessageDao getThirdDao();
}
