/*
 * Shows the registration result. When the session holds a virtual number, it shows the
 * congratulation and the formatted number; otherwise it shows a request-submitted message and
 * hides the number and congratulation. The Next button only closes the screen.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;

public class RegitrationSuccessfulActivity extends AppCompatActivity {
    public TextView congratulationsText, messageText, virtualNumberText;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regitration_successful);
        congratulationsText = (TextView) findViewById(R.id.congrat);
        // The message view's id is taken from com.facebook.R, not the app's own R class.
        messageText = (TextView) findViewById(com.facebook.R.id.text);
        virtualNumberText = (TextView) findViewById(R.id.virtual_number);
        nextButton=(Button)findViewById(R.id.next);

        if (UserSession.hasVirtualNumber()) {
            congratulationsText.setVisibility(View.VISIBLE);
            // The stored virtual number is formatted before display.
            virtualNumberText.setText(PhoneNumberFormatter.format(UserSession.getVirtualNumber()));
            messageText.setText(getString(R.string.now_you_become_o_user));
            virtualNumberText.setVisibility(View.VISIBLE);
        } else {
            congratulationsText.setVisibility(View.GONE);
            messageText.setText(getString(R.string.your_request_for_salam_number_is_submitted));
            virtualNumberText.setVisibility(View.GONE);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this activity returns to whatever screen is beneath it in the task.
                finish();
            }
        });
    }
}
