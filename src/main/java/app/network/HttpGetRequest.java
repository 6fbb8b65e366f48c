/*
 * Performs one HTTPS GET: the constructor keeps a base URL and query parameters, and header or
 * addHeader collect request headers. execute appends the encoded query to the URL and opens the
 * connection with 10-second connect and read timeouts. It reads the response or error body as
 * UTF-8 text into an HttpResponse. Headers are applied only when execute runs, so add them before
 * calling it.
 */
package app.network;

import android.net.Uri;

import app.common.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private static final String METHOD_GET = "GET";
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private static final int TIMEOUT_MS = 10000;
    private static final int BUFFER_SIZE = 8192;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Reads until end of stream in chunks of up to 8192 chars, appending only the count each read
     * returned; an empty stream yields an empty string. It does not close the stream; execute does
     * that.
     */
    private String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder responseBuilder = new StringBuilder();
        int bytesRead;
        while ((bytesRead = reader.read(buffer)) != -1) {
            responseBuilder.append(buffer, 0, bytesRead);
        }

        return responseBuilder.toString();
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in the map's iteration order. Only
     * values go through Uri.encode, and a null value becomes empty, so {q: "a b", p: null} gives
     * q=a%20b&p=. An empty map returns an empty string.
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder queryBuilder = new StringBuilder();

        Iterator entries = params.entrySet().iterator();
        if (!entries.hasNext()) {
            return "";
        }
        Map.Entry entry = (Map.Entry) entries.next();
        queryBuilder.append((String) entry.getKey() + "=" +
                (entry.getValue() != null ? Uri.encode((String) entry.getValue()) : ""));

        while (entries.hasNext()) {
            entry = (Map.Entry) entries.next();
            queryBuilder.append("&" + (String) entry.getKey() + "=" +
                    (entry.getValue() != null ? Uri.encode((String) entry.getValue()) : ""));
        }

        return queryBuilder.toString();
    }

    private String appendQuery(String url, Map<String, String> params) {

        String queryString = buildQuery(params);

        if (queryString.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + queryString;
            }
            return url + "&" + queryString;
        }
        return url + "?" + queryString;
    }

    public HttpResponse execute() throws IOException {

        HttpsURLConnection connection = null;
        InputStream in = null;
        int responseCode = 0;
        String body = null;

        try {
            String request = appendQuery(url, params);
            Logger.getLogger().v("GET Request URL: " + request);

            URL url = new URL(request);

            // The cast requires an https URL.
            connection = (HttpsURLConnection) url.openConnection();

            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setRequestMethod(METHOD_GET);

            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            responseCode = connection.getResponseCode();
            in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                body = readStream(in);
            }

        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(responseCode, body);
    }

    public HttpGetRequest addHeader(Map.Entry<String, String> header) {
        return header(header.getKey(), header.getValue());
    }

    /**
     * Stores the header in a map, so a repeated name replaces the earlier value; returns this for
     * chaining.
     */
    public HttpGetRequest header(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
