/*
 * Base for one image load: it keeps the request and its settings, and holds the target only
 * weakly, enqueued on the Picasso instance's referenceQueue, so the target can be collected while
 * loading. Subclasses deliver a bitmap through b or a failure through c.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a<T> {

    /**
     * 弱引用,同时持有创建它的对象
     */
    public static class a_2<M> extends WeakReference<M> {
        /**
         * Lets code that drains the queue find which action lost its target.
         */
        public final a a;

        public a_2(a owner, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.a = owner;
        }
    }

    //图片库
    public final Picasso a;
    public final Request b;
    //目标对象
    public final WeakReference<T> c;
    public final int e;
    public final int f;
    public final boolean d;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;

    public boolean k;
    public boolean l;

    /**
     * 构造函数初始化
     */
    public a(Picasso picasso, T target, Request b, int e, int f, int g,
           Drawable h, String i, Object j, boolean d) {
        this.a = picasso;
        this.b = b;
        this.c =
                target == null ? null : new a_2<T>(this, target, picasso.referenceQueue);
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = h;
        this.i = i;
        // With no tag given, the action tags itself.
        this.j = (j != null ? j : this);
    }

    public void a() {
        l = true;
    }

    //获得目标的强引用
    public T d() {
        // Null when no target was given or it has been collected.
        return c == null ? null : c.get();
    }

    public abstract void b(Bitmap result, Picasso.LoadedFrom from);

    public abstract void c(Exception e);
}
