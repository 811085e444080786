/*
 * Mutable video compression options, defaulting to 480 maximum height, rate 100 and medium
 * quality, off until enabled.
 */
package app.upload;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

    public class CompressionSettings {
        public int maxHeight = 480;
        public int compressionRate = 100;
        public VideoQuality quality = VideoQuality.MEDIUM;
        public boolean enabled;
        public String outputPath;
    }
