/*
 * Serves file: URIs to Ion by wrapping the file in a FileDataEmitter on Ion's server thread. The
 * returned FileLoadFuture and the callback both receive that emitter, and the request itself is
 * passed along in the LoaderEmitter.
 */
package app.imageloader;

import android.content.ContentResolver;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.FileDataEmitter;
import com.koushikdutta.ion.ResponseServedFrom;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;

import java.io.File;
import java.net.URI;

public class FileUriLoader extends NoOpLoader {


  @Override
  public Future<DataEmitter> load(final Ion ion, final AsyncHttpRequest request,
      final FutureCallback<Loader.LoaderEmitter> callback) {
    // only handle file:
    if (request.getUri().getScheme() == null || !request.getUri().getScheme().startsWith(ContentResolver.SCHEME_FILE))
      return null;
    final FileLoadFuture ret = new FileLoadFuture(null);
    ion.getServer().post(new Runnable() {

      @Override
      public void run() {
        File file = new File(request.getUri().getPath());

        FileDataEmitter input = new FileDataEmitter(ion.getServer(), file);
        ret.setComplete(null, input);
        // File.length() returns 0 for a missing file, and the int cast keeps only the low 32 bits
        // of larger lengths.
        callback.onCompleted(null, new Loader.LoaderEmitter(input, (int)file.length(), ResponseServedFrom.LOADED_FROM_CACHE, null, request));
      }
    });
    return ret;
  }

  /**
   * A SimpleFuture of DataEmitter whose constructor takes a PendingLoad.
   */
  public static final class FileLoadFuture extends com.koushikdutta.async.future.SimpleFuture<DataEmitter> {
    public FileLoadFuture(PendingLoad pendingLoad) {
    }
  }
}
