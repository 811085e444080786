package com.elvalio.itelmobiledialer.voicemail;

import com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail;

import java.util.List;

/** Answer of the voicemail list call. */
public interface IVoiceMailResponse {
    void onSuccess(List<VoiceMail> voiceMails);

    void onFail();
}
