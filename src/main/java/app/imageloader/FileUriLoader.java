package app.imageloader;

import android.content.ContentResolver;

import com.koushikdutta.async.future.g_2;
import com.koushikdutta.async.future.h_2;
import com.koushikdutta.async.http.j_2;
import com.koushikdutta.async.n_2;
import com.koushikdutta.async.s_2;
import com.koushikdutta.ion.ResponseServedFrom;
import com.koushikdutta.ion.f_2;
import com.koushikdutta.ion.u_2;

import java.io.File;
import java.net.URI;

public class FileUriLoader extends BaseUriLoader {


  @Override
  public g_2<n_2> a(final f_2 ion, final j_2 request,
      final h_2<u_2.a> callback) {
    // only handle file:
    if (request.c.getScheme() == null || !request.c.getScheme().startsWith(ContentResolver.SCHEME_FILE))
      return null;
    // Unlike the other loaders, this one passes the request itself to the result and does not
    // catch exceptions inside the task.
    final FileLoadFuture ret = new FileLoadFuture(null);
    ion.a.d.i(new Runnable() {

      @Override
      public void run() {
        File file = new File(URI.create(request.c.toString()));

        s_2 input = new s_2(ion.a.d, file);
        ret.r(null, input, null);
        // File.length() is 0 for a file that does not exist, and the long result is narrowed to
        // int here.
        callback.b(null, new u_2.a(input, (int)file.length(), ResponseServedFrom.LOADED_FROM_CACHE, null, request));
      }
    }, 0);
    return ret;
  }

  /**
   * The constructor argument is ignored.
   */
  public static final class FileLoadFuture extends com.koushikdutta.async.future.n_2<n_2> {
    public FileLoadFuture(PendingLoad pendingLoad) {
    }
  }
}
