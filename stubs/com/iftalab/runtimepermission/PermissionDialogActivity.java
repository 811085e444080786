// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the screen that asks for one permission group from any context and reports to
// the caller's callback.
package com.iftalab.runtimepermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.d_2;
import com.iftalab.runtimepermission.a.e_2;
import com.iftalab.runtimepermission.a.f_2;
import com.iftalab.runtimepermission.a.g_2;
import com.iftalab.runtimepermission.a.h_2;

import java.util.HashMap;
import java.util.Map;

import app.permissions.PermissionCallback;
import app.permissions.PermissionRequester;

public class PermissionDialogActivity extends Activity {
    public enum PermissionType { Storage, Camera, Contacts, Location, Microphone, Phone }

    private static final String EXTRA_TYPE = "permission_type";
    private static final String EXTRA_ID = "callback_id";
    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();
    private static int nextId;

    public static void show(Context context, PermissionType type, PermissionCallback callback) {
        int id;
        synchronized (pending) {
            id = ++nextId;
            pending.put(id, callback);
        }
        Intent intent = new Intent(context, PermissionDialogActivity.class)
                .putExtra(EXTRA_TYPE, type.name())
                .putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static PermissionRequester requester(Context context, PermissionType type) {
        switch (type) {
            case Camera: return c_2.d(context);
            case Contacts: return d_2.d(context);
            case Location: return e_2.d(context);
            case Microphone: return f_2.d(context);
            case Phone: return g_2.d(context);
            default: return h_2.d(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PermissionCallback callback;
        synchronized (pending) {
            callback = pending.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        }
        String typeName = getIntent().getStringExtra(EXTRA_TYPE);
        if (callback == null || typeName == null) {
            finish();
            return;
        }
        requester(this, PermissionType.valueOf(typeName)).requestPermission(this, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                finish();
                callback.onPermissionGranted();
            }

            @Override
            public void onPermissionRejected() {
                finish();
                callback.onPermissionRejected();
            }
        });
    }
}
