package com.elvalio.itelmobiledialer.ims;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.io.File;

/**
 * Plays the audio file of the "AUDIO_FILE_PATH" extra, with play/pause and a seek bar.
 */
public class AudioPlayerActivity extends AppCompatActivity {

    public MediaPlayer player;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public TextView positionText;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Moves the seek bar with the playback, twice a second. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                seekBar.setProgress(player.getCurrentPosition());
                positionText.setText(PhoneNumberFormatter.formatDuration(player.getCurrentPosition()));
                if (player.isPlaying()) {
                    handler.postDelayed(this, 500);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        String path = getIntent().getStringExtra("AUDIO_FILE_PATH");
        playPauseButton = findViewById(R.id.ivPlayPause);
        seekBar = findViewById(R.id.seekBar);
        positionText = findViewById(R.id.tvDuration);
        ((TextView) findViewById(R.id.tvFileName)).setText(path == null ? "" : new File(path).getName());
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.invalidFile));
            finish();
            return;
        }
        seekBar.setMax(player.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    player.seekTo(progress);
                    positionText.setText(PhoneNumberFormatter.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playPauseButton.setImageResource(R.drawable.ic_play);
                seekBar.setProgress(0);
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    player.start();
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    handler.post(progressUpdater);
                }
            }
        });
        // Opening the file starts it.
        player.start();
        playPauseButton.setImageResource(R.drawable.ic_pause);
        handler.post(progressUpdater);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
