/*
 * Posts a photo to the current user's photos edge of the Facebook Graph API with the current
 * access token, runs asynchronously and hands the result to the given callback. Bitmaps and files
 * are uploaded directly. A Uri is uploaded only when it points to a file or a content provider;
 * any other Uri is sent as a remote address for the server to fetch.
 */
package share.photo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;

import java.io.File;
import java.io.FileNotFoundException;

@db.Marker
public abstract class PhotoPublisher {
    private static final String PHOTOS_EDGE = "me/photos";

    public static void publish(
            String caption, Bitmap bitmap, Bundle params, GraphRequest.Callback callback) {
        GraphRequest.newUploadPhotoRequest(
                AccessToken.getCurrentAccessToken(), PHOTOS_EDGE, bitmap, caption, params, callback)
                .executeAsync();
    }

    public static void publish(
            String caption, File photo, Bundle params, GraphRequest.Callback callback)
            throws FileNotFoundException {
        GraphRequest.newUploadPhotoRequest(
                AccessToken.getCurrentAccessToken(), PHOTOS_EDGE, photo, caption, params, callback)
                .executeAsync();
    }

    public static void publish(
            String caption, Uri photoUri, Bundle params, GraphRequest.Callback callback)
            throws FileNotFoundException {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (Utility.isFileUri(photoUri) || Utility.isContentUri(photoUri)) {
            GraphRequest.newUploadPhotoRequest(accessToken, PHOTOS_EDGE, photoUri, caption, params, callback)
                    .executeAsync();
        } else {
            // The caller's bundle is copied, not changed. The url and a non-empty caption are
            // written after the copy, so they replace any entries with the same names, while an
            // empty caption keeps whatever caption the params held.
            Bundle publishParams = new Bundle();
            if (params != null) {
                publishParams.putAll(params);
            }
            publishParams.putString("url", photoUri.toString());
            if (caption != null && !caption.isEmpty()) {
                publishParams.putString("caption", caption);
            }

            GraphRequest graphRequest = new GraphRequest(
                    accessToken,
                    PHOTOS_EDGE,
                    publishParams,
                    HttpMethod.POST,
                    callback);

            graphRequest.executeAsync();
        }
    }

}
