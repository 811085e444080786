// Stand-in for the Android Image Cropper library com.theartofdev.edmodo.cropper (not served by any
// registry here): no crop screen; CropImageActivity cuts the centre to the requested aspect ratio
// and size and returns it as the library's result does.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri source = data.getParcelableExtra(EXTRA_SOURCE);
        Uri result = data.getParcelableExtra(EXTRA_RESULT);
        String error = data.getStringExtra(EXTRA_ERROR);
        return new CropImageView.CropResult(source, result, error == null ? null : new Exception(error));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        final android.os.Bundle options = new android.os.Bundle();

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString("guidelines", guidelines.name());
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            options.putParcelable("outputUri", outputUri);
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            options.putInt("quality", quality);
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            options.putString("format", format.name());
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int maxWidth, int maxHeight) {
            options.putInt("maxWidth", maxWidth);
            options.putInt("maxHeight", maxHeight);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putInt("aspectX", aspectRatioX);
            options.putInt("aspectY", aspectRatioY);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean("fixAspectRatio", fixAspectRatio);
            return this;
        }

        public Intent getIntent(android.content.Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_OPTIONS, options);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
