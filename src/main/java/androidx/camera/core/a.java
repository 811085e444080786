/*
 * Wraps an android.media.Image as a t0_2: size, format, crop rect and close go straight to the
 * image. Each plane is wrapped once, at construction, in an a_2 that exposes its buffer and row
 * stride. Its ImageInfo is fixed at construction from the image's timestamp, rotation 0, an
 * identity matrix and tag bundle a0.MutableTagBundle.b.
 */
package androidx.camera.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * 一个从{@link Image}构造ImageProxy实例的适配器类。
 * 这个适配器提供一个基本的实现，它只封装了一些底层{@link Image}类的其他接口方法。
 */
public final class a implements t0_2 {
    public final Image a;
    public final a_2[] b;
    public final ImageInfo c;

    public a(Image image) {
        a = image;

        Image.Plane[] imagePlanes = image.getPlanes();
        // A null plane array becomes an empty one, so e() never returns null.
        if (imagePlanes != null) {
            b = new a_2[imagePlanes.length];
            for (int i = 0; i < imagePlanes.length; i++) {
                b[i] = new a_2(imagePlanes[i]);
            }
        } else {
            b = new a_2[0];
        }
        a0.MutableTagBundle tag = a0.MutableTagBundle.b;
        long timestamp = image.getTimestamp();

        // 旋转角度默认为0，矩阵默认为单位矩阵。
        Matrix matrixIdentity = new Matrix();
        c = new AutoValue_ImmutableImageInfo(tag, timestamp, 0, matrixIdentity);
    }

    @Override
    public synchronized Rect u() {
        return a.getCropRect();
    }

    @Override
    public synchronized int n0() {
        return a.getFormat();
    }

    @Override
    public synchronized int getHeight() {
        return a.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return a.getWidth();
    }

    @Override
    public synchronized t0_2.a[] e() {
        return b;
    }

    @Override
    public synchronized void close() {
        // After Image.close the image's plane buffers must no longer be read, so the a_2 wrappers
        // are finished as well.
        a.close();
    }

    @Override
    public ImageInfo M() {
        return c;
    }

    public static final class a_2 implements t0_2.a {
        public final Image.Plane a;

        public a_2(Image.Plane plane) {
            a = plane;
        }

        public synchronized int b() {
            return a.getRowStride();
        }

        public synchronized ByteBuffer a() {
            return a.getBuffer();
        }
    }
}
