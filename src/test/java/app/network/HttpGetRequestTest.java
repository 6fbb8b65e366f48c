package app.network;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {

    @Test
    public void getWithParamsReturnsStatusAndBody() throws Exception {
        // The subject alternative name must match the host in the URL, or hostname verification
        // rejects the connection.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCerts = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The request code is given no socket factory, so trust is installed as the default; the
        // finally block restores the previous factory so later tests are unaffected.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCerts.sslSocketFactory());
        try (MockWebServer server = new MockWebServer()) {
            server.useHttps(serverCerts.sslSocketFactory(), false);
            server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"ok\":true}"));
            // Port 0 takes a free port, which getPort supplies for the URL.
            server.start(InetAddress.getByName("127.0.0.1"), 0);

            HttpResponse response = new HttpRequestFactory().createGetWithParams(
                    "https://127.0.0.1:" + server.getPort() + "/settings", Collections.singletonMap("build", "42")).execute();

            assertEquals(201, response.code());
            assertEquals("{\"ok\":true}", response.body());
            // The map's single entry is appended to the path as a query string.
            assertEquals("/settings?build=42", server.takeRequest().getPath());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        }
    }
}
