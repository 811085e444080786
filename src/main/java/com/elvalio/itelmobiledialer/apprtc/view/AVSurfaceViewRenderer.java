/*
 * Extends SurfaceViewRenderer so it can also hold a profile picture as a GL texture. It uses its
 * own EGL base and a surface texture helper, whose thread owns the GL objects this class creates.
 * setProfilePic allocates the texture on that thread, deletes any earlier one, wraps the new one
 * as an RGB TextureBufferImpl and posts follow-up work to the same handler. release frees these GL
 * objects on that thread before tearing down the helper, the EGL base and the parent renderer.
 * Incoming frames are passed to the parent unchanged.
 */
package com.elvalio.itelmobiledialer.apprtc.view;

import app.dispatch.MultiTaskRunnable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.AttributeSet;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.TextureBufferImpl;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;
import org.webrtc.YuvConverter;

public class AVSurfaceViewRenderer extends SurfaceViewRenderer {

    private static final String TAG = "AVSurfaceViewRenderer";
    public static final int FLAGS = 0;
    public final String resourceName;
    public Bitmap profilePic = null;
    public TextureBufferImpl profileTexture = null;
    public VideoFrame.I420Buffer i420Buffer = null;
    public EglBase eglBase;
    public SurfaceTextureHelper surfaceTextureHelper;
    public YuvConverter yuvConverter;

    public AVSurfaceViewRenderer(Context context) {
        super(context);
        // The resource entry name is computed once here and prefixes every logD line.
        this.resourceName = this.getResourceName();
        this.eglBase = EglBase.create();
        this.surfaceTextureHelper = SurfaceTextureHelper.create("AVSurfaceViewRenderer", this.eglBase.getEglBaseContext());
        this.yuvConverter = new YuvConverter();
        System.nanoTime();
    }

    public AVSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resourceName = this.getResourceName();
        this.eglBase = EglBase.create();
        this.surfaceTextureHelper = SurfaceTextureHelper.create("AVSurfaceViewRenderer", this.eglBase.getEglBaseContext());
        this.yuvConverter = new YuvConverter();
        System.nanoTime();
    }

    /**
     * Falls back to an empty string when getResourceEntryName throws NotFoundException, as it does
     * for a view whose id has no resource entry.
     */
    private String getResourceName() {
        try {
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public final void logD(String message) {
        Logging.d(TAG, this.resourceName + ": " + message);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        super.onFrame(frame);
    }

    @Override
    public void release() {
        // The I420 buffer is released on the calling thread, separately from the GL cleanup that
        // follows.
        if (this.i420Buffer != null) {
            this.i420Buffer.release();
        }

        // The converter and the profile texture belong to the helper's GL thread, so they are freed
        // there first. The helper is disposed before the EGL base its context came from.
        final TextureBufferImpl texture = this.profileTexture;
        // invokeAtFrontUninterruptibly blocks until the lambda has run, so the helper is never
        // disposed while this cleanup is still queued.
        ThreadUtils.invokeAtFrontUninterruptibly(this.surfaceTextureHelper.getHandler(), () -> {
            if (texture != null) {
                GLES20.glDeleteTextures(1, new int[] {texture.getTextureId()}, 0);
            }
            this.yuvConverter.release();
        });
        this.surfaceTextureHelper.dispose();
        this.eglBase.release();
        super.release();
    }

    public void setProfilePic(Bitmap bitmap) {
        this.profilePic = bitmap;
        // A null bitmap only clears profilePic; any existing texture is left as it is.
        if (this.profilePic != null) {
            int[] textureIds = new int[1];
            // glGenTextures returns a valid id only if the calling thread has a current GL
            // context, so it runs on the helper's thread.
            ThreadUtils.invokeAtFrontUninterruptibly(this.surfaceTextureHelper.getHandler(), () -> GLES20.glGenTextures(1, textureIds, 0));
            // The old texture is deleted asynchronously, so its id is captured first, because
            // profileTexture is reassigned below before the posted delete runs.
            if (this.profileTexture != null) {
                final int oldTextureId = this.profileTexture.getTextureId();
                this.surfaceTextureHelper.getHandler().post(() -> GLES20.glDeleteTextures(1, new int[] {oldTextureId}, 0));
            }
            // The buffer takes the bitmap's size, an identity transform and no release callback,
            // and shares the helper's handler and this view's YUV converter.
            this.profileTexture = new TextureBufferImpl(this.profilePic.getWidth(), this.profilePic.getHeight(), VideoFrame.TextureBuffer.Type.RGB, textureIds[0], new Matrix(), this.surfaceTextureHelper.getHandler(), this.yuvConverter, (Runnable) null);
            this.logD("Converting bitmap to YUV Frame");
            Handler handler = this.surfaceTextureHelper.getHandler();
            // profileTexture is assigned before this post, so the follow-up work queued on the
            // helper's thread sees the new texture.
            handler.post(new MultiTaskRunnable(this, 3));
            this.logD("setProfilePic called");
        }

    }
}
