package keepalive;

import com.elvalio.itelmobiledialer.service.DialerService;

import app.dialer.tasks.ApiCallTask;

/**
 * End-to-end keys of groups: a group whose keys are missing has them fetched from the group API;
 * the answer is stored by GroupDetailsListener.
 */
public class ConfideKeyStore {

    public static void requestKey(String groupId) {
        DialerService service = DialerService.instance;
        if (service != null && groupId != null && !groupId.isEmpty()) {
            service.executor.execute(new ApiCallTask(service.deviceRegistry, true, groupId));
        }
    }
}
