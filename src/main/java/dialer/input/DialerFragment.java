package dialer.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.interfaces.Controllable;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.chat.handlers.ViewClickListener;
import app.contacts3.MessageListener;
import app.chatui.ClickDispatcher;
import balancetransfer.ButtonClickListener;
import broadcast.LocalBroadcast;

/**
 * The keypad of the dial pad screen: a number box, the twelve keys, backspace, call, pick a
 * contact and hide-keypad. The call button checks the number and starts the call.
 */
public class DialerFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public static int sharedState = DEFAULT_VALUE;

    /** The number box; the other names are the same view as the callers read it. */
    public NumberView numberView;
    public NumberView numberInput;
    public NumberView numberField;
    public NumberView inputView;
    public NumberView dialPadView;
    public View clearButton;
    public View callButton;
    public TextView infoText;
    public MessageListener messageListener;
    public Controllable controllable;
    public boolean isConnected;

    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_star, R.id.key_hash};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Controllable) {
            controllable = (Controllable) context;
        }
        if (context instanceof MessageListener) {
            messageListener = (MessageListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialer, container, false);
        numberView = root.findViewById(R.id.number_view);
        numberInput = numberView;
        numberField = numberView;
        inputView = numberView;
        dialPadView = numberView;
        clearButton = root.findViewById(R.id.clear_button);
        callButton = root.findViewById(R.id.call_button);
        infoText = root.findViewById(R.id.info_text);

        DigitClickListener digitClick = new DigitClickListener(this);
        DigitLongClickListener digitLongClick = new DigitLongClickListener(this);
        for (int id : KEYS) {
            View key = root.findViewById(id);
            key.setOnClickListener(digitClick);
            key.setOnLongClickListener(digitLongClick);
        }
        numberView.addTextChangedListener(new NumberTextWatcher(this));
        numberView.setOnLongClickListener(new NumberLongClickListener(this));
        clearButton.setOnClickListener(new ViewClickListener(this, 4));
        clearButton.setOnLongClickListener(new ClearLongClickListener(this));
        callButton.setOnClickListener(new ClickDispatcher(this, 3));
        root.findViewById(R.id.contact_pick_button).setOnClickListener(new ViewClickDispatcher(this, 5));
        View hide = root.findViewById(R.id.hide_keypad_button);
        if (hide != null) {
            hide.setOnClickListener(new ButtonClickListener(this, 1));
        }
        clearButton.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        isConnected = SIPProvider.registered;
        if (!isConnected) {
            onConnectionFailed();
        } else {
            infoText.setVisibility(View.GONE);
        }
    }

    /** Not registered with the signalling server: the user is told calls cannot go out now. */
    public void onConnectionFailed() {
        infoText.setText(R.string.network_dialog_title);
        infoText.setVisibility(View.VISIBLE);
    }

    /** Digits, with an optional leading +, at least three long. */
    public boolean isValidNumber(String number) {
        String digits = number.replaceAll("[\\s\\-()]", "");
        return digits.matches("\\+?[0-9*#]{3,}");
    }

    /** "*22*NUMBER*1#" hands the running call over to NUMBER. */
    public void handleCallTransfer(String number) {
        LocalBroadcast.getInstance(requireContext()).sendBroadcast(
                new Intent(DialerService.ACTION_GUI).putExtra("transfercall", number));
        numberView.setText("");
    }

    public void handleSpecialCode(String number) {
        handleCallTransfer(number);
    }
}
