package com.elvalio.itelmobiledialer.account;

import androidx.lifecycle.y_2;

public class VideoQuality
{
    /**
     * Reordering these constants changes value: High is 0, Medium 1, Low 2.
     */
    public enum Quality
    {
        High, Medium, Low;
        Quality() {
        }
        private final int value = ordinal();

}

public static y_2<String> qualityLiveData = new y_2<>();
}
