/*
 * Plays a local video whose path arrives as the "FILE_PATH" intent extra, in a screen-sized
 * VideoView with a media controller. Each onResume rebuilds the player: it reads the path, checks
 * the file with a MediaMetadataRetriever, and once the video is prepared it starts playback, seeks
 * to the saved position and pauses again if the user had paused. onPause saves that position and
 * paused state and stops playback, and onDestroy releases the last prepared MediaPlayer.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MiscClickListener;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity {

    public DisplayMetrics metrics;
    public String filePath = "";
    /**
     * Set in onPrepared and null until the first preparation, so onPause and onDestroy check it
     * before use.
     */
    public MediaPlayer mp;

    public VideoView videoView;
    public android.widget.MediaController mc;
    /**
     * Offset in milliseconds saved by onPause and applied by seekTo after the next preparation; it
     * starts at 0, so the first showing plays from the start.
     */
    public int resumePosition = 0;
    /**
     * True when the video was not playing at pause time; onPrepared pauses again after seeking and
     * then clears it, so it applies once.
     */
    public boolean wasPaused = false;

    @Override
    public void onBackPressed() {
        Timber.d("Activity BAck clicked");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_player_activity_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (mp != null) {
                mp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");

        try {
            if (mp != null) {
                // Taken before stopPlayback below, which releases the view's player.
                resumePosition = mp.getCurrentPosition();
            }
            if (videoView != null) {
                wasPaused = !videoView.isPlaying();
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    videoView.suspend();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume");

        Bundle extras = getIntent().getExtras();
        // Without extras, filePath keeps its previous value, which is empty on first launch; a
        // missing "FILE_PATH" key gives null and ends the activity.
        if (extras != null) {
            filePath = extras.getString("FILE_PATH");
            Timber.d("path: " + filePath);

            if (filePath == null) {
                finish();
                return;
            }
        }

        ImageView openWithButton = findViewById(R.id.open_with_button);
        openWithButton.setOnClickListener(new MiscClickListener(this, 3));

        videoView = findViewById(R.id.video_player_view);
        // This controller is never attached: onPrepared replaces mc with one whose back handling
        // also pauses and releases the player.
        mc = new android.widget.MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Timber.d("BAck clicked");
                    hide();
                    finish();
                    return true;
                }

                return super.dispatchKeyEvent(event);
            }

            @Override
            public boolean onTouchEvent(final MotionEvent event) {
                return super.onTouchEvent(event);
            }
        };

        // The view's minimum size is set to the full display in pixels.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        videoView.setMinimumWidth(metrics.widthPixels);
        videoView.setMinimumHeight(metrics.heightPixels);
        videoView.setVideoPath(filePath);

        MediaMetadataRetriever metod = new MediaMetadataRetriever();
        try {
            // Throws for a missing or unreadable file, which jumps to the catch: a toast is shown,
            // the activity finishes and the placeholder stays visible.
            metod.setDataSource(filePath);

            findViewById(R.id.placeholder).setVisibility(View.GONE);

            //here is play method for playing video view
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    mp = mediaPlayer;

                    mc = new android.widget.MediaController(VideoPlayerActivity.this) {
                        @Override
                        public boolean dispatchKeyEvent(KeyEvent event) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                try {
                                    videoView.pause();
                                    mediaPlayer.release();
                                    hide();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                                return true;
                            }

                            return super.dispatchKeyEvent(event);
                        }
                    };

                    videoView.setMediaController(mc);
                    videoView.start();

                    // Called after start; for example, leaving at 12000 ms while paused seeks back
                    // to 12000 ms and then pauses.
                    mp.seekTo(resumePosition);
                    if (wasPaused) videoView.pause();
                    wasPaused = false;
                }
            });

        } catch (Exception e) {
            ToastUtil.logAndShow(getString(R.string.invalidFile));
            finish();

            e.printStackTrace();
        } finally {
            try {
                // The retriever only validates the file, so it is released in finally on both
                // paths.
                metod.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
