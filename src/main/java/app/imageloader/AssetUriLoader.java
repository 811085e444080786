package app.imageloader;

import android.net.Uri;

import com.koushikdutta.async.stream.InputStreamDataEmitter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.ion.ResponseServedFrom;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.loader.StreamLoader;

import java.io.InputStream;

public class AssetUriLoader extends StreamLoader {
  @Override
  public Future<DataEmitter> a(Ion ion, AsyncHttpRequest request,
      FutureCallback<Loader.LoaderEmitter> callback) {
    // only handle file:///android_asset/
    if (request.c.getScheme() == null || !request.c.toString().startsWith("file:///android_asset/"))
      return null;
    // Past the scheme check this loader takes the request, and both ret and callback must be
    // completed on every path.
    final ResponseFuture ret = new ResponseFuture();
    ion.a.d.i(new Runnable() {

      @Override
      public void run() {
        try {
          InputStream candidate = ion.h.getAssets().open(Uri.parse(request.c.toString()).getPath().replaceFirst("^/android_asset/", ""));
          if (candidate == null)
            throw new Exception("Unable to load content stream");
          // available() counts the bytes readable without blocking, and that count is reported as
          // the length.
          final int length = candidate.available();
          final InputStreamDataEmitter input = new InputStreamDataEmitter(ion.a.d, candidate);
          ret.r(null, input, null);
          callback.onCompleted(null, new Loader.LoaderEmitter(input, length, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
        }
        catch (Exception ex) {
          // A failure reaches both the future and the callback, just as success does.
          ret.setComplete(ex, null);
          callback.onCompleted(ex, null);
        }
      }
    }, 0);
    return ret;
  }
}
