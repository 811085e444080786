// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the microphone permission group.
package com.iftalab.runtimepermission.a;

import android.content.Context;

public final class f_2 extends GroupRequester {
    f_2(Context context) {
        super(context, "android.permission.RECORD_AUDIO");
    }

    public static f_2 d(Context context) {
        return new f_2(context);
    }
}
