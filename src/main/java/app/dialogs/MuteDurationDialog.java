/*
 * Asks how long to mute a chat and whether to keep showing its notifications, then saves both to
 * PrefsStore. The constructor stores the two preference keys and the cancel flag. onCreate sizes
 * the window, inflates the layout and wires the buttons. getMuteDurationMillis turns the checked
 * radio button into a length of time, and the OK handler adds that length to the current clock.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.account2.PrefsStore;

import com.cybtel.app.R;

import timber.log.Timber;

public class MuteDurationDialog extends Dialog {
    public Context context;
    public RadioGroup durationGroup;
    public CheckBox notificationsCheckBox;
    public String chatKey, muteKey;
    public boolean cancelable;

    public MuteDurationDialog(Context context,String chatKey,String muteKey,boolean cancelable) {
        super(context);
        this.context = context;
        this.chatKey=chatKey;
        this.cancelable = cancelable;
        this.muteKey=muteKey;
    }

    // Method to get selected mute duration in milliseconds
    public long getMuteDurationMillis() {
        // Reads durationGroup, which is only set in onCreate. Every product stays within int
        // range; the largest is 604,800,000. With no button checked the id is -1, which matches no
        // case, so -1 is returned.
        int selectedId = durationGroup.getCheckedRadioButtonId();
        if (selectedId == R.id.radioEightHours) {
            return 8 * 60 * 60 * 1000; // 8 hours
        } else if (selectedId == R.id.radioOneWeek) {
            return 24 * 60 * 60 * 1000; // 24 hours
        } else if (selectedId == R.id.radioOneYear) {
            return 7 * 24 * 60 * 60 * 1000; // 7 days
        }
        return -1; // Default or invalid
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Set the width here (90% of screen width)
        int widthInPixels = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        android.view.Window window = getWindow();
        if (window != null) {
            window.setLayout(widthInPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        setContentView(R.layout.custom_dialog_notification_set);
        setCancelable(cancelable);

        Button okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Save the selected duration and checkbox state
                long selectedDurationMillis = getMuteDurationMillis();
                // The stored value is an absolute time, the current clock plus the chosen length,
                // for example now + 28,800,000 for eight hours. With nothing selected, the -1 puts
                // it one millisecond in the past.
                long muteUntilTime = System.currentTimeMillis() + selectedDurationMillis;
                PrefsStore.putLong2(chatKey,muteUntilTime);
                // The stored flag is the opposite of the checkbox: ticking the notifications box
                // saves false under muteKey.
                PrefsStore.putBoolean2(muteKey, !notificationsCheckBox.isChecked());
                Timber.d("set Mute for: "+ System.currentTimeMillis() + selectedDurationMillis + "isNotificationsEnabled: "
                        + notificationsCheckBox.isChecked());
                dismiss();
            }
        });
        Button cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dismiss();
            }
        });

        TextView headingView = (TextView) findViewById(R.id.head);
        // These lookups run after the listeners are attached but before any click can arrive, so
        // the OK handler finds them set.
        durationGroup = findViewById(R.id.radioGroupMuteDuration);
        notificationsCheckBox = findViewById(R.id.checkBox_showNotifications);
    }


}
