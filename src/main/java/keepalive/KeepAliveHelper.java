package keepalive;

import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keep-alive mode 1 (PhoneNumberFormatter.keepAliveMode): the saved contacts and the groups are
 * kept alive with the signalling server by a presence subscription each, sent once per id
 * through DialerService.
 */
public final class KeepAliveHelper {
    public static final Set<String> numbers = ConcurrentHashMap.newKeySet();
    public static final Set<String> groups = ConcurrentHashMap.newKeySet();

    public static void addNumber(String number) {
        if (number != null && !number.isEmpty() && numbers.add(number)) {
            IntentUtil.sendSubscribeForNumber(AppContext.getInstance().context, number);
        }
    }

    public static void registerGroup(String groupId) {
        if (groupId != null && !groupId.isEmpty() && groups.add(groupId)) {
            IntentUtil.sendSubscribeForNumber(AppContext.getInstance().context, groupId);
        }
    }
}
