/*
 * Task that passes pushed headers for one stream to the connection's push observer. A true return
 * resets the stream with CANCEL, and a cancelled or finished stream is removed from
 * currentPushRequests under the connection lock. Only the reset and the removal are inside the
 * IOException catch.
 */
package http2;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;

import tasks.NamedTask;

class PushHeadersRunnable extends NamedTask {
  final int streamId;
  final List requestHeaders;
  final boolean inFinished;
  final Http2Connection connection;

  PushHeadersRunnable(Http2Connection connection, String name, Object[] args, int streamId,
                      List requestHeaders,
                      boolean inFinished) {
    super(name, args);
    this.connection = connection;
    this.streamId = streamId;
    this.requestHeaders = requestHeaders;
    this.inFinished = inFinished;
  }

  @Override public void execute() {
    boolean cancel = connection.pushObserver.onHeaders(streamId, requestHeaders, inFinished);
    try {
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
