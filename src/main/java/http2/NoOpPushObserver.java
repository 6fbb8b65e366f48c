/*
 * Push observer that keeps nothing: onHeaders and onData return true, which PushHeadersRunnable
 * and PushDataRunnable treat as cancel, so each such pushed stream is reset. onData still skips
 * byteCount bytes so the pushed data is consumed from the source.
 */
package http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.PushObserver;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

class NoOpPushObserver implements PushObserver {

  @Override public boolean onRequest(int streamId, List<Header> requestHeaders) {
    return true;
  }

  @Override public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
    return true;
  }

  @Override public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last)
      throws IOException {
    source.skip(byteCount);
    return true;
  }

  @Override public void onReset(int streamId, ErrorCode errorCode) {
  }
}
