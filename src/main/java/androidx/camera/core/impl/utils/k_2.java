package androidx.camera.core.impl.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/** Small shared helpers: the main-thread handler, a URL's file extension, a picked image kept. */
public final class k_2 {
    private static volatile Handler mainHandler;

    /** The handler of the main thread, made once. */
    public static Handler j() {
        if (mainHandler == null) {
            synchronized (k_2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** The file extension of url, "" when it has none. */
    public static String i(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    /** Copies the picked image at uri (a file path) over target, so the new picture is kept locally. */
    public static void e(Uri uri, File target) {
        if (uri == null || target == null || uri.getPath() == null) {
            return;
        }
        File source = new File(uri.getPath());
        if (source.getAbsoluteFile().equals(target.getAbsoluteFile())) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e, "Could not keep the profile picture");
        }
    }
}
