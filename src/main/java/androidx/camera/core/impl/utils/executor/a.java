package androidx.camera.core.impl.utils.executor;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

import app.media.images.ImageFiles;
import app.preview.DocumentPreview;

/**
 * Shared small steps: stored flags, the security provider update before a request, and the
 * executor that runs a callback on the calling thread.
 */
public final class a {

    private static final Executor DIRECT = Runnable::run;

    /** A stored INTEGER flag: any non-zero value is true. */
    public static boolean H(int value) {
        return value != 0;
    }

    /** Brings the TLS provider up to date through Play services before a network request. */
    public static void c(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        ProviderInstaller.installIfNeeded(context);
    }

    public static Executor r() {
        return DIRECT;
    }

    /**
     * The alternate reading of an encoded signalling answer (SIPProvider.useAlternateDecoding):
     * the raw key bytes, then the payload as is. Null when the datagram doesn't start with the key.
     */
    public static byte[] v(byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] prefix = key.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        if (data.length < prefix.length) {
            return null;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return null;
            }
        }
        return java.util.Arrays.copyOfRange(data, prefix.length, data.length);
    }

    /**
     * The preview of a stored document message: its page count and the first page drawn into a
     * PNG beside the other temporary images. Null for anything but a readable PDF.
     */
    public static DocumentPreview w(Message message) {
        if (message == null || message.filePath == null || !message.filePath.toLowerCase().endsWith(".pdf")) {
            return null;
        }
        File file = new File(message.filePath);
        if (!file.exists()) {
            return null;
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int pageCount = renderer.getPageCount();
            if (pageCount == 0) {
                return null;
            }
            Bitmap bitmap;
            try (PdfRenderer.Page page = renderer.openPage(0)) {
                bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // Pages are drawn transparent; the bubble shows them on white
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
            File image = new File(ImageFiles.getTempDir(), file.getName() + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return new DocumentPreview(message, pageCount, image.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
