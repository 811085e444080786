package app.settings;

import com.elvalio.itelmobiledialer.recharge.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.RechargeMethod;

import java.util.List;

/**
 * Contact sync and recharge method options, set directly by AppDefaults.
 */
public class ContactDao {
    public static boolean syncOnStart;
    public static boolean includePhone;
    public static boolean includeEmail;
    public static boolean includeAddress;
    public static boolean mergeDuplicates;
    public static boolean includeNotes;
    public static List<RechargeMethod> primaryMethods;
    public static List<RechargeMethod> secondaryMethods;
    public static List<ITelPaymentApiType> paymentApiTypes;
}
