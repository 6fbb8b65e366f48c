/*
 * Creates HttpGetRequest objects; createGet passes an empty map, so its URL gets no added query.
 */
package app.network;

import java.util.Collections;
import java.util.Map;

public class HttpRequestFactory {

  public HttpGetRequest createGet(String url) {
    return createGetWithParams(url, Collections.<String, String>emptyMap());
  }

  public HttpGetRequest createGetWithParams(String url, Map<String, String> params){
    return new HttpGetRequest(url, params);
  }
}
