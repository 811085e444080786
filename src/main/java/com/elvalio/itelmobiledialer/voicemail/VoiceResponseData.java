/*
 * Gson target for the voicemail list reply, mapping "statusCode" to status and "voiceMails" to a
 * list of VoiceMail entities.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail;

import java.util.List;

public class VoiceResponseData {

    @SerializedName("statusCode")
    private Integer status;
    @SerializedName("voiceMails")
    private List<VoiceMail> voiceMailSets = null;

    public Integer getStatus() {
        return status;
    }

    public List<VoiceMail> getVoiceMailSets() {
        return voiceMailSets;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVoiceMailSets(List<VoiceMail> voiceMailSets) {
        this.voiceMailSets = voiceMailSets;
    }
}
