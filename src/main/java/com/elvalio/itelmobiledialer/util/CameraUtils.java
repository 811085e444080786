/*
 * Builds a Uri for a new, timestamped photo or video file in the app's external Pictures
 * directory, creating that directory first if needed. It logs the directory's state and the write
 * permission along the way. It returns null when the directory cannot be made, and it only names
 * the file without creating it.
 */
package com.elvalio.itelmobiledialer.util;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class CameraUtils {

    public enum MediaFileType {
        IMAGE, VIDEO;
    }

    public static Uri createMediaFileUri(MediaFileType mediaFileType, Context context){

        File file = null;
        File mediaFilesStorageDir = context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);

        Timber.d(">> Let's debug why this directory isn't being created: ");

        // mkdirs runs here inside the log argument, so the directory may already exist before the
        // existence check below; that later check then finds it and skips the second mkdirs.
        Timber.d("Is it working?: " + mediaFilesStorageDir.mkdirs());
        Timber.d("Does it exist?: " + mediaFilesStorageDir.exists());
        Timber.d("What is the full URI?: " + mediaFilesStorageDir.toURI());
        Timber.d("--");
        Timber.d("Can we write to this file?: " + mediaFilesStorageDir.canWrite());

        if (!mediaFilesStorageDir.canWrite()) {
            Timber.d(">> We can't write! Do we have WRITE_EXTERNAL_STORAGE permission?");
            // The permission result only feeds the log; the method goes on either way.
            int hasExternalStoragePermission = context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE);
            if (hasExternalStoragePermission == PackageManager.PERMISSION_DENIED) {
                Timber.d(">> We don't have permission to write - please add it.");
            } else {
                Timber.d("We do have permission - the problem lies elsewhere.");
            }
        }

        Timber.d("Are we even allowed to read this file?: " + mediaFilesStorageDir.canRead());
        Timber.d("--");
        Timber.d(">> End of debugging.");

        // End debugging

        if (!mediaFilesStorageDir.exists()) {
            if (!mediaFilesStorageDir.mkdirs()) {
                Timber.d( "Oops! Failed initialize Bluejay directory");
                return null;
            }
        }

        // The name has one-second resolution, so two calls of the same type within one second get
        // the same path; the name is IMG_ or VID_ plus a 15-character yyyyMMdd_HHmmss stamp and
        // the extension.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());


        if (mediaFileType == MediaFileType.IMAGE) {
            file = new File(mediaFilesStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }else if (mediaFileType == MediaFileType.VIDEO){
            file = new File(mediaFilesStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        }

        return Uri.fromFile(file);
    }
}
