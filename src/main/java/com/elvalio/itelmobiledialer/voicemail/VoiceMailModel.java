package com.elvalio.itelmobiledialer.voicemail;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail;

import preconditions.Preconditions2;

public final class VoiceMailModel {

    @SerializedName("Sender")
    private String Sender = "";

    @SerializedName("ReceivedTimeStamp")
    private String ReceivedTimeStamp = "";

    @SerializedName("FileName")
    private String FileName = "";

    @SerializedName("FileURL")
    private String FileURL = "";

    @SerializedName("Receiver")
    private String Receiver = "";

    @SerializedName("ReadTimeStamp")
    private String ReadTimeStamp = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("voiceMailID")
    private String voiceMailID = "";

    /**
     * This is not copied by clone(). The view model fills it in once the audio file exists on
     * disk.
     */
    private String localFilePath = "";

    /**
     * This overwrites this instance and returns it rather than a new object. A null in any copied
     * field fails that field's check, and fields copied before it stay overwritten. localFilePath
     * is left as it was.
     */
    public final VoiceMailModel clone(VoiceMail vm) {
        Preconditions2.checkNotNullParameter(vm, "vm");
        String sender = vm.getSender();
        Preconditions2.checkNotNullExpressionValue(sender, "vm.sender");
        this.Sender = sender;
        String receivedTimeStamp = vm.getReceivedTimeStamp();
        Preconditions2.checkNotNullExpressionValue(receivedTimeStamp, "vm.receivedTimeStamp");
        this.ReceivedTimeStamp = receivedTimeStamp;
        String fileName = vm.getFileName();
        Preconditions2.checkNotNullExpressionValue(fileName, "vm.fileName");
        this.FileName = fileName;
        String fileURL = vm.getFileURL();
        Preconditions2.checkNotNullExpressionValue(fileURL, "vm.fileURL");
        this.FileURL = fileURL;
        String receiver = vm.getReceiver();
        Preconditions2.checkNotNullExpressionValue(receiver, "vm.receiver");
        this.Receiver = receiver;
        String statusSource = vm.getReceiver();
        Preconditions2.checkNotNullExpressionValue(statusSource, "vm.receiver");
        this.status = statusSource;

        // This reads the fields directly, unlike the getter calls above.
        String readTimeStamp = vm.ReadTimeStamp;
        Preconditions2.checkNotNullExpressionValue(readTimeStamp, "vm.ReadTimeStamp");
        this.ReadTimeStamp = readTimeStamp;

        String voiceMailID = vm.voiceMailID;
        Preconditions2.checkNotNullExpressionValue(voiceMailID, "vm.voiceMailID");
        this.voiceMailID = voiceMailID;
        return this;
    }


    public final String getFileName() {
        return this.FileName;
    }

    public final String getFileURL() {
        return this.FileURL;
    }

    public final String getLocalFilePath() {
        return this.localFilePath;
    }

    public final String getReadTimeStamp() {
        return this.ReadTimeStamp;
    }

    public final String getReceivedTimeStamp() {
        return this.ReceivedTimeStamp;
    }

    public final String getReceiver() {
        return this.Receiver;
    }

    public final String getSender() {
        return this.Sender;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getVoiceMailID() {
        return this.voiceMailID;
    }

    /**
     * Each setter rejects null, so the fields hold null only if Gson writes a JSON null into them.
     */
    public final void setFileName(String fileName) {
        Preconditions2.checkNotNullParameter(fileName, "<set-?>");
        this.FileName = fileName;
    }

    public final void setFileURL(String fileURL) {
        Preconditions2.checkNotNullParameter(fileURL, "<set-?>");
        this.FileURL = fileURL;
    }

    public final void setLocalFilePath(String localFilePath) {
        Preconditions2.checkNotNullParameter(localFilePath, "<set-?>");
        this.localFilePath = localFilePath;
    }

    public final void setReadTimeStamp(String readTimeStamp) {
        Preconditions2.checkNotNullParameter(readTimeStamp, "<set-?>");
        this.ReadTimeStamp = readTimeStamp;
    }

    public final void setReceivedTimeStamp(String receivedTimeStamp) {
        Preconditions2.checkNotNullParameter(receivedTimeStamp, "<set-?>");
        this.ReceivedTimeStamp = receivedTimeStamp;
    }

    public final void setReceiver(String receiver) {
        Preconditions2.checkNotNullParameter(receiver, "<set-?>");
        this.Receiver = receiver;
    }

    public final void setSender(String sender) {
        Preconditions2.checkNotNullParameter(sender, "<set-?>");
        this.Sender = sender;
    }

    public final void setStatus(String status) {
        Preconditions2.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setVoiceMailID(String voiceMailID) {
        Preconditions2.checkNotNullParameter(voiceMailID, "<set-?>");
        this.voiceMailID = voiceMailID;
    }
}
