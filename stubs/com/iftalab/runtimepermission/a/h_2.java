// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the storage permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class h_2 extends GroupRequester {
    h_2(Context context) {
        super(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static h_2 d(Context context) {
        return new h_2(context);
    }
}
