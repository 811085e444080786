/*
 * Plays one advertisement video whose ad id comes from the launching Intent, shows its title and
 * description, and asks for a related-ad list chosen by the FragmentID extra. The ad file request
 * returns JSON whose adURL feeds a new ExoPlayer, which starts on its own with its controls
 * hidden. The player's state changes drive the buffering spinner and a 100 ms timer for the time
 * text and progress bar. At the end they trigger a report of the watched percentage before the
 * screen is left. Leaving by the up arrow also reports, and onDestroy stops the timer and releases
 * the player.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdCreditCallback;
import app.ads.AdFileCallback;
import app.ads.AdApi;
import app.ads.CategoryAdsCallback;

import admodel.AdItem;



import network.ResponseCallback;

import com.bumptech.glide.Glide;
import com.cybtel.app.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;


import timber.log.Timber;

public class AdvertisementVideoPlayActivity extends BaseActivity {

    public SimpleExoPlayerView playerView;
    /**
     * Null until the ad file reply arrives and builds it; reportProgressAndExit needs it set,
     * which its callers ensure.
     */
    public SimpleExoPlayer player;
    /**
     * The buffering spinner, visible only while buffering; its 0 to 100 range is set in onCreate.
     */
    public ProgressBar progressBar;
    /**
     * VideoID comes from the Video extra and names the ad in every request; VideoURL is filled
     * from the ad file reply's adURL.
     */
    public String VideoURL, VideoID;
    /**
     * Shows the player's raw getDuration value, in milliseconds, on each state change.
     */
    public TextView durationView;
    public RelatedVideosAdapter relatedVideosAdapter;
    public ArrayList<AdItem> relatedVideos = new ArrayList<>();
    public RecyclerView relatedVideosView;
    public TextView AdTitleView;
    public TextView AdDescriptionView;
    public Toolbar toolbar;
    public TextView TimingView;
    /**
     * Playback position as a percentage from 0 to 100, tinted white in onCreate.
     */
    public ProgressBar VideoProgress;
    // The timer that moves the bar and the timing text, from the last ready state on.
    public Timer progressTimer;

    /**
     * Sends position*100/duration truncated to an integer, e.g. 1500 and 6000 give "25", then leaves at once
     * without waiting for the reply; both callbacks only log.
     */
    public void reportProgressAndExit() {

        // The percentage is computed in long arithmetic before the int cast, so position times 100
        // does not overflow.
        AdApi.requestAds(new AdCreditCallback(VideoID, Integer.toString((int) (player.getCurrentPosition() * 100 / player.getDuration())), new ResponseCallback() {

            @Override
            public void onSuccess(String res) {
                Timber.i("onSuccess: " + res);
            }

            @Override
            public void onFailed(String reason) {
                Timber.d("onFailed: " + reason);
            }
        }));

        onBackPressed();

    }

    /**
     * Builds the toolbar and views, starts the related-ad and ad-file requests, then fills in the
     * title and description from the Intent without waiting for either reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video_play);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.earn_credit));
        setSupportActionBar(toolbar);
        // The action bar's home arrow is enabled so onOptionsItemSelected can catch
        // android.R.id.home.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.earn_credit));
        }

        playerView = (SimpleExoPlayerView) findViewById(R.id.video_player);
        durationView = (TextView) findViewById(R.id.duration);

        VideoProgress = (ProgressBar) findViewById(R.id.videoProgress);
        TimingView = (TextView) findViewById(R.id.timing);

        // SRC_IN keeps the drawable's shape and alpha but paints it all white.
        Drawable progress = VideoProgress.getProgressDrawable();
        progress.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        MediaController mediaController = new MediaController(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        AdTitleView = (TextView) findViewById(R.id.adTitle);
        AdDescriptionView = (TextView) findViewById(R.id.ad_description);
        relatedVideosView = (RecyclerView) findViewById(R.id.rvRelatedVideos);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        // The ad id from the Video extra is needed by the related-ad listeners and by the ad file
        // request below.
        VideoID = getIntent().getStringExtra("Video");

        Timber.i("onSuccess:adID  " + VideoID);

        // Each case hands this activity and the ad id to a listener for one kind of related-ad
        // list; any value other than 1 to 5 asks for none.
        switch (getIntent().getStringExtra("FragmentID")) {
            //topviewads
            case "1":
                AdApi.requestLiveAds(new TopViewedAdsListener(this, VideoID));
                break;
            //topvaluedads
            case "2":
                AdApi.requestLiveAds(new TopValuedAdsListener(this, VideoID));
                break;
            //LatestAds
            case "3":
                AdApi.requestLiveAds(new LatestAdsListener(this, VideoID));
                break;
            case "4":
                AdApi.requestLiveAds(new LatestAdsFallbackListener(this, VideoID));
                break;
            //categoryAds
            case "5":
                // Only this case reads CategoryID and sends it through requestAds instead of
                // requestLiveAds.
                String CategoryID = getIntent().getStringExtra("CategoryID");
                AdApi.requestAds(new CategoryAdsCallback(CategoryID, new CategoryAdsListener(this, VideoID)));
                break;
        }

        // The player exists only after this reply; until then the up arrow just leaves, and a
        // failed request only logs, so the screen stays with no video.
        AdApi.requestAds(new AdFileCallback(VideoID, new ResponseCallback() {

            @Override
            public void onSuccess(String response) {

                // A reply after the screen was left builds no player: nothing would release it.
                if (isDestroyed())
                    return;

                // Every backslash is dropped before parsing, so an escaped body such as
                // {\"adURL\":\"...\"} becomes plain JSON.
                String jsonObject = response.replace("\\", "");
                Timber.i("onSuccess: " + jsonObject);

                try {

                    JSONObject jsonObj = new JSONObject(jsonObject);
                    Timber.i("onSuccess: " + jsonObj.getString("adURL"));
                    AdvertisementVideoPlayActivity.this.VideoURL = jsonObj.getString("adURL");

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without a URL there is nothing to play; returning here leaves player null,
                    // so the up arrow just leaves.
                    return;
                }

                // Any exception while building or preparing the player is printed and swallowed,
                // leaving whatever was set so far in place.
                try {

                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(AdvertisementVideoPlayActivity.this);
                    DefaultLoadControl loadControl = new DefaultLoadControl();
                    // Assigned to the field at once, so onDestroy can release it even if a later
                    // step throws.
                    player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);

                    Uri mp4VideoUri = Uri.parse(VideoURL);
                    // The HTTP source sends exoplayer_video as its user agent; the two nulls give
                    // the media source no event handler or listener.
                    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    ExtractorMediaSource videoSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, extractorsFactory, null, null);

                    playerView.setPlayer(player);
                    // With the controls hidden the viewer cannot pause or seek; playWhenReady then
                    // starts playback as soon as the player is ready.
                    playerView.setUseController(false);
                    // prepare starts loading the source; playback then moves through buffering and
                    // ready, which the listener below reports.
                    player.prepare(videoSource);

                    player.setPlayWhenReady(true);
                    // Only onPlayerStateChanged acts; the other callbacks are left empty.
                    player.addListener(new ExoPlayer.EventListener() {


                        @Override
                        public void onPlayerError(ExoPlaybackException error) {

                        }

                        @Override
                        public void onLoadingChanged(boolean isLoading) {

                        }

                        @Override
                        public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {

                        }

                        @Override
                        public void onPositionDiscontinuity() {

                        }

                        @Override
                        public void onTimelineChanged(Timeline timeline, Object manifest) {

                        }

                        @Override
                        public void onPlaybackParametersChanged(PlaybackParameters parameters) {

                        }

                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                            // getDuration is in milliseconds and is negative while unknown, so
                            // this text can show a negative number early on.
                            durationView.setText(Long.toString(player.getDuration()));
                            String stateString;

                            // Only buffering shows the spinner; every other state hides it and is
                            // logged below.
                            if (playbackState == 2)
                                progressBar.setVisibility(View.VISIBLE);
                            else {

                                progressBar.setVisibility(View.INVISIBLE);

                                // The numbers are ExoPlayer's states, 1 idle, 2 buffering, 3 ready
                                // and 4 ended, as the log strings show.
                                switch (playbackState) {

                                    case 1:

                                        // A negative duration while idle is taken as an unplayable
                                        // source, and the screen closes.
                                        if (player.getDuration() < 0) {

                                            player.stop();
                                            Toast.makeText(getApplicationContext(), "Can not play the video", Toast.LENGTH_LONG).show();
                                            AdvertisementVideoPlayActivity.this.finish();
                                        }

                                        stateString = "ExoPlayer.STATE_IDLE      -";
                                        break;
                                    case 2:
                                        stateString = "ExoPlayer.STATE_BUFFERING -";
                                        break;
                                    case 3:
                                        stateString = "ExoPlayer.STATE_READY     -";
                                        // A new Timer ticking every 100 ms starts each time state
                                        // 3 is reported, in place of the one before; it cancels
                                        // itself when the bar reaches 100, else at destroy.
                                        if (progressTimer != null)
                                            progressTimer.cancel();
                                        // A local reference lets run cancel exactly this timer,
                                        // even after progressTimer points to a newer one.
                                        Timer timer = new Timer();
                                        progressTimer = timer;
                                        timer.schedule(new TimerTask() {

                                            @Override
                                            public void run() {

                                                // Worked example: 125000 ms gives 0 hours, 2 minutes
                                                // and 125 - 120 = 5 seconds, so 02:05; hours are
                                                // removed from the minutes but not shown, so 3725000
                                                // ms also reads 02:05.
                                                long time = player.getCurrentPosition();
                                                long hours = TimeUnit.MILLISECONDS.toHours(time);
                                                long minutes = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(hours);
                                                long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));

                                                // %02d pads to two digits, e.g. 5 seconds shows as
                                                // 05.
                                                String startTimeText = String.format("%02d:%02d", minutes, seconds);

                                                // The same split applied to the total length gives
                                                // the part after the slash.
                                                long time2 = player.getDuration();

                                                long hours2 = TimeUnit.MILLISECONDS.toHours(time2);
                                                long minutes2 = TimeUnit.MILLISECONDS.toMinutes(time2) - TimeUnit.HOURS.toMinutes(hours2);
                                                long seconds2 = TimeUnit.MILLISECONDS.toSeconds(time2) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time2));

                                                String endTimeText = String.format("%02d:%02d", minutes2, seconds2);

                                                // Reads as position / length, e.g. 00:15 / 00:30.
                                                String combineTimer = startTimeText + " / " + endTimeText;

                                                // This runs on the Timer thread, so the text is set
                                                // on the main thread; the bar posts its own update.
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        TimingView.setText(combineTimer);
                                                    }
                                                });

                                                // Integer division truncates, e.g. 5999 of 6000 ms
                                                // gives 99, so the bar reaches 100 and the timer
                                                // stops itself only when the position equals the
                                                // duration.
                                                VideoProgress.setProgress((int) (player.getCurrentPosition() * 100 / player.getDuration()));

                                                if (VideoProgress.getProgress() == 100)
                                                    timer.cancel();
                                            }
                                        }, 0, 100);
                                        break;
                                    // Reaching the end reports the watched percentage and leaves
                                    // the screen.
                                    case 4:
                                        stateString = "ExoPlayer.STATE_ENDED     -";
                                        reportProgressAndExit();
                                        break;
                                    // Any other state number is only logged as unknown.
                                    default:
                                        stateString = "UNKNOWN_STATE             -";
                                        break;
                                }

                                Timber.i("changed state to " + stateString + " playWhenReady: " + playWhenReady);
                            }
                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                Timber.d("onFailed: " + message);
            }
        }));

        String title = getIntent().getStringExtra("Title");
        AdTitleView.setText(title);
        String description = getIntent().getStringExtra("Description");
        AdDescriptionView.setText(description);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Before the ad file's reply built a player there is nothing watched to report, so
            // the screen is only left.
            if (player == null) {
                onBackPressed();
                return true;
            }

            player.stop();
            reportProgressAndExit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left, the player and its timer stop: neither is to touch the closed screen.
        if (progressTimer != null)
            progressTimer.cancel();
        if (player != null)
            player.release();
    }

    /**
     * Shows related ads as logo images, one row each, from the list it is given.
     */
    public class RelatedVideosAdapter extends RecyclerView.Adapter {
        // The screen this adapter lists for; its rows' click listeners start videos from it
        public final AdvertisementVideoPlayActivity activity = AdvertisementVideoPlayActivity.this;

        public ArrayList<AdItem> items = new ArrayList<>();
        public Context context;

        public RelatedVideosAdapter(Context context, ArrayList<AdItem> items) {

            // Keeps the caller's list itself, not a copy, so later changes to it show once the
            // adapter is notified.
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated against the parent without attaching, as RecyclerView attaches rows itself.
            final View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_player_list_single_item, parent, false);

            return new ItemViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only makes ItemViewHolder rows.
            ItemViewHolder typedHolder = (ItemViewHolder) holder;
            AdItem adItem = items.get(position);
            // Glide loads the logo URL as a bitmap into the row's image, using the context passed
            // to the constructor.
            Glide.with(context).asBitmap().load(adItem.logoUrl).into(typedHolder.logoView);
            // The listener gets the position at bind time, so it stays correct only while rows are
            // rebound after each list change.
            typedHolder.logoView.setOnClickListener(new AdItemClickListener(this, position));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoView;

            public ItemViewHolder(@NonNull View itemView) {

                super(itemView);
                // Finds the row's logo view once, so each bind reuses it instead of searching
                // again.
                logoView = (ImageView) itemView.findViewById(R.id.ad_logo);
            }
        }
    }
}
