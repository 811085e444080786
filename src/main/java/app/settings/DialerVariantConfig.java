/*
 * Holds the dialer variant as a single constant that cannot be reassigned at run time.
 */
package app.settings;

import com.elvalio.itelmobiledialer.service.DialerService;

public class DialerVariantConfig {
    public static final DialerService.DialerVariant dialerVariant = DialerService.DialerVariant.CYBTEL;
}
