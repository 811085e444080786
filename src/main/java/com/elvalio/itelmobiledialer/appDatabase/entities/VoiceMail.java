/*
 * Carries one voicemail record whose string fields Gson can read from or write to JSON, with a
 * getter and setter for six of them.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import com.google.gson.annotations.SerializedName;

public class VoiceMail {

    /**
     * Without SerializedName, Gson uses the field name itself as the JSON key; no accessor exists
     * for it.
     */
    public int _id;

    /**
     * Each annotation fixes the JSON key, so renaming a field or setting a Gson naming policy
     * keeps the wire name.
     */
    @SerializedName("voiceMailID")
    public String voiceMailID;

    @SerializedName("Receiver")
    public String Receiver;

    @SerializedName("Sender")
    public String Sender;

    @SerializedName("FileURL")
    public String FileURL;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("ReceivedTimeStamp")
    public String ReceivedTimeStamp;

    /**
     * ReadTimeStamp and status have no getter or setter, so callers use these public fields
     * directly.
     */
    @SerializedName("ReadTimeStamp")
    public String ReadTimeStamp;

    @SerializedName("status")
    public String status;

    public boolean isHeader;


    public String getFileName() {
        return FileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public String getReceivedTimeStamp() {
        return ReceivedTimeStamp;
    }

    public String getReceiver() {
        return Receiver;
    }

    public String getSender() {
        return Sender;
    }

    public String getVoiceMailID() {
        return voiceMailID;
    }


    //setters

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public void setReceivedTimeStamp(String receivedTimeStamp) {
        ReceivedTimeStamp = receivedTimeStamp;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public void setVoiceMailID(String voiceMailID) {
        this.voiceMailID = voiceMailID;
    }
}
