// Stand-in for the Android Image Cropper library com.theartofdev.edmodo.cropper (not served by any
// registry here): crops the centre of the source image to the requested aspect ratio and maximum
// size, writes it to the output uri (or a cache file) and finishes with the result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bundle options = in.getBundleExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        Intent out = new Intent().putExtra(CropImage.EXTRA_SOURCE, source);
        try {
            Bitmap bitmap;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + source);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int ax = options.getInt("aspectX", 0);
            int ay = options.getInt("aspectY", 0);
            if (ax > 0 && ay > 0) {
                if (width * ay > height * ax) {
                    width = height * ax / ay;
                } else {
                    height = width * ay / ax;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            int maxWidth = options.getInt("maxWidth", width);
            int maxHeight = options.getInt("maxHeight", height);
            if (width > maxWidth || height > maxHeight) {
                float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            Uri output = options.getParcelable("outputUri");
            if (output == null) {
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(options.getString("format", "JPEG"));
            try (OutputStream stream = getContentResolver().openOutputStream(output)) {
                cropped.compress(format, options.getInt("quality", 90), stream);
            }
            out.putExtra(CropImage.EXTRA_RESULT, output);
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_ERROR, String.valueOf(e.getMessage()));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }
}
