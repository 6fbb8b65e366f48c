package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.JsonMapper;

import api.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * The flags mix JSON types: a number, the strings "true", "0" and "1.5", and a non-numeric
     * string. Each typed getter has to convert them.
     */
    private static final String LOGIN = "{\"code\":0,\"data\":{\"uid\":42,\"token\":\"t\","
            + "\"info\":{\"appKey\":\"k\",\"clientId\":\"c\",\"netOptEnabled\":true},"
            + "\"attributes\":{\"vip\":2},\"details\":{\"mode\":3,\"content\":\"update\",\"url\":\"market://x\"},"
            + "\"remoteConfig\":{\"version\":\"9\",\"client\":{\"ratio\":0.25},\"netOptConfig\":{\"mode\":\"fast\"},"
            + "\"flags\":{\"shop\":1,\"ads\":\"true\",\"banner\":\"0\",\"speed\":\"1.5\",\"name\":\"spring\"}}}}";

    @Test
    public void theLoginReplysConfigIsReadAsTypedFlagsSessionAndNetOpt() throws Exception {
        AppRuntime.setContext(RuntimeEnvironment.getApplication());
        ApiResponse reply = JsonMapper.gson().fromJson(LOGIN, ApiResponse.class);
        SessionManager.getInstance().setSession(reply.data);
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        config.handleUpdate(reply);

        // The number 1 and the string "true" both read true, and "0" reads false. A missing key
        // falls back to the given default.
        assertTrue(config.getBoolean("shop", false));
        assertTrue(config.getBooleanFlag("ads"));
        assertFalse(config.getBoolean("banner", false));
        assertTrue(config.getBoolean("missing", true));
        // "1.5" parses as a float. "spring" cannot, so the default of 7 is returned.
        assertEquals(1.5f, config.getFloat("speed", 0), 0);
        assertEquals(7f, config.getFloat("name", 7), 0);
        assertEquals("spring", config.getString("name", ""));
        assertEquals(0.25f, config.getClientRatio(), 0);

        assertEquals(42, SessionManager.getInstance().getUid());
        assertEquals("k", SessionManager.getInstance().getAppKey());
        // Gson reads untyped JSON numbers as double, so vip 2 comes back as 2.0.
        assertEquals("{\"vip\":2.0}", SessionManager.getInstance().getSessionJson());
        assertEquals("market://x", SessionManager.getInstance().getSessionDetails().url);

        // The client id is set from the login info before applyInfo runs.
        NetOptManager.getInstance().setClientId(reply.data.info.clientId);
        NetOptManager.getInstance().applyInfo(reply.data.info, null);
        assertTrue(NetOptManager.getInstance().isEnabled());
        assertEquals("c", NetOptManager.getInstance().getClientId());
    }
}
