// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the phone permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class g_2 extends GroupRequester {
    g_2(Context context) {
        super(context, "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE");
    }

    public static g_2 d(Context context) {
        return new g_2(context);
    }
}
