package http2;

import java.io.IOException;

import platform.PlatformLogger;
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
      PlatformLogger.get()
          .log(4, StringDecoder.decode(new byte[]{}, "") + reader.connection.hostname, e);
      try {
        newStream.close(ErrorCode.PROTOCOL_ERROR);
      } catch (IOException ignored) {
      }
    }
  }
}
