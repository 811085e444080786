package app.imageloader;

import android.content.Context;

import app.parser.Parser;
import com.koushikdutta.async.future.g_2;
import com.koushikdutta.async.future.h_2;
import com.koushikdutta.async.http.j_2;
import com.koushikdutta.async.n_2;
import com.koushikdutta.ion.f_2;
import com.koushikdutta.ion.u_2;

import java.lang.reflect.Type;

/**
 * Every method returns null, so a subclass overrides only the methods it supports.
 */
public class NoOpLoader implements u_2 {
  @Override
  public g_2<j_2> b(Context context, f_2 ion, j_2 request) {
    return null;
  }

  @Override
  public g_2<n_2> a(f_2 ion, j_2 request, h_2<u_2.a> callback) {
    return null;
  }

  @Override
  public <T> Parser<T> c(f_2 ion, j_2 request, Type type) {
    return null;
  }
}
