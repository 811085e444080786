package app.imageloader;

import android.net.Uri;

import app.stream.StreamEmitter;
import com.koushikdutta.async.future.g_2;
import com.koushikdutta.async.future.h_2;
import com.koushikdutta.async.http.j_2;
import com.koushikdutta.async.n_2;
import com.koushikdutta.ion.ResponseServedFrom;
import com.koushikdutta.ion.f_2;
import com.koushikdutta.ion.u_2;

import java.io.InputStream;

public class AssetUriLoader extends BaseUriLoader {
  @Override
  public g_2<n_2> a(f_2 ion, j_2 request,
      h_2<u_2.a> callback) {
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
          final StreamEmitter input = new StreamEmitter(ion.a.d, candidate);
          ret.r(null, input, null);
          callback.b(null, new u_2.a(input, length, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
        }
        catch (Exception ex) {
          // A failure reaches both the future and the callback, just as success does.
          ret.r(ex, null, null);
          callback.b(ex, null);
        }
      }
    }, 0);
    return ret;
  }
}
