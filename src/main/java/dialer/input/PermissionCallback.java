/*
 * Result handler for a call-permission request. It keeps the number to dial for the grant path,
 * and on that path passes the number to CallHelper.makeCall. It keeps the fragment only so that,
 * on rejection, it can look up the call-permission message string and show it through ToastUtil.
 */
package dialer.input;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.CallHelper;
import com.elvalio.itelmobiledialer.util.ToastUtil;

/**
 * Places the call once the call permission is granted, otherwise shows the permission message.
 */
public class PermissionCallback implements app.permissions.PermissionCallback {
    public final DialerFragment DialerFragmentowner;
    public final String number;

    public PermissionCallback(DialerFragment DialerFragmentowner, String number) {
        this.DialerFragmentowner = DialerFragmentowner;
        this.number = number;
    }

    @Override
    public void onPermissionGranted() {
        CallHelper.makeCall(number);
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(DialerFragmentowner.getString(R.string.call_permission_msg), true);
    }
}
