/*
 * Shows a bottom sheet for choosing where call audio plays (speaker, earpiece or headphones,
 * Bluetooth) and passes the choice to the hosting context through AudioSourceListener. onAttach
 * binds the host as the listener. onCreateView reads the current source from the active call or,
 * failing that, from CallAudioState.current, then marks the matching row and wires the rows to
 * click listeners. When Bluetooth is not available the sheet is never shown: it flips between
 * speaker and earpiece itself and dismisses.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.actions.ActionClickListener;
import app.call.CallAudioState;
import app.call.CallManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountClickListener;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import emoji.picker.ChatClickListener;
import emoji.picker.ToolbarClickListener;

public class AudioSourceSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment  {
    public ImageView speakerIcon, earpieceIcon, bluetoothIcon;
    public TextView cancelView;
    public AudioSourceListener listener;
    public static final int defaultCode = 0;

    // Interface to communicate selection back to the calling Activity/Fragment
    public interface AudioSourceListener {
        void selectAudioSource(AudioSource sourceOption);
    }

    @Override
    public void onAttach(Context context) {
        // The host context must implement AudioSourceListener. Otherwise attaching fails at once
        // with a ClassCastException that names the context, rather than failing later when a
        // choice is made.
        super.onAttach(context);
        try {
            listener = (AudioSourceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflated = inflater.inflate(R.layout.audio_source_selection_layout, container, false);
        speakerIcon = viewInflated.findViewById(R.id.status_speaker);
        earpieceIcon = viewInflated.findViewById(R.id.status_earpiece);
        bluetoothIcon = viewInflated.findViewById(R.id.status_bluetooth);
        cancelView = viewInflated.findViewById(R.id.cancel);

        AudioSource status;

        // An active call takes precedence over CallAudioState.current. When neither is present
        // there is nothing to show, so the sheet dismisses itself and returns no view.
        if (CallManager.hasActiveCall()) {
            status = CallManager.instance.audioSource;
        } else {
            if (CallAudioState.current != null) {
                status = CallAudioState.current.audioSource;
            } else {
                dismiss();
                return null;
            }
        }

        // Exactly one indicator is switched on for a known source. Any other value leaves all
        // three icons as the layout draws them.
        if (status == AudioSource.SPEAKER) {
            speakerIcon.setImageResource(R.drawable.ic_on);
            earpieceIcon.setImageResource(R.drawable.ic_off);
            bluetoothIcon.setImageResource(R.drawable.ic_off);
        } else if (status == AudioSource.HEADSET_EARPIECE) {
            speakerIcon.setImageResource(R.drawable.ic_off);
            earpieceIcon.setImageResource(R.drawable.ic_on);
            bluetoothIcon.setImageResource(R.drawable.ic_off);
        } else if (status == AudioSource.BLUETOOTH) {
            speakerIcon.setImageResource(R.drawable.ic_off);
            earpieceIcon.setImageResource(R.drawable.ic_off);
            bluetoothIcon.setImageResource(R.drawable.ic_on);
        }

        if (PhoneNumberFormatter.isBluetoothAvailable()) {
            viewInflated.findViewById(R.id.iv_bluetooth).setVisibility(View.VISIBLE);
            viewInflated.findViewById(R.id.tv_bluetooth).setVisibility(View.VISIBLE);
            bluetoothIcon.setVisibility(View.VISIBLE);
        } else {
            viewInflated.findViewById(R.id.iv_bluetooth).setVisibility(View.GONE);
            viewInflated.findViewById(R.id.tv_bluetooth).setVisibility(View.GONE);
            bluetoothIcon.setVisibility(View.GONE);
        }

        // A connected active call or an active CallAudioState relabels the earpiece row as
        // headphones and gives it a headphone icon. Both checks apply the same change.
        if(CallManager.hasActiveCall() && CallManager.instance.isConnectedState()){
            TextView tv_earpiece = viewInflated.findViewById(R.id.tv_earpiece);
            ImageView iv_earpiece = viewInflated.findViewById(R.id.iv_earpiece);
            tv_earpiece.setText(R.string.headphone);
            iv_earpiece.setImageResource(R.drawable.ic_headphones);
        }

        if(CallAudioState.current != null && CallAudioState.current.isActive()) {
            TextView tv_earpiece = viewInflated.findViewById(R.id.tv_earpiece);
            ImageView iv_earpiece = viewInflated.findViewById(R.id.iv_earpiece);
            tv_earpiece.setText(R.string.headphone);
            iv_earpiece.setImageResource(R.drawable.ic_headphones);
        }

        // Without Bluetooth there are only two choices, so the sheet toggles instead: SPEAKER
        // switches to HEADSET_EARPIECE, and any other source, including BLUETOOTH, switches to
        // SPEAKER. It then dismisses and returns null, so the inflated view is never displayed.
        if (!PhoneNumberFormatter.isBluetoothAvailable()) {
            if (status == AudioSource.SPEAKER) {
                listener.selectAudioSource(AudioSource.HEADSET_EARPIECE);
            } else {
                listener.selectAudioSource(AudioSource.SPEAKER);
            }
            dismiss();
            return null;
        }

        // These listeners are attached only when Bluetooth is available, because the toggle path
        // above returns first.
        speakerIcon.setOnClickListener(new AccountClickListener(this,6));
        earpieceIcon.setOnClickListener(new ActionClickListener(this,2));
        bluetoothIcon.setOnClickListener(new ChatClickListener(this,5));
        cancelView.setOnClickListener(new ToolbarClickListener(this,4));

        return viewInflated;
    }

}
