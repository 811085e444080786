// Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is on no registry served
// here): the view a camera preview shows in. It serves the preview's surface requests, but no
// camera draws into it, so a frame taken from it (getBitmap) is blank, at the view's size.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public enum StreamState {
        IDLE,
        STREAMING
    }

    private SurfaceRequest surfaceRequest;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.d_2 getSurfaceProvider() {
        return new Preview.d_2() {
            @Override
            public void a(SurfaceRequest request) {
                surfaceRequest = request;
            }
        };
    }

    /**
     * The current frame: blank while a preview is served, null when none is. It has the view's
     * size, or the requested preview size while the view has none yet.
     */
    public Bitmap getBitmap() {
        if (surfaceRequest == null || surfaceRequest.d.isCancelled()) {
            return null;
        }
        int width = getWidth() > 0 ? getWidth() : surfaceRequest.a.getWidth();
        int height = getHeight() > 0 ? getHeight() : surfaceRequest.a.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    public PreviewViewMeteringPointFactory getMeteringPointFactory() {
        return new PreviewViewMeteringPointFactory(getWidth() > 0 && getHeight() > 0
                ? new Rational(getWidth(), getHeight()) : null, getWidth(), getHeight());
    }
}
