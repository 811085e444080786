/*
 * Runs a hold-to-record voice message button. Pressing the mic button starts recording and shows
 * the slide and lock hints. Sliding sideways past a third of the screen width discards the take,
 * sliding up past 64 dp locks it, and lifting an unlocked press ends it through
 * resetRecordingView. The listener keeps the gesture state in touching and locked, and both ending
 * paths clear them. The recorder lives in the host activity's voiceRecorder field: each press
 * creates one, and both ending paths set that field back to null.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim;

import com.iftalab.runtimepermission.a.f_2;
import com.iftalab.runtimepermission.a.h_2;
import app.settings.AppConfig;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.e2_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.ThreadUtil;

import app.chat.handlers.AudioRecordingTask;
import app.chat.handlers.RecordingCountdownTimer;
import app.chat.handlers.VoiceRecorder;

import chatwindow.PermissionRequestCallback;
import app.chat.window.DialogCallbackHolder;
import app.chat.window.VoiceMessageAnimationCallback;

import app.contactsync.ActionClickListener;

import app.dashboard.actions.BaseDashboardActivity;

import app.voicerecord.CancelAnimListener;
import app.voicerecord.DustinAppearAnimListener;
import app.voicerecord.DustinCloseAnimListener;
import app.voicerecord.MicDownAnimListener;
import app.voicerecord.RecordUpAnimListener;
import app.voicerecord.SendAnimListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * The host passed in the ViewBundle must be a VoiceMessageAnimationCallback, because the press,
 * release and discard paths all cast it to reach the activity.
 */
public class VoiceMessageTouchAndAnimationManager {

    public ImageView jumpIcon;
    public ImageView jumpFastIcon;
    public ImageView micButton;
    public TextView slideText;
    public ImageView slideIcon;
    public TextView cancelText, hintText;
    public ImageView lockIcon, lockRingIcon;
    public ImageView lockArrowIcon;
    public View overlayView;
    public View micCircle, unusedView;
    /**
     * dX and dY hold the offset from the finger's raw position to the button's position at press
     * time, so that raw + offset keeps the button under the same grab point while it is dragged.
     */
    public float dX;
    public float dY;
    public int screenWidth;
    public Context context;
    /**
     * tX and tY are the raw press point, and vX and vY are the finger's displacement from it on
     * the latest move.
     */
    public float tX, tY, vX, vY;
    /**
     * touching with locked false means a press is being held, locked means hands-free recording,
     * and both false means idle.
     */
    public boolean touching = false;
    public boolean locked = false;
    /**
     * The press position that the button snaps back to after a cancel, a lock or a release.
     */
    public float originalX = 0f, originalY = 0f;
    /**
     * Pixels per dp, for example 3.0 on a 480 dpi screen, used to scale the lock threshold and the
     * discard animation.
     */
    public float density;
    public ImageView waveIcon;
    public Animator.AnimatorListener rotateListener, scaleListener, slideListener, fadeListener, resetListener;
    public RecordingHost host;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In restricted mode, the gesture is ignored unless the dialer is active.
            if (AppConfig.restrictedMode && !BaseDashboardActivity.dialerActive) return false;

            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                // Recording starts only when both h_2 and f_2 checks pass; otherwise the else
                // branch hands the activity to h_2.
                if (h_2.d(context).a()
                        && f_2.d(context).a()) {

                    // A press while locked ends the hands-free session instead of starting a new
                    // one, which makes this press the only way out of the locked state.
                    if (locked) {
                        touching = false;
                        locked = false;
                        resetRecordingView();
                        return true;
                    }
                    originalX = v.getX();
                    originalY = v.getY();
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();

                    tX = event.getRawX();
                    tY = event.getRawY();

                    // Any slide offset left over from an earlier drag is cleared at once.
                    slideText.animate().translationX(0)
                            .setDuration(0)
                            .start();
                    slideIcon.animate().translationX(0)
                            .setDuration(0)
                            .start();
                    touching = true;
                    micCircle.setVisibility(View.GONE);
                    micCircle.setScaleX(0.5f);
                    micCircle.setScaleY(0.5f);

                    // The button is shown at double size while held and is set back to 1 on
                    // cancel, lock or release.
                    v.animate().scaleX(2f).scaleY(2f).setDuration(0).start();
                    overlayView.setVisibility(View.VISIBLE);


                    Animation jumpAni = AnimationUtils.loadAnimation(context, R.anim.jump);
                    Animation jumpFastAni = AnimationUtils.loadAnimation(context, R.anim.jump_fast);
                    Animation slideAni = AnimationUtils.loadAnimation(context, R.anim.left_slide);


                    Animation scale = AnimationUtils.loadAnimation(context, R.anim.jump_slow);
                    waveIcon.startAnimation(scale);
                    jumpIcon.clearAnimation();
                    jumpFastIcon.clearAnimation();
                    jumpIcon.startAnimation(jumpAni);
                    jumpFastIcon.startAnimation(jumpFastAni);

                    slideText.setVisibility(View.VISIBLE);
                    slideIcon.setVisibility(View.VISIBLE);
                    cancelText.setVisibility(View.GONE);

                    slideIcon.clearAnimation();
                    slideIcon.startAnimation(slideAni);

                    hintText.setVisibility(View.VISIBLE);
                    lockIcon.setVisibility(View.VISIBLE);

                    // The input row swaps from text to the audio layout, the timer view ends up
                    // invisible and the wave animation view is hidden.
                    VoiceMessageAnimationCallback callback = (VoiceMessageAnimationCallback) host;
                    callback.activity.findViewById(R.id.audioMessageView).setVisibility(View.VISIBLE);
                    callback.activity.findViewById(R.id.textMessageView).setVisibility(View.GONE);
                    callback.activity.recordTimerView.setVisibility(View.VISIBLE);
                    callback.activity.recordTimerView.setVisibility(View.INVISIBLE);
                    callback.activity.findViewById(R.id.waveAnimation).setVisibility(View.GONE);

                    ChatWindowActivity activity = callback.activity;
                    // A fresh recorder is stored on the activity so that resetRecordingView and
                    // discardRecording can find it there.
                    activity.voiceRecorder = new VoiceRecorder(activity, new DialogCallbackHolder(callback));
                    VoiceRecorder recorder = callback.activity.voiceRecorder;
                    // The audio setup below runs only if the new recorder reports stopped.
                    if (recorder.stopped) {
                        int framesPerBuffer = 1280;
                        try {
                            AudioManager audioManager = recorder.audioManager =
                                    (AudioManager) recorder.context.getSystemService(Context.AUDIO_SERVICE);
                            // Audio focus is requested, with no listener and as a transient gain,
                            // only on API 26 and above.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                            }
                            // Use the device's native output buffer size and sample rate where available
                            try {
                                // AudioManager.getProperty is called through reflection. A missing
                                // method is caught by the inner catch, and any other failure, such
                                // as a null result making parseInt throw, is caught by the outer
                                // one. Either way framesPerBuffer stays 1280 and sampleRate keeps
                                // the recorder's value.
                                Method getProperty = AudioManager.class.getMethod("getProperty", String.class);
                                Field framesField = AudioManager.class.getField("PROPERTY_OUTPUT_FRAMES_PER_BUFFER");
                                Field sampleRateField = AudioManager.class.getField("PROPERTY_OUTPUT_SAMPLE_RATE");
                                AudioManager framesManager = recorder.audioManager;
                                framesPerBuffer = Integer.parseInt((String) getProperty.invoke(framesManager,
                                        (String) framesField.get(framesManager)));
                                AudioManager rateManager = recorder.audioManager;
                                recorder.sampleRate = Integer.parseInt((String) getProperty.invoke(rateManager,
                                        (String) sampleRateField.get(rateManager)));
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ThreadUtil.sleep(250);
                        // The buffer is eight times the platform minimum, with a floor of 3840
                        // bytes. For example, a minimum of 640 gives 5120, which is kept, while
                        // 400 gives 3200, which is raised to 3840. A negative error code from
                        // getMinBufferSize also ends at 3840.
                        int bufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate,
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 8;
                        if (bufferSize < 3840) {
                            bufferSize = 3840;
                        }
                        AudioRecord audioRecord = recorder.audioRecord;
                        if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                            recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                                    recorder.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                                    bufferSize);
                        }
                        // Any recorder still held is released and replaced by a DEFAULT-source
                        // recorder with the same rate and buffer size, which starts capturing
                        // before the reader task is queued.
                        if (recorder.audioRecord != null) {
                            recorder.audioRecord.release();
                        }
                        (recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, recorder.sampleRate,
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize))
                                .startRecording();
                        // The task is given bufferSize, the same size the recorder that was just
                        // started was built with.
                        n1_2.runOnCachedPool(new AudioRecordingTask(recorder, bufferSize));
                        // The countdown timer is kept on the recorder alongside the reader task.
                        recorder.timer = new RecordingCountdownTimer(recorder, 600000L, 500L).start();
                    }
                }
                else {
                    VoiceMessageAnimationCallback callback = (VoiceMessageAnimationCallback) host;
                    // The checks failed, so no recording starts, and h_2 receives the activity and
                    // a PermissionRequestCallback wrapping the host.
                    h_2.d(callback.activity)
                            .b(callback.activity, new PermissionRequestCallback(callback));
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves count only while an unlocked press is held; once locked, dragging does
                // nothing.
                if (!touching || locked) {
                    return false;
                }
                vX = event.getRawX() - tX;
                vY = event.getRawY() - tY;


                Timber.i("vx: " + vX + " vy : " + vY);
                // The button follows only the dominant axis, with a 50 px dead zone. For example,
                // vX = -80 and vY = 20 moves it horizontally at its original height. vX = 30 and
                // vY = -40 moves it nowhere, because neither value passes 50 while dominant.
                if (Math.abs(vX) > Math.abs(vY) && Math.abs(vX) > 50f) {
                    v.animate()
                            .x(event.getRawX() + dX)
                            .y(originalY)
                            .setDuration(0)
                            .start();
                    slideText.animate().translationX(vX)
                            .setDuration(0)
                            .start();
                    slideIcon.animate().translationX(vX)
                            .setDuration(0)
                            .start();
                }
                else if (Math.abs(vY) > Math.abs(vX) && Math.abs(vY) > 50f) {
                    v.animate()
                            .x(originalX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();

                    float downOffset = Math.abs(v.getX() - originalX);
                }

                float movedOffset = Math.abs(v.getX() - originalX);
                // The distance is absolute, so a drag either way cancels. On a 1080 px wide screen
                // the threshold is 360 px, and passing it snaps the button back, hides the slide
                // hint and discards the take.
                if(movedOffset > screenWidth / 3.0) {
                    v.animate()
                            .x(originalX)
                            .y(originalY)
                            .scaleX(1F)
                            .scaleY(1F)
                            .setDuration(0)
                            .start();
                    touching = false;
                    locked = false;

                    slideIcon.clearAnimation();
                    slideText.animate().translationX(0).setDuration(0).start();
                    slideIcon.animate().translationX(0).setDuration(0).start();
                    slideText.setVisibility(View.GONE);
                    slideIcon.setVisibility(View.GONE);

                    discardRecording();
                }

                // The lock check still runs in the same event after a cancel check. It measures
                // how far above its start the button sits, so a downward drag gives a negative
                // value and never locks.
                movedOffset = originalY - v.getY();
                // With density 3.0 the lock threshold is 192 px. Passing it snaps the button home,
                // sets locked, and plays a one-second bounce of the mic circle whose listener
                // receives this manager.
                if(movedOffset > 64 * density) {
                    v.animate()
                            .x(originalX)
                            .y(originalY)
                            .scaleX(1F)
                            .scaleY(1F)
                            .setDuration(0)
                            .start();
                    touching = true;
                    locked = true;
                    boolean b[] = new boolean[1];
                    b[0] = true;
                    micCircle.animate().scaleX(1).scaleY(1).setDuration(1000)
                            .setInterpolator(new BounceInterpolator()).setListener(new SendAnimListener(VoiceMessageTouchAndAnimationManager.this, b)).start();

                }

            }
            else if(event.getAction() == MotionEvent.ACTION_UP) {
                // A release while locked is ignored, so recording continues until the next press.
                // A release after a cancel is also ignored, because touching is already false.
                if(!locked && touching) {
                    v.animate()
                            .x(originalX)
                            .y(originalY)
                            .scaleX(1F)
                            .scaleY(1F)
                            .setDuration(0)
                            .start();
                    resetRecordingView();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Copies the views and host from the bundle, but not spareView. It takes the context from the
     * mic button and attaches the touch listener, so the mic button must be non-null. It also
     * reads screenWidth for the cancel threshold.
     */
    public VoiceMessageTouchAndAnimationManager(ViewBundle bundle) {

        this.jumpIcon = bundle.jumpIcon;
        this.jumpFastIcon = bundle.jumpFastIcon;
        this.micButton = bundle.micButton;

        this.slideText = bundle.slideText;
        this.slideIcon = bundle.slideIcon;

        this.cancelText = bundle.cancelText;
        this.hintText = bundle.hintText;
        this.lockIcon = bundle.lockIcon;
        this.lockRingIcon = bundle.lockRingIcon;
        this.lockArrowIcon = bundle.lockArrowIcon;
        this.host = bundle.host;
        this.overlayView = bundle.overlayView;
        this.waveIcon = bundle.waveIcon;

        this.micCircle = bundle.micCircle;
        this.unusedView = bundle.unusedView;

        this.context = micButton.getContext();
        // applyDimension of 1 dip returns the pixel size of one dp.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        micButton.setOnTouchListener(touchListener);

        // Taps on the cancel text go to an ActionClickListener built with this manager and code 2.
        this.cancelText.setOnClickListener(new ActionClickListener(this, 2));

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Ends a held or locked recording normally. It hides the hint views and queues the current
     * recorder in an e2_2 task with code 5 on n1_2. It then clears the activity's recorder so the
     * next press builds a new one, notifies the host through onRecordingFinished, and restores the
     * mic icon.
     */
    private void resetRecordingView() {
        overlayView.setVisibility(View.GONE);

        slideText.setVisibility(View.GONE);
        slideIcon.clearAnimation();
        slideIcon.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        lockIcon.setVisibility(View.GONE);

        VoiceMessageAnimationCallback callback = (VoiceMessageAnimationCallback) host;
        VoiceRecorder recorder = callback.activity.voiceRecorder;
        n1_2.runOnCachedPool(new e2_2(recorder, 5));
        callback.activity.voiceRecorder = null;
        ((VoiceMessageAnimationCallback) host).onRecordingFinished();
        micButton.setImageResource(R.drawable.ic_audio_record);
    }

    /**
     * Throws away the current take. This needs a live recorder on the activity: the recorder is
     * marked cancelled and not recording, stopped, its file at recordedPath is deleted, and the
     * activity's reference is cleared. Five listeners, each given this manager, are then built
     * fresh and kept in public fields. Only rotateListener is attached here, to the lock icon's
     * 500 ms rise of 150 dp with a half turn, which is 450 px at density 3.0.
     */
    public final void discardRecording() {
        touching = false;
        locked = false;

        lockIcon.clearAnimation();
        lockRingIcon.clearAnimation();
        lockArrowIcon.clearAnimation();

        VoiceMessageAnimationCallback callback = (VoiceMessageAnimationCallback) host;
        VoiceRecorder voiceRecorder = callback.activity.voiceRecorder;
        voiceRecorder.cancelled = true;
        voiceRecorder.recording = false;
        voiceRecorder.stopRecording();
        new File(voiceRecorder.recordedPath).delete();
        callback.activity.voiceRecorder = null;

        rotateListener = new RecordUpAnimListener(this);
        scaleListener = new MicDownAnimListener(this);
        slideListener = new DustinAppearAnimListener(this);
        fadeListener = new DustinCloseAnimListener(this);
        resetListener = new CancelAnimListener(this);

        lockIcon.animate()
                .translationY(-150.0F * density)
                .rotation(180)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(rotateListener)
                .start();
    }

    /**
     * A mutable holder that lets the caller fill in every view before the manager is built from
     * it.
     */
    public static final class ViewBundle {

        public ImageView jumpIcon;
        public ImageView jumpFastIcon;
        public ImageView micButton;
        public TextView slideText;
        public ImageView slideIcon;
        public TextView cancelText;
        public TextView hintText;
        public ImageView lockIcon;
        public ImageView lockRingIcon;
        public ImageView lockArrowIcon;
        public RecordingHost host;
        public View overlayView;
        public ImageView waveIcon;
        public View spareView;
        public View micCircle;
        public View unusedView;

        public ViewBundle() {
        }
    }

    /**
     * A marker type with no methods; the manager reaches the activity only by casting it to
     * VoiceMessageAnimationCallback.
     */
    public interface RecordingHost {
    }

    public enum UserBehaviour {
        CANCELING, LOCKING, NONE;
    }


    public enum RecordingBehaviour {
        CANCELED, LOCKED, LOCK_DONE, RELEASED;
    }
}
