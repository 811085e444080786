package tracing;

import io.grpc.Context;
import io.opencensus.trace.Span;

public final class TraceContextKeys {

  /**
   * This constant defines a {@link io.grpc.Context.Key Context.Key} for data available in a span.
   *
   */
  public static final Context.Key<Span> SPAN_KEY;

  static {
    SPAN_KEY = Context.key("opencensus-trace-span-key");
  }
}
