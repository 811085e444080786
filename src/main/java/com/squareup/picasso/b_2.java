/*
 * Serves images from the app's assets: canHandleRequest accepts file URIs whose first path segment
 * is android_asset, and load opens the rest of the path through the AssetManager as an Okio source
 * marked as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

/**
 * 处理 {@code file:///android_asset/...} 形式的 URI
 */
public class b_2 extends RequestHandler {

    public final Object b = new Object();
    public final Context a;
    public AssetManager c;

    public b_2(Context context) {
        this.a = context;
    }

    /**
     * 判断能否处理该request,从代码中可以看到.
     *
     * @param data request数据
     * @return true 如果scheme type为FILE,并且第一个path segment为{@code android_asset}.
     */
    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        //判断scheme和第一个path segment
        return ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty())
                && ("android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) {
        try {
            // The AssetManager is fetched once; only loads racing the first one take lock b.
            if (c == null) {
                synchronized (b) {
                    if (c == null) {
                        c = a.getAssets();
                    }
                }
            }
            // 22 是 "file:///android_asset/" 的长度
            Source source = Okio.source(c.open(data.uri.toString().substring(22)));
            //Picasso.LoadedFrom.DISK表示该图片是从硬盘中获得的
            return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
        } catch (Throwable error) {
            // An IOException from open, such as for a missing asset, leaves unwrapped through
            // rethrow.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
