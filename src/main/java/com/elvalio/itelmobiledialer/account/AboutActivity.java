/*
 * Shows an About screen: it picks a layout from the configured GUI type, fills a version label
 * from the package manager and turns the terms text into an underlined clickable span. The public
 * methods taking a View open string-resource URLs, either in an external viewer through
 * ACTION_VIEW intents or in-app through WebViewActivity. Taps on textLicences go through onClick,
 * which picks the terms page or the licence link by dialer variant. setupVersionAndTerms writes to
 * both TextView fields, so onCreate binds them before calling it.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.settings.ScreenGuiConfig;
import app.settings.DialerVariantConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public TextView textVersion;
    public TextView textLicences;

    /**
     * Reads the versionName of this app's own package into textVersion, then wraps terms_of_use in
     * one ClickableSpan covering the whole text, from 0 to its length. If the package lookup
     * throws, neither label gets set.
     */
    public final void setupVersionAndTerms() throws PackageManager.NameNotFoundException {
        String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        textVersion.setText(versionName);

        SpannableString termsAndConditions = new SpannableString(getString(R.string.terms_of_use));
        termsAndConditions.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Activity activity = AboutActivity.this;
                WebViewActivity.startWithPostData(activity, AboutActivity.this.getString(R.string.termsAndConditionLink), null, activity.getString(R.string.term_and_conditions), true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super adds only the underline and skips the default
                // link colour.
                ds.setUnderlineText(true);
            }
        }, 0, termsAndConditions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textLicences.setText(termsAndConditions);
        // Registers the activity itself as the click listener, so onClick below also handles taps
        // on the whole view.
        textLicences.setOnClickListener(this);
    }

    public void goToAppWebsite(View v) {
        String url = getString(R.string.appWebSiteLink);

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    public void goToPrivacyPolicy(View v) {
        WebViewActivity.startWithPostData(this, getString(R.string.privacyPolicyLink), null, getString(R.string.privacy_policy), true);
    }

    public void goToTermsAndCondition(View v) {
        WebViewActivity.startWithPostData(this, getString(R.string.termsAndConditionLink), null, getString(R.string.term_and_conditions), true);
    }

    @Override
    public void onClick(View v) {
        // Only textLicences is handled; any other view using this listener does nothing.
        if (v.getId() == R.id.textLicences) {
            // These variants show their terms page instead of the licence link
            if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.SALAM ||
                    DialerVariantConfig.dialerVariant == DialerService.DialerVariant.SALUTE ||
                    DialerVariantConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
                // The three listed variants open the terms page in-app; every other variant opens
                // licenseLink in an external viewer.
                WebViewActivity.startWithPostData(this, getString(R.string.termsAndConditionLink), null, getString(R.string.term_and_conditions), true);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.licenseLink))));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In the nested ternary the first matching GUI type wins, and any type not listed falls
        // back to activity_about.
        setContentView(ScreenGuiConfig.guiType == GuiType.Amber ?
                R.layout.activity_about_amber :
                ScreenGuiConfig.guiType == GuiType.ExpressCloudTalk ?
                        R.layout.activity_about_cloudtalkexpress :
                        ScreenGuiConfig.guiType == GuiType.STV ?
                                R.layout.activity_about_stv : ScreenGuiConfig.guiType == GuiType.Salute ? R.layout.activity_about_salute :
                                        R.layout.activity_about);
        ToolbarHelper.setupToolbar(this, getString(R.string.about), true);

        // These must be bound before setupVersionAndTerms runs, since it writes to both.
        textLicences = findViewById(R.id.textLicences);
        textVersion = findViewById(R.id.textVersion);

        // A failed package lookup is only logged, and the screen still shows without version or
        // terms text.
        try {
            setupVersionAndTerms();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so each menu event is consumed, even when it is not home.
        return true;
    }

    /**
     * This and the next three handlers open their string-resource URL as given with ACTION_VIEW;
     * unlike goToAppWebsite, they add no scheme.
     */
    public void openFacebookPage(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.appFacebookLink)));
        this.startActivity(intent);
    }

    public void openYoutubePage(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.appYoutubeLink)));
        this.startActivity(intent);
    }

    public void openTwitterPage(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.appTwitterLink)));
        this.startActivity(intent);
    }

    public void openLinkedInPage(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.appLinkedInLink)));
        this.startActivity(intent);
    }
}
