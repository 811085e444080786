// Stand-in for the LightCompressor library's quality setting (com.abedelazizshe.lightcompressorlibrary,
// not served by any registry here).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
