// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the contacts permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class d_2 extends GroupRequester {
    d_2(Context context) {
        super(context, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    public static d_2 d(Context context) {
        return new d_2(context);
    }
}
