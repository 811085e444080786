// Stand-in for Google Sign-In's screen (play-services-auth's SignInHubActivity, which hands over to
// Google Play services): the user types the Google account to use, and signing in grants the
// scopes the app asked for (GoogleSignIn keeps the account and its grants). Leaving the screen
// cancels the sign-in, as the library reports it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class SignInHubActivity extends Activity {
    /** The scope URIs the app asks for (GoogleSignInClient.getSignInIntent). */
    public static final String EXTRA_SCOPES = "scopes";

    public EditText emailField;
    public Button signInButton;
    private ArrayList<String> scopes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        if (scopes == null) {
            scopes = new ArrayList<>();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        layout.addView(title);
        TextView asked = new TextView(this);
        StringBuilder names = new StringBuilder();
        for (String scope : scopes) {
            names.append(names.length() == 0 ? "" : ", ").append(scope.substring(scope.lastIndexOf('/') + 1));
        }
        asked.setText(getApplicationInfo().loadLabel(getPackageManager()) + " asks for: " + names);
        layout.addView(asked);
        emailField = new EditText(this);
        emailField.setHint("Email");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailField);
        signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(v -> signIn());
        layout.addView(signInButton);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setResult(RESULT_CANCELED);
    }

    /** Signs in the typed account, granting what the app asked for. */
    public void signIn() {
        String email = emailField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter a valid email");
            return;
        }
        GoogleSignIn.signIn(this, email, new LinkedHashSet<>(scopes));
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putStringArrayListExtra(GoogleSignIn.EXTRA_GRANTED, scopes));
        finish();
    }
}
