package com.elvalio.itelmobiledialer.voicemail;

/** Answer of a voicemail settings call: whether voicemail is (now) on. */
public interface IVoiceMailSetting {
    void getSettingStatus(boolean isSuccess);
}
