package app.packages;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageBitmapTarget extends h4.g_2 {

    public final ImageView imageView;

    public ImageBitmapTarget(PackagesAdapter.PackageListViewHolder holder, ImageView imageView) {
        this.imageView = imageView;

    }

    @Override
    public void d(Object resource, i4.f_2 transition) {
        // Any resource that is not a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;

        imageView.setImageBitmap(bitmap);


    }
}
