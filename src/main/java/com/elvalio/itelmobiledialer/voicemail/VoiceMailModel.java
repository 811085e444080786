/*
 * Holds one voicemail under the JSON keys named in its @SerializedName marks, so Gson can read and
 * write it, and can also be filled from a stored VoiceMail entity through clone. Every field
 * starts as "", so a key missing from the JSON leaves "" when Gson builds the object through the
 * no-arg constructor. Setters throw on null, which keeps nulls out of any field set through them.
 * localFilePath has no JSON name and is filled by VoiceMailViewModel once a copy of the audio is
 * on disk.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail;

import kotlin.jvm.internal.Intrinsics;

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
     * Absolute path of the downloaded audio; "" means no local copy has been recorded yet. It is
     * not transient, so Gson still maps it under its own field name.
     */
    private String localFilePath = "";

    /**
     * This overwrites this instance and returns it rather than a new object. A null in any copied
     * field but status fails that field's check, and fields copied before it stay overwritten.
     * localFilePath is left as it was.
     */
    public final VoiceMailModel clone(VoiceMail vm) {
        // A null vm throws here, before any field is overwritten.
        Intrinsics.checkNotNullParameter(vm, "vm");
        String sender = vm.getSender();
        // Copying goes Sender, ReceivedTimeStamp, FileName, FileURL, Receiver, status,
        // ReadTimeStamp, voiceMailID. For example, a null ReadTimeStamp throws after the first six
        // have already been replaced.
        Intrinsics.checkNotNullExpressionValue(sender, "vm.sender");
        this.Sender = sender;
        String receivedTimeStamp = vm.getReceivedTimeStamp();
        Intrinsics.checkNotNullExpressionValue(receivedTimeStamp, "vm.receivedTimeStamp");
        this.ReceivedTimeStamp = receivedTimeStamp;
        String fileName = vm.getFileName();
        Intrinsics.checkNotNullExpressionValue(fileName, "vm.fileName");
        this.FileName = fileName;
        String fileURL = vm.getFileURL();
        Intrinsics.checkNotNullExpressionValue(fileURL, "vm.fileURL");
        this.FileURL = fileURL;
        String receiver = vm.getReceiver();
        Intrinsics.checkNotNullExpressionValue(receiver, "vm.receiver");
        this.Receiver = receiver;
        // status is read as a field; an item without one gets "" instead of failing the copy.
        this.status = vm.status != null ? vm.status : "";

        // These read the fields directly too, unlike the getter calls above.
        String readTimeStamp = vm.ReadTimeStamp;
        // Unlike status, a null ReadTimeStamp gets no "" fallback and throws.
        Intrinsics.checkNotNullExpressionValue(readTimeStamp, "vm.ReadTimeStamp");
        this.ReadTimeStamp = readTimeStamp;

        String voiceMailID = vm.voiceMailID;
        Intrinsics.checkNotNullExpressionValue(voiceMailID, "vm.voiceMailID");
        this.voiceMailID = voiceMailID;
        // Because this returns the same object, updateVoiceMail's vm = vm.clone(mail) still holds
        // the instance it created.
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
     * Every setter below throws on null before assigning, so the old value is kept when the
     * argument is null.
     */
    public final void setFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.FileName = fileName;
    }

    public final void setFileURL(String fileURL) {
        Intrinsics.checkNotNullParameter(fileURL, "<set-?>");
        this.FileURL = fileURL;
    }

    /**
     * VoiceMailViewModel sets this to the absolute path of the file in its voiceMails folder.
     */
    public final void setLocalFilePath(String localFilePath) {
        Intrinsics.checkNotNullParameter(localFilePath, "<set-?>");
        this.localFilePath = localFilePath;
    }

    public final void setReadTimeStamp(String readTimeStamp) {
        Intrinsics.checkNotNullParameter(readTimeStamp, "<set-?>");
        this.ReadTimeStamp = readTimeStamp;
    }

    public final void setReceivedTimeStamp(String receivedTimeStamp) {
        Intrinsics.checkNotNullParameter(receivedTimeStamp, "<set-?>");
        this.ReceivedTimeStamp = receivedTimeStamp;
    }

    public final void setReceiver(String receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<set-?>");
        this.Receiver = receiver;
    }

    public final void setSender(String sender) {
        Intrinsics.checkNotNullParameter(sender, "<set-?>");
        this.Sender = sender;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setVoiceMailID(String voiceMailID) {
        Intrinsics.checkNotNullParameter(voiceMailID, "<set-?>");
        this.voiceMailID = voiceMailID;
    }
}
