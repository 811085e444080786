/*
 * Presents support contact options whose visibility and behaviour depend on
 * DialerVariantConfig.dialerVariant. onCreate loads the support email, phone and chat numbers from
 * string resources into fields, then shows or hides the call, chat and email containers for the
 * variant. The public handlers that take a View act on a tap. The ADDA variant reaches support
 * through the SIP support extension, and other variants use the dialer, an external messaging
 * intent or email. The fields start empty and are filled only in onCreate, so the handlers rely on
 * it having run.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

import app.account2.UserSession;
import app.settings.DialerVariantConfig;

import timber.log.Timber;

public class HelpAndSupportActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * phoneNumber and supportEmail gate their handlers through TextUtils.isEmpty, so an empty
     * resource makes that tap do nothing, while chatNumber is used as it is.
     */
    public String phoneNumber = "";
    public String supportEmail = "";
    public String chatNumber = "";

    public void onCallClicked(View view) {
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
            // The support extension from the SIP provider singleton is trimmed first, so a value
            // of only whitespace counts as missing and shows the toast.
            String supportInfo = SIPProvider.getInstance().SUPPORT_EXTENSION.toString().trim();
            Timber.i(androidx.camera.core.a2_2.b("chatWithSupport supportInfo ", supportInfo));
            if (supportInfo == null || supportInfo.length() == 0) {
                Toast.makeText(this, getString(R.string.no_support_no_found), Toast.LENGTH_LONG).show();
                return;
            }
            // Several extensions may be listed with semicolons, and only the first is called. For
            // example, "100; 200" splits into "100" and " 200", and "100" is dialled.
            if (supportInfo.contains(";")) {
                String[] numbers = supportInfo.split(";");
                if (numbers.length > 0) {
                    String firstNumber = numbers[0].trim();
                    CallHelper.makeCall(this, firstNumber);
                }
            }
            else {
                CallHelper.makeCall(this, supportInfo.trim());
            }
        }
        else {
            if (!TextUtils.isEmpty(phoneNumber)) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user must
                // still place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                startActivity(callIntent);
            }
        }
    }

    public void onChatClicked(View view) {
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.ADDA) {
            String supportInfo = SIPProvider.getInstance().SUPPORT_EXTENSION.toString();
            Timber.i(androidx.camera.core.a2_2.b("chatWithSupport supportInfo ", supportInfo));
            // Here the extension is not trimmed before the empty check; it is trimmed only when
            // passed to startChat.
            if (supportInfo == null || supportInfo.length() == 0) {
                String no_support_no_found = getString(R.string.no_support_no_found);
                Toast.makeText(this, no_support_no_found, Toast.LENGTH_LONG).show();
                return;
            }
            androidx.camera.camera2.internal.n1_2.runOnCachedPool(new androidx.camera.camera2.internal.p_2(supportInfo, 1));

            ChatWindowActivity.startChat(this, supportInfo.trim(), null, false, false, false, null);
        }
        else {
            String url = android.support.v4.media.e_2.f("smsto:").append(chatNumber).toString();
            Uri whatsappUri = Uri.parse(url);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, whatsappUri);
            // Only the named package may handle this SENDTO intent, and the chooser wrapping it is
            // given an empty title.
            sendIntent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(sendIntent, ""));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        String help = getString(R.string.support);
        boolean backButton = true;
        ToolbarHelper.setupToolbar(this, help, backButton);
        supportEmail = getString(R.string.supportEmailAddress);
        phoneNumber = getString(R.string.supportPhoneNumber);
        chatNumber = getString(R.string.supportChatNumber);
        DialerService.DialerVariant variant = DialerVariantConfig.dialerVariant;
        // CYBTEL and SALUTE show only email, ADDA shows call and chat but hides email, and any
        // other variant shows all three.
        if (variant == DialerService.DialerVariant.CYBTEL) {
            findViewById(R.id.callContainer).setVisibility(View.GONE);
            findViewById(R.id.chatContainer).setVisibility(View.GONE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        }
        else if (variant == DialerService.DialerVariant.ADDA) {
            findViewById(R.id.callContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.chatContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.email_container).setVisibility(View.GONE);
        }
        else if (variant == DialerService.DialerVariant.SALUTE) {
            findViewById(R.id.callContainer).setVisibility(View.GONE);
            findViewById(R.id.chatContainer).setVisibility(View.GONE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.callContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.chatContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.email_container).setVisibility(View.VISIBLE);
        }
    }

    public void onEmailClicked(View view) {
        // Nothing happens when the address is empty, even for CYBTEL, whose in-app
        // SendEmailActivity is started without the address.
        if (!TextUtils.isEmpty(supportEmail)) {
            if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
                Intent intent = new Intent(this, SendEmailActivity.class);
                startActivity(intent);
            }
            else {
                // A mailto: SENDTO intent limits the handlers to email apps. The recipient goes in
                // as a one-element array, and the subject is built from the current user id.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
                String userId = UserSession.getUserId();
                intent.putExtra(Intent.EXTRA_SUBJECT, android.support.v4.media.e_2.f("+").append(userId).toString());
                startActivity(Intent.createChooser(intent, "Send Mail"));
            }
        }
    }

    public void onFaqClicked(View view) {
        String faqUrl = getString(R.string.faqLink);
        String title = getString(R.string.help_faq);
        boolean isFaqUrl = true;
        // Opens the FAQ link from string resources in the in-app WebViewActivity, titled with the
        // help_faq string.
        WebViewActivity.startWithPostData(this, faqUrl, null, title, isFaqUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int homeId = android.R.id.home;
        // Home closes the screen, and the event is still passed to super.
        if (item.getItemId() == homeId) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
