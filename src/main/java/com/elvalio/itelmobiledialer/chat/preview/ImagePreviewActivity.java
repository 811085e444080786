/*
 * Shows one local image file full screen in a zoomable PhotoView. The window is made fullscreen
 * without a title bar. All layout and loading then happen inside the granted branch of the
 * PermissionCallback passed to h_2, and a rejection closes the screen. Once granted, the FILE_PATH
 * extra is loaded with Glide, taps on the photo and on the open-with button go to their listeners,
 * and a broadcast plus a ChatWindowEvent report that storage permission was granted.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import com.iftalab.runtimepermission.a.h_2;
import app.dispatch.ActivityUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybtel.app.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.chat.preview.CloseClickListener;
import app.chat.preview.OpenFileClickListener;
import app.permissions.PermissionCallback;
import ui.bridge.UiHost;

import java.io.File;

public class ImagePreviewActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public String filePath = "";
    public PhotoView photoView;

    /**
     * Takes a View so it fits the click-handler signature; it only closes the screen.
     */
    public void onClose(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings are applied before any setContentView, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        h_2.d(this).b(this, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                ImagePreviewActivity.this.setContentView(R.layout.activity_image_dialog);

                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // If the extras exist but lack FILE_PATH, filePath becomes null and the screen
                    // closes below; with no extras at all it keeps its empty default.
                    filePath = bundle.getString("FILE_PATH");
                }

                photoView = (PhotoView) findViewById(R.id.image_view);


                if (filePath != null) {
                    final File file = new File(filePath);
                    RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(AppContext.getInstance().context)
                            .asDrawable()
                            .load(file);
                    com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
                    transitionOptions.crossFade();
                    ((RequestBuilder) ((RequestBuilder) requestBuilder.transition(transitionOptions).diskCacheStrategy(DiskCacheStrategy.NONE)).error(R.drawable.ic_broken_file)).into(photoView);

                    // Made clickable so the tap listener set below fires.
                    photoView.setClickable(true);
                    final ImageView imageView = (ImageView) findViewById(R.id.open_with_button);
                    imageView.setOnClickListener(new OpenFileClickListener(ImagePreviewActivity.this));
                    photoView.setOnClickListener(new CloseClickListener(ImagePreviewActivity.this));
                } else {
                    finish();
                }
                // Runs after either branch above, so the broadcast and the event are sent even
                // when a null path has just called finish.
                ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent",
                        "process_un_downlad_file_lack_of_storage_permission", true);

                UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);
            }

            @Override
            public void onPermissionRejected() {
                finish();
            }
        });
    }
}
