package app.imageloader;

import android.content.Context;

import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;

import java.lang.reflect.Type;

/**
 * Every method returns null, so a subclass overrides only the methods it supports.
 */
public class NoOpLoader implements Loader {
  @Override
  public Future<AsyncHttpRequest> b(Context context, Ion ion, AsyncHttpRequest request) {
    return null;
  }

  @Override
  public Future<DataEmitter> a(Ion ion, AsyncHttpRequest request, FutureCallback<Loader.LoaderEmitter> callback) {
    return null;
  }

  @Override
  public <T> ResponseFuture<T> c(Ion ion, AsyncHttpRequest request, Type type) {
    return null;
  }
}
