package com.elvalio.itelmobiledialer.voicemail;

/** Answer of a voicemail delete call. */
public interface IVoiceMailDeleteResponse {
    void onSuccess();

    void onFailed();
}
