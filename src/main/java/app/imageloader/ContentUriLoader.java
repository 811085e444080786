package app.imageloader;

import android.content.ContentResolver;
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

public class ContentUriLoader extends BaseUriLoader {


  @Override
  public g_2<n_2> a(final f_2 ion, final j_2 request,
      final h_2<u_2.a> callback) {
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
          final StreamEmitter input = new StreamEmitter(ion.a.d, candidate);
          ret.r(null, input, null);
          callback.b(null, new u_2.a(input, length, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
        }
        catch (Exception ex) {
          ret.r(ex, null, null);
          callback.b(ex, null);
        }
      }
    }, 0);
    return ret;
  }

}
