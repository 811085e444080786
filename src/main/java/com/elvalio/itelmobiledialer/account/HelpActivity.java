/*
 * Shows a static help screen. onCreate inflates activity_help, sets up a toolbar with a home
 * button, fills six labels from string resources and attaches a click listener to each of six
 * rows. Each listener is built with this activity, so the row actions run against it, and the home
 * button closes the screen.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public class HelpActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView chatText;
    public TextView callUsText;
    public TextView emailUsText;
    public TextView faqText;
    public TextView termsText;
    public TextView aboutText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        boolean homeButton = true;

        // The title is looked up through the base context's resources, and the third argument
        // turns on the toolbar's home button, which onOptionsItemSelected handles.
        ToolbarHelper.setupToolbar(this, getBaseContext()
                .getResources().getString(R.string.help_helptext), homeButton);
        chatText = (TextView) findViewById(R.id.chat_text);
        callUsText = (TextView) findViewById(R.id.call_us_text);
        emailUsText = (TextView) findViewById(R.id.email_us_text);
        faqText = (TextView) findViewById(R.id.faq_text);
        termsText = (TextView) findViewById(R.id.terms_text);
        aboutText = (TextView) findViewById(R.id.about_text);
        // The label texts are set in code from these resource keys, replacing whatever text the
        // layout holds.
        chatText.setText(getBaseContext().getResources().getString(
                R.string.help_contact_support));
        callUsText.setText(getBaseContext().getResources().getString(
                R.string.help_call));
        emailUsText.setText(getBaseContext().getResources().getString(
                R.string.help_email));
        faqText.setText(getBaseContext().getResources().getString(
                R.string.help_faq));
        termsText.setText(getBaseContext().getResources().getString(
                R.string.help_terms));
        aboutText.setText(getBaseContext().getResources().getString(
                R.string.help_about));
        // The clickable rows (chatSupport, emailSupport and so on) are separate views from the
        // TextViews above, and each row gets its own listener instance built with this activity.
        findViewById(R.id.chatSupport).setOnClickListener(
                new SupportChatClickListener(this));
        findViewById(R.id.emailSupport).setOnClickListener(
                new EmailSupportClickListener(this));
        findViewById(R.id.callSupport).setOnClickListener(
                new HelpChatWithSupportListener(this));
        findViewById(R.id.help_faq).setOnClickListener(
                new OpenFaqClickListener(this));
        findViewById(R.id.help_terms).setOnClickListener(
                new OpenTermsClickListener(this));
        findViewById(R.id.help_about).setOnClickListener(
                new HelpAboutClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);

    }
}
