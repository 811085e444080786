package com.elvalio.itelmobiledialer.appDatabase.entities;

import app.chat.ContactQueries;
import app.contactdb.CallLogEntry;
import app.database.dao.CallLogDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import data.provider.MessageRecord;

import java.util.Date;

/**
 * One row of the log table (call history). _id 0 means not yet stored.
 */
public class CallLog {
    public int _id;
    public String callId;
    public String number;
    public int callLogType;
    public int callType;
    public double callRate;
    public boolean isVideoCall;
    public Date date;
    public int duration;
    public String processedNumber;
    public String recorderFilePath;
    public String groupId;
    public int isDeleted;
    public long consecutiveId;

    /**
     * The log row of a call to be logged: a call of the server's history, one that ended here or
     * an ended group call. A group call's row carries the group's name as processed number; any
     * other the number as the contacts table processes it, which the call log lists join on.
     */
    public static CallLog createFromCallLogEntry(MessageRecord record) {
        CallLog callLog = new CallLog();
        callLog.callId = record.callId;
        callLog.number = record.number;
        callLog.callLogType = record.type;
        callLog.callType = record.status;
        callLog.callRate = record.rate;
        callLog.date = new Date(record.date);
        callLog.duration = record.duration;
        callLog.processedNumber = record.name != null ? record.name : ContactQueries.getProcessedNumberByPhone(record.number);
        callLog.groupId = record.groupId;
        return callLog;
    }

    /** Stores the row; entry hears of it once a row id came back. Runs on a worker thread. */
    public static void runSave(CallLog callLog, CallLogEntry entry) {
        long id = ((CallLogDaoImpl) AppDatabase.getInstance().callLogDao()).insertLog(callLog);
        if (id > 0) {
            entry.onSuccess();
        }
    }

    /** Writes the changed row back; entry hears of it once a row changed. Runs on a worker thread. */
    public static void deliver(CallLog callLog, CallLogEntry entry) {
        int rows = ((CallLogDaoImpl) AppDatabase.getInstance().callLogDao()).update(callLog);
        if (rows > 0) {
            entry.onSuccess();
        }
    }
}
