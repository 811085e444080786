/*
 * Plain holder for one voicemail entry's file name, received time and sender as strings, reachable
 * through the public fields or through the getters and setters.
 */
package com.elvalio.itelmobiledialer.voicemail;

public class VoiceMailItem {
    public String FileName;
    public String ReceivedTime;
    public String Sender;

    public String getFileName() {
        return FileName;
    }

    public String getReceivedTime() {
        return ReceivedTime;
    }

    public String getSender() {
        return Sender;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setReceivedTime(String receivedTime) {
        ReceivedTime = receivedTime;
    }

    public void setSender(String sender) {
        Sender = sender;
    }
}
