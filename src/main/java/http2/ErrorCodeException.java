package http2;

import java.io.IOException;

import text.StringDecoder;

public final class ErrorCodeException extends IOException {
  public final ErrorCode errorCode;

  public ErrorCodeException(ErrorCode errorCode) {
    super(StringDecoder.decode(new byte[]{}, "") + errorCode);
    this.errorCode = errorCode;
  }
}
