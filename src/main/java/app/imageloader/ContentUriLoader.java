package app.imageloader;

import android.content.ContentResolver;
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

public class ContentUriLoader extends StreamLoader {


  @Override
  public Future<DataEmitter> a(final Ion ion, final AsyncHttpRequest request,
      final FutureCallback<Loader.LoaderEmitter> callback) {
    // only handle content:
    if (request.c.getScheme() == null || !request.c.getScheme().startsWith(ContentResolver.SCHEME_CONTENT))
      return null;
    // The scheme check uses startsWith, so any scheme beginning with content is accepted.
    final ResponseFuture ret = new ResponseFuture();
    ion.a.d.i(new Runnable() {

      @Override
      public void run() {
        try {
          InputStream candidate = ion.h.getContentResolver().openInputStream(Uri.parse(request.c.toString()));
          // A null stream is turned into an exception so the catch below reports it to both the
          // future and the callback.
          if (candidate == null)
            throw new Exception("Unable to load content stream");
          // The length reported is available() on the opened stream, which counts only bytes
          // readable without blocking.
          final int length = candidate.available();
          final InputStreamDataEmitter input = new InputStreamDataEmitter(ion.a.d, candidate);
          ret.r(null, input, null);
          callback.onCompleted(null, new Loader.LoaderEmitter(input, length, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
        }
        catch (Exception ex) {
          ret.setComplete(ex, null);
          callback.onCompleted(ex, null);
        }
      }
    }, 0);
    return ret;
  }

}
