/*
 * Static decoder state plus three helpers that send local broadcasts with fixed action strings:
 * open the FFmpeg decoder, open the MediaCodec decoder, or close the video activity. The state
 * fields are shared statics with no locking. Only stopRequested is volatile, which guarantees that
 * a write to it is visible to other threads.
 */
package app.video;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcast;

import timber.log.Timber;

public class DecoderBroadcaster {

    public static int currentDecoder = 1;

    public static int previousDecoder = 1;

    public static int retryCount = 0;

    public static long lastBroadcastTime = 0;

    public static boolean decoderOpen = false;

    public static volatile boolean stopRequested = false;



    /**
     * The log text only goes to Timber at error level as the caller's tag and is not put in the
     * intent.
     */
    public static void broadcastOpenFfmpegDecoder(Context context, String log) {
        Timber.e("sendBroadcastToOpenFFMPEGDecoder: called from : " + log);
        Intent intent = new Intent("open_ffmpeg_decoder");
        LocalBroadcast.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastOpenMediaCodecDecoder(Context context, String log) {
        Timber.e("sendBroadcastToOpenMediaCodecDecoder: called from : " + log);
        Intent intent = new Intent("open_media_codec_decoder");
        LocalBroadcast.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Unlike the two open helpers, this one sends the log text inside the intent as the
     * "video_crashed" extra and does not write it to Timber.
     */
    public static void broadcastKillVideoActivity(Context context, String log) {

        Intent intent = new Intent("kill_video_activity");
        intent.putExtra("video_crashed", log);
        LocalBroadcast.getInstance(context).sendBroadcast(intent);
    }


}
