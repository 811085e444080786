package smsconsent;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/**
 * Listeners of the SMS user-consent request; the SMS itself arrives later through the
 * SMS_RETRIEVED broadcast.
 */
public final class SmsConsentListeners {
    public static final OnSuccessListener<Void> onStartSuccess = result -> Timber.i("SMS user consent: listening");

    private SmsConsentListeners() {}
}
