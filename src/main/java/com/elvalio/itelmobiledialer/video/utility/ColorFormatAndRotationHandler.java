package com.elvalio.itelmobiledialer.video.utility;

import android.graphics.ImageFormat;

/**
 * Size and pixel format of the camera frames the video call sends, as the preview last set them
 * (CameraPreview on start, CameraSwitchClickListener after a switch).
 */
public final class ColorFormatAndRotationHandler {
    public static int width;
    public static int height;
    public static int colorFormat = ImageFormat.YV12;
}
