/*
 * Collects small unrelated helpers. One is an image listener that logs and closes whatever
 * imageReaderProxy.b() returns. Another is an insets listener that pads a view by the top
 * system-window inset. The rest read an EditText's trimmed text and run four SQL statements in
 * turn. The shared instances a and b hold no state.
 */
package androidx.camera.core;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class e0_2 implements a0.ImageReaderProxy.a, androidx.core.view.OnApplyWindowInsetsListener {
    public static final e0_2 a = new e0_2();
    public static final e0_2 b = new e0_2();

    @Override
    public void a(a0.ImageReaderProxy imageReaderProxy) {
        ImageCapture.h_2 captureDefaults = ImageCapture.G;
        // The try-with-resources block closes the image after logging; if b() returns null, close
        // is skipped.
        try (t0_2 image = imageReaderProxy.b()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
        } catch (IllegalStateException e) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        // Left, right and bottom padding are reset to 0, not kept.
        v.setPadding(0, top, 0, 0);

        // The insets are returned unchanged, so they still pass on to other handlers.
        return insets;
    }

    public static String c(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Runs the four statements in the order val1 to val4.
     */
    public static void d(SupportSQLiteDatabase statement, String val1, String val2, String val3, String val4) {
        // If one statement throws, the ones after it don't run.
        statement.execSQL(val1);
        statement.execSQL(val2);
        statement.execSQL(val3);
        statement.execSQL(val4);
    }
}
