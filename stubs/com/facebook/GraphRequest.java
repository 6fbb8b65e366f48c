package com.facebook;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.internal.Utility;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the Facebook SDK's Graph API request. It is built with its graph path, parameters
 * (with the photo and its caption for an upload) and HTTP method. No Graph API server can be
 * reached here, so the access token goes unused and {@link #executeAsync()}
 * sends nothing: it hands the callback, on the main thread, a response that carries the request
 * and says so.
 */
public class GraphRequest {
    private static final String PHOTO = "source";
    private static final String CAPTION = "caption";

    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath,
            Bitmap image, String caption, Bundle params, Callback callback) {
        return newUploadRequest(accessToken, graphPath, image, caption, params, callback);
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath,
            File file, String caption, Bundle params, Callback callback)
            throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return newUploadRequest(accessToken, graphPath, Uri.fromFile(file), caption, params, callback);
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath,
            Uri photoUri, String caption, Bundle params, Callback callback)
            throws FileNotFoundException {
        if (Utility.isFileUri(photoUri)) {
            return newUploadPhotoRequest(
                    accessToken, graphPath, new File(photoUri.getPath()), caption, params, callback);
        }
        // Any other scheme is accepted here, unlike the Facebook SDK, which throws a
        // FacebookException unless the photo URI is a file or content URI.
        return newUploadRequest(accessToken, graphPath, photoUri, caption, params, callback);
    }

    private static GraphRequest newUploadRequest(AccessToken accessToken, String graphPath,
            Parcelable photo, String caption, Bundle params, Callback callback) {
        GraphRequest request = new GraphRequest(accessToken, graphPath, params, HttpMethod.POST, callback);
        request.parameters.putParcelable(PHOTO, photo);
        if (caption != null && !caption.isEmpty()) {
            request.parameters.putString(CAPTION, caption);
        }
        return request;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(new GraphResponse(this, "No Graph API server is reachable here: "
                        + httpMethod + " " + graphPath + " was not sent"));
            }
        });
    }
}
