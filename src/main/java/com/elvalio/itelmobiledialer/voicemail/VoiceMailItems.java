/*
 * Plain mutable holder for one voicemail row: a serial number, a caller number, a date string and
 * a status. Each field is read and replaced through its own getter and setter with no checks, so
 * any field may be null.
 */
package com.elvalio.itelmobiledialer.voicemail;

public class VoiceMailItems {
    private String callerNumber;
    private String date;
    private String serialNumber;
    private String status;

    /**
     * Parameters run serial, number, time-and-date, status, which is not the order the fields are
     * declared in.
     */
    public VoiceMailItems(String serial, String number, String timeAndDate, String status){

        serialNumber = serial;
        callerNumber = number;
        date = timeAndDate;
        this.status = status;


    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getDate() {
        return date;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
