// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the Bluetooth (asked only on Android 12 and later) permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;
import android.os.Build;

public final class a_2 extends GroupRequester {
    a_2(Context context) {
        super(context, Build.VERSION.SDK_INT >= 31
                ? new String[] {"android.permission.BLUETOOTH_CONNECT"} : new String[0]);
    }

    public static a_2 d(Context context) {
        return new a_2(context);
    }
}
