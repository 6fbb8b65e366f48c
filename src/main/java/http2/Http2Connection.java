package http2;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.PushObserver;

/**
 * What the push and stream runnables use of an HTTP/2 connection: OkHttp's
 * {@link okhttp3.internal.http2.Http2Connection} keeps it in fields that are not public.
 */
final class Http2Connection {
  final okhttp3.internal.http2.Http2Connection.Listener listener;
  final String hostname;
  final PushObserver pushObserver;
  final Http2Writer writer;
  /**
   * Stream ids of pushes being handled, in arrival order. Adding an id twice keeps a single entry.
   */
  final Set<Integer> currentPushRequests = new LinkedHashSet<>();

  /**
   * Every field is set once here and never replaced.
   */
  Http2Connection(okhttp3.internal.http2.Http2Connection.Listener listener, String hostname,
      PushObserver pushObserver, Http2Writer writer) {
    this.listener = listener;
    this.hostname = hostname;
    this.pushObserver = pushObserver;
    this.writer = writer;
  }

  /** The connection's frame reader; the stream runnables reach the connection through it. */
  final class ReaderRunnable {
    /**
     * The same instance that created this reader.
     */
    final Http2Connection connection = Http2Connection.this;
  }
}
