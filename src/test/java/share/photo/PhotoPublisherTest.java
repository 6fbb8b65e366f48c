/*
 * Checks both PhotoPublisher.publish overloads through the GraphRequest that each hands back in
 * its GraphResponse. The first uploads a bitmap to me/photos by POST, carrying the caption, the
 * extra params and the bitmap as source. The second posts a web photo by its URL. Responses are
 * collected by a method reference and read after the main looper is idled.
 */
package share.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoPublisherTest {

    @Test
    public void uploadsAPhotoWithItsCaptionOrPostsAWebPhotoByUrl() throws Exception {
        List<GraphResponse> responses = new ArrayList<>();
        Bundle params = new Bundle();
        params.putString("place", "42");
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        PhotoPublisher.publish("level up", photo, params, responses::add);
        // An empty caption and null params must add nothing, so the URL request holds exactly one
        // parameter.
        PhotoPublisher.publish("", Uri.parse("https://example.com/p.png"), null, responses::add);
        shadowOf(Looper.getMainLooper()).idle();

        GraphRequest upload = responses.get(0).getRequest();
        assertEquals("me/photos", upload.getGraphPath());
        assertEquals(HttpMethod.POST, upload.getHttpMethod());
        assertEquals("level up", upload.getParameters().getString("caption"));
        assertEquals("42", upload.getParameters().getString("place"));
        // assertSame: the very bitmap object passed in must be the source parameter.
        assertSame(photo, upload.getParameters().getParcelable("source"));

        Bundle byUrl = responses.get(1).getRequest().getParameters();
        assertEquals("https://example.com/p.png", byUrl.getString("url"));
        assertEquals(1, byUrl.size());
    }
}
