/*
 * Task that hands a newly opened stream to the connection's listener. If the listener throws
 * IOException, the failure is logged with the connection's hostname and the stream is closed with
 * PROTOCOL_ERROR. An IOException from that close is swallowed, so execute never propagates one.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.platform.Platform;
import tasks.NamedTask;
import text.StringDecoder;

class NewStreamRunnable extends NamedTask {
  final Http2Connection.ReaderRunnable reader;
  final Http2Stream newStream;

  NewStreamRunnable(Http2Connection.ReaderRunnable reader, String name, Object[] args,
                    Http2Stream newStream) {
    super(name, args);
    this.reader = reader;
    this.newStream = newStream;
  }

  @Override public void execute() {
    try {
      reader.connection.listener.onStream(newStream);
    } catch (IOException e) {
      Platform.get()
          .log(StringDecoder.decode(new byte[]{}, "") + reader.connection.hostname, Platform.INFO, e);
      try {
        newStream.close(ErrorCode.PROTOCOL_ERROR, null);
      } catch (IOException ignored) {
      }
    }
  }
}
