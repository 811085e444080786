/*
 * Makes sure a group's image exists locally, downloading it only when needed. It first drops
 * missing paths, then paths that would resolve outside the group images directory, then images
 * already saved and valid.
 */
package app.ui.helpers;

import android.content.Context;

import androidx.appcompat.app.v_2;

import com.google.firebase.crashlytics.internal.common.i0_2;
import com.elvalio.itelmobiledialer.model.Group;

import app.account.FileTransferApi;
import app.groupcreate.GroupLookup;
import app.media.images.ImageFiles;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class GroupImageLoader {

    public static void downloadGroupImage(Context context, String groupId) {
        Group group = GroupLookup.findGroup(groupId);
        Timber.i(group.name + " " + group.groupImagePath);

        // Both a real null and the literal string "null" count as no image.
        if (group.groupImagePath == null || "null".equals(group.groupImagePath)) {
            Timber.i("image path nai");
            return;
        } else {
            Timber.i("image path ase " + group.groupImagePath);
        }

        File file = new File(ImageFiles.getGroupImagesDir(), group.groupImagePath);

        // The stored path is joined onto the images directory. A value such as "../x.png" would
        // resolve elsewhere and is refused here.
        if (!isInsideDirectory(new File(ImageFiles.getGroupImagesDir(), "."), file)) {
            Timber.w("image path outside group images dir " + group.groupImagePath);
            return;
        }

        // A valid image already on disk needs no download.
        if (ImageFiles.isValidImage(file)) {
            return;
        }

        FileTransferApi.downloadFile(group.groupImagePath, file, group.id, true, new i0_2(groupId, 4), v_2.a, false, 1);
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            // The base is passed as "dir/.", which resolves to the directory itself.
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator stops "/imgs2/a" from passing as inside "/imgs".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
