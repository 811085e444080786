// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the camera permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class c_2 extends GroupRequester {
    c_2(Context context) {
        super(context, "android.permission.CAMERA");
    }

    public static c_2 d(Context context) {
        return new c_2(context);
    }
}
