package com.unity3d.sdk.core;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideWrapperTest {

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, and tearing it down stops state leaking into the next
        // test.
        Glide.tearDown();
    }

    @Test
    public void buildsTheAppsRequests() {
        ImageRequestManager requests = GlideWrapper.withContext(RuntimeEnvironment.getApplication());
        // centerCrop keeps the app's builder type, so chained calls stay on the app's own
        // requests.
        assertTrue(requests.load("https://example.com/icon.png").centerCrop() instanceof GlideRequestBuilder);
    }
}
