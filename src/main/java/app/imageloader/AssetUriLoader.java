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

import java.io.InputStream;

public class AssetUriLoader extends NoOpLoader {
  @Override
  public Future<DataEmitter> load(Ion ion, AsyncHttpRequest request,
      FutureCallback<Loader.LoaderEmitter> callback) {
    // only handle file:///android_asset/
    if (request.getUri().getScheme() == null || !request.getUri().toString().startsWith("file:///android_asset/"))
      return null;
    // Returned before any I/O happens; it completes later from the server thread.
    final ResponseFuture ret = new ResponseFuture();
    ion.getServer().post(new Runnable() {

      @Override
      public void run() {
        try {
          InputStream candidate = ion.getContext().getAssets().open(Uri.parse(request.getUri().toString()).getPath().replaceFirst("^/android_asset/", ""));
          if (candidate == null)
            throw new Exception("Unable to load content stream");
          // available() gives the bytes readable without blocking, which becomes the length
          // reported to Ion.
          final int length = candidate.available();
          final InputStreamDataEmitter input = new InputStreamDataEmitter(ion.getServer(), candidate);
          // The future completes before the callback runs, so both observers see the result in
          // that order.
          ret.setComplete(null, input);
          callback.onCompleted(null, new Loader.LoaderEmitter(input, length, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
        }
        catch (Exception ex) {
          ret.setComplete(ex, null);
          callback.onCompleted(ex, null);
        }
      }
    });
    return ret;
  }
}
