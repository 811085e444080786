/*
 * Gson shape for the voicemail settings reply: a status code and one nested object under the key
 * "VoiceMailSettings", which holds four values as the server sends them. Every field carries
 * @Expose, so it is still read and written when Gson is built to skip fields without that mark.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceSettingItem {

    /**
     * Boxed Integer, so a reply without statusCode leaves null rather than 0.
     */
    @Expose
    @SerializedName("statusCode")
    private Integer statusCode;
    @Expose
    @SerializedName("VoiceMailSettings")
    private VoiceMailSettings voiceMailSettings;


    public Integer getStatusCode() {
        return statusCode;
    }

    public VoiceMailSettings getVoiceMailSettings() {
        return voiceMailSettings;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setVoiceMailSettings(VoiceMailSettings voiceMailSettings) {
        this.voiceMailSettings = voiceMailSettings;
    }

    /**
     * Static, so Gson can create it without an outer VoiceSettingItem instance.
     */
    public static class VoiceMailSettings {

        @Expose
        @SerializedName("forwardVoiceMailToEmail")
        private String forwardVoiceMailToEmail;
        /**
         * Also boxed, so it is null when the key is absent or null.
         */
        @Expose
        @SerializedName("status")
        private Integer status;
        @Expose
        @SerializedName("voiceEmail")
        private String voiceEmail;

        @Expose
        @SerializedName("voiceMailCondition")
        private String voiceMailCondition;

        public String getForwardVoiceMailToEmail() {
            return forwardVoiceMailToEmail;
        }

        public Integer getStatus() {
            return status;
        }

        public String getVoiceEmail() {
            return voiceEmail;
        }

        public String getVoiceMailCondition() {
            return voiceMailCondition;
        }

        public void setForwardVoiceMailToEmail(String forwardVoiceMailToEmail) {
            this.forwardVoiceMailToEmail = forwardVoiceMailToEmail;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setVoiceEmail(String voiceEmail) {
            this.voiceEmail = voiceEmail;
        }

        public void setVoiceMailCondition(String voiceMailCondition) {
            this.voiceMailCondition = voiceMailCondition;
        }
    }
}
