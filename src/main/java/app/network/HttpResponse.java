/*
 * Immutable pair of status code and body; the body may be null.
 */
package app.network;

public class HttpResponse {
  private final String body;
  private final int code;

  public HttpResponse(int code, String body){
    this.code = code;
    this.body = body;
  }

  public String body() {
    return body;
  }

  public int code() {
    return code;
  }
}
