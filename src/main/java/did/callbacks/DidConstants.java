/*
 * Static defaults for DID requests. The host comes from DialerService, and both URLs are read from
 * UserSession once, when this class is first initialized, so later session changes are not picked
 * up.
 */
package did.callbacks;

import com.elvalio.itelmobiledialer.service.DialerService;

import app.account2.UserSession;

public class DidConstants {
    public static String defaultHost = DialerService.apiBaseUrl;
    public static String primaryUrl = UserSession.getPrimaryUrl();
    public static String secondaryUrl = UserSession.getSecondaryUrl();
    public static String authToken = "";
}
