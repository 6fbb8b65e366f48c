/*
 * Task that delivers pushed data for one stream to the connection's push observer. A true return
 * resets the stream with CANCEL. When the stream is cancelled or this is its last data, the stream
 * id is removed from currentPushRequests while holding the connection lock. IOException is
 * swallowed.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okio.Buffer;
import tasks.NamedTask;

class PushDataRunnable extends NamedTask {
  final int streamId;
  final Buffer buffer;
  final int byteCount;
  final boolean inFinished;
  final Http2Connection connection;

  PushDataRunnable(Http2Connection connection, String name, Object[] args, int streamId,
                   Buffer buffer, int byteCount,
                   boolean inFinished) {
    super(name, args);
    this.connection = connection;
    this.streamId = streamId;
    this.buffer = buffer;
    this.byteCount = byteCount;
    this.inFinished = inFinished;
  }

  @Override public void execute() {
    try {
      boolean cancel = connection.pushObserver.onData(streamId, buffer, byteCount, inFinished);
      if (cancel) connection.writer.rstStream(streamId, ErrorCode.CANCEL);
      if (cancel || inFinished) {
        synchronized (connection) {
          connection.currentPushRequests.remove(streamId);
        }
      }
    } catch (IOException ignored) {
    }
  }
}
