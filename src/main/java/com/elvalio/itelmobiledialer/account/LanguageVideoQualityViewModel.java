package com.elvalio.itelmobiledialer.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.bootstrap.LanguageMaps;
import app.account2.PrefReader;
import app.account2.PrefsStore;

import com.cybtel.app.R;

public class LanguageVideoQualityViewModel extends ViewModel {

	public MutableLiveData<String> languageLiveData;
	public MutableLiveData<String> videoQualityLiveData;

	public LanguageVideoQualityViewModel() {

		String language;
		// Stored -1 (the phone's language) is the first name, 0 the second, as the language
		// dialog saves it. An out-of-range stored index or any other read failure falls back to
		// "English".
		try {
			language = LanguageMaps.getLanguageNames()[PrefReader.getInt("language", -1) + 1];
		} catch (Exception e) {
			language = "English";
		}
		LanguageMaps.languageLiveData.setValue(language);
		// Exposes the shared static holders, so every instance and any other observer see the same
		// values.
		languageLiveData = LanguageMaps.languageLiveData;

		String selectedQuality = androidx.paging.f1_2.a_4.getStringArray(R.array.videoQuality)[PrefsStore.getInt("VIDEO_QUALITY", 0)];
		VideoQuality.qualityLiveData.setValue(selectedQuality);
        videoQualityLiveData = VideoQuality.qualityLiveData;
	}
}
