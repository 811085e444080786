/*
 * Defines three quality levels whose value is their ordinal, plus one static String LiveData
 * shared across the app.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.lifecycle.MutableLiveData;

public class VideoQuality
{
    public enum Quality
    {
        High, Medium, Low;
        Quality() {
        }
        /**
         * High gives 0, Medium 1 and Low 2; reordering the constants changes these values.
         */
        private final int value = ordinal();

}

public static MutableLiveData<String> qualityLiveData = new MutableLiveData<>();
}
