/*
 * Holds one previewed media item: sender id, file path, mime type and delivery status, matching
 * the four columns the preview queries select. Being Serializable lets the pager adapter put it
 * into a fragment's argument Bundle.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.io.Serializable;

// this class contains the info of a media shown in the preview
public class ImagePreviewInfo implements Serializable {
    private String callerId;
    private String filePath;
    private MimeType mimeType;
    /**
     * A plain int that stays 0 when it is never set.
     */
    private int deliveryStatus;

    public String getCallerId() {
        return callerId;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }
}
