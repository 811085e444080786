package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.ArrayList;

/**
 * The permission groups the app asks for, each returned as the part not granted yet (empty when
 * all are held).
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Contacts, phone, microphone and (before Android 10) storage: what calling and chat need. */
    public static String[] getStartupPermissions(Context context) {
        ArrayList<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_CONTACTS);
        wanted.add(Manifest.permission.READ_PHONE_STATE);
        wanted.add(Manifest.permission.RECORD_AUDIO);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missing(context, wanted.toArray(new String[0]));
    }

    /** The startup group, checked against the application context. */
    public static String[] getNoPermissions() {
        return getStartupPermissions(AppContext.getInstance().context);
    }

    public static String[] getStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return missing(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missing(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static String[] getLocationPermissions(Context context) {
        return missing(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static String[] getAudioCameraPermissions(Context context) {
        return missing(context, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** The camera, and storage to keep the picture before Android 10. */
    public static String[] getMissingCameraPermissions(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return missing(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missing(context, Manifest.permission.CAMERA);
    }

    public static String[] getMissingGalleryPermissions(Context context) {
        return missing(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** True when every result is PERMISSION_GRANTED; an empty result (a cancelled request) is not. */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static String[] missing(Context context, String... permissions) {
        ArrayList<String> out = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                out.add(permission);
            }
        }
        return out.toArray(new String[0]);
    }
}
