/*
 * IOException that carries an HTTP/2 ErrorCode, appending it to the message and exposing it as a
 * public field.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

import text.StringDecoder;

public final class ErrorCodeException extends IOException {
  public final ErrorCode errorCode;

  public ErrorCodeException(ErrorCode errorCode) {
    super(StringDecoder.decode(new byte[]{}, "") + errorCode);
    this.errorCode = errorCode;
  }
}
