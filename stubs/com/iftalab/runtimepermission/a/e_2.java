// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the location permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class e_2 extends GroupRequester {
    e_2(Context context) {
        super(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static e_2 d(Context context) {
        return new e_2(context);
    }
}
