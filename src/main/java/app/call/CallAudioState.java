/*
 * Holds a call's audio source and numeric state; only state 1 counts as active, so the default of
 * -1 does not.
 */
package app.call;

import com.elvalio.itelmobiledialer.dialer.AudioSource;

public class CallAudioState {
    public static CallAudioState current;
    public AudioSource audioSource = AudioSource.NONE;


    public int state = -1;

    public boolean isActive() {
        return state == 1;
    }
}
