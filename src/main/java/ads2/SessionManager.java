package ads2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;
import com.unity3d.sdk.core.JsonMapper;

import analytics.EventTracker;
import analytics.UserInfo;
import analytics.events.AnalyticsTracker;
import app.adjust.AdjustTracker;
import app.ads.AdManagerImpl;
import app.referrer.InstallReferrerTracker;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.DeviceInfo;
import codec.StringDecoder;
import config.NetOptManager;
import config.RemoteConfigManager;
import dialog.ConfigManager;
import events.EventBus;
import events.EventListener;
import models.ClientInfo;
import pomelo.ads.PomeloBridge;
import api.ApiResponse;
import model.RemoteModels;
import stats.AdRevenueStore;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager implements EventListener {

    private static final String TAG;
    private static SessionManager INSTANCE;
    private SocketClient connector;
    private int loginCount;

    boolean readyToSend = false;
    int pollCount = 0;

    private int mState = State.INIT;
    final Runnable sendLoginTask = new AdIdPollTask(this);

    public interface State {
        int INIT = 32;
        int CONNECTING = 33;
        int OPEN = 34;
        int LOGGING_IN = 35;
        int CLOSED = 36;
        int LOGGED_IN = 37;
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    protected SessionManager() {
    }

    final void onLoginResponse(String jsonPayload) {
        ApiResponse response = JsonMapper.gson().fromJson(jsonPayload, ApiResponse.class);
        if (response.code != 0) {
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + response.message);
            return;
        }
        if (response.data == null || TextUtils.isEmpty(response.data.token)) {
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + response.message);
            return;
        }

        ConfigManager.getInstance().trackCountedStep();
        this.loginCount++;
        config.SessionManager.getInstance().setSession(response.data);
        EventTracker.postTimedEvent(response.data.uid, response.data.token, SocketClient.getInstance().getUrl());
        InstallReferrerTracker.getInstance().processStoredReferrer();
        EventTracker.setTrackingEnabled(true);
        applyServerSettings();
        if (response.data.info != null) {
            NetOptManager.getInstance().setClientId(response.data.info.clientId);
        }
        String savedAdid = AdjustTracker.getSavedAdid();
        if (!TextUtils.isEmpty(savedAdid)) {
            EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), savedAdid, true);
        }

        RemoteConfigManager.getInstance().saveConfigFromJson(jsonPayload);
        RemoteConfigManager.getInstance().handleUpdate(response);
        AdManagerImpl.getInstance().onSession(config.SessionManager.getInstance().getSessionJson());
        AnalyticsTracker.getInstance().setUserKey(config.SessionManager.getInstance().getSessionJson());

        if (response.data != null && response.data.info != null) {
            JSONObject settingsJson = null;
            try {
                settingsJson = new JSONObject(jsonPayload).getJSONObject(StringDecoder.decode(new byte[]{}, ""))
                        .getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetOptManager.getInstance().applyInfo(response.data.info, settingsJson);
        }
        updateState(State.LOGGED_IN);
    }

    private void onDisconnected() {
        updateState(State.CLOSED);
    }

    final void requestLogin() {
        try {
            if (getState() != State.OPEN) return;
            ConfigManager.getInstance().trackEnterStep();
            updateState(State.LOGGING_IN);
            long uid = UserInfo.getStoredUserId();
            String token = UserInfo.getStoredToken();
            ClientInfo clientInfo = new ClientInfo();
            if (uid >= 0L && !TextUtils.isEmpty(token)) {
                clientInfo.uid = uid;
                clientInfo.token = token;
            }
            ClientInfo.AppInfo appInfo = new ClientInfo.AppInfo();
            appInfo.appId = AppUtils.getAppId();
            appInfo.installId = AppUtils.getInstallId();
            appInfo.appSignature = Adjust.getAdid();
            clientInfo.appInfo = appInfo;
            clientInfo.enabled = loginCount > 0;
            clientInfo.locale = DeviceInfo.getLocale(AppRuntime.getContext());
            if (BuildSwitches.rb(AppRuntime.getContext())) {
                clientInfo.flags = 2;
            }
            clientInfo.region = DeviceInfo.getRegion(AppRuntime.getContext());
            clientInfo.sdkVersion = DeviceInfo.getSdkVersion(AppRuntime.getContext());
            clientInfo.adId = StringDecoder.decode(new byte[0], "");
            clientInfo.instanceId = StringDecoder.decode(new byte[0], "");
            RemoteModels.RemoteConfig config = RemoteConfigManager.getInstance().getConfig();
            if (config != null && !TextUtils.isEmpty(config.version)) {
                clientInfo.instanceId = config.version;
            }
            ClientInfo.DeviceDetails deviceDetails = new ClientInfo.DeviceDetails();
            deviceDetails.width = TimeZone.getDefault().getRawOffset() / 3600000;
            deviceDetails.brand = TimeZone.getDefault().getID();
            deviceDetails.os = StringDecoder.decode(new byte[0], "");
            deviceDetails.language = DeviceInfo.getSystemVersion();
            deviceDetails.height = Build.VERSION.SDK_INT;
            deviceDetails.manufacturer = AppUtils.getManufacturer();
            deviceDetails.osVersion = DeviceInfo.getOsVersion(AppRuntime.getContext());
            deviceDetails.model = AppUtils.getModel();
            deviceDetails.network = AppUtils.getNetwork(AppRuntime.getContext());
            deviceDetails.abis = new LinkedList<>();
            if (AppHelper.isRiskDetected()) {
                deviceDetails.abis.add(StringDecoder.decode(new byte[]{}, ""));
            }
            if (AppHelper.isProxy()) {
                deviceDetails.abis.add(StringDecoder.decode(new byte[]{}, ""));
            }
            deviceDetails.dpi = AppUtils.isHighDpi() ? 1 : 0;
            deviceDetails.release = AppUtils.getRelease(AppRuntime.getContext());
            deviceDetails.product = AppUtils.getDeviceType();
            if (buildDeviceSettings().size() > 0) {
                deviceDetails.settings = buildDeviceSettings();
            }
            deviceDetails.sdkLevel = AppUtils.getSdkLevel();
            clientInfo.device = deviceDetails;
            PomeloBridge.getInstance().sendRequest(StringDecoder.decode(new byte[]{}, ""), clientInfo, new LoginResponseListener(this), false);
        } catch (Exception e) {
            e.printStackTrace();
            AdRevenueStore.reportError(StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    private Map<String, Integer> buildDeviceSettings() {
        Map<String, Integer> settingsMap = new HashMap<>();
        if (AppUtils.isDeviceSettingOn()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        if (AppUtils.isSecureSettingOn()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        if (AppUtils.isGlobalSettingOn()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        if (AppUtils.isSystemSettingOn()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        if (AppUtils.isUserSettingOn()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        if (AppUtils.getAirplaneMode()) {
            settingsMap.put(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        return settingsMap;
    }

    private void onConnectionClosed() {
        updateState(State.CLOSED);
    }

    public static SessionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SessionManager();
        }
        return INSTANCE;
    }

    private void startMonitor(Context context) {
        new AdIdFetchThread(this, context).start();
    }

    private boolean updateState(int newState) {
        if (newState == this.mState) return false;
        this.mState = newState;
        EventBus.getInstance().notifyListeners(5, this.mState);
        return true;
    }

    public boolean isIdle() {
        return this.mState == State.INIT || this.mState == State.CLOSED;
    }

    void connect() {
        if (updateState(State.CONNECTING)) {
            this.connector.connect();
        }
    }

    public int getState() {
        return mState;
    }

    public void init() {
        startMonitor(AppRuntime.getContext());
        this.connector = SocketClient.getInstance();
        EventBus.getInstance().addListener(this, 1);
        EventBus.getInstance().addListener(this, 2);
        EventBus.getInstance().addListener(this, 3);
        connect();
    }

    /** Sets up the connection's listeners when init has not run yet. */
    public void prepare() {
        if (this.connector == null) {
            init();
        }
    }

    public boolean isLoggedIn() {
        return mState == State.LOGGED_IN;
    }

    public void applyServerSettings() {
        ApiResponse.SessionDetails details = config.SessionManager.getInstance().getSessionDetails();
        if (details == null) {
            return;
        }
        if (details.mode == 1) {
            return;
        }
        boolean enabled = details.mode == 3;

        ConfigManager.getInstance().applyServerConfig("", enabled, details.content, details.url);
    }

    public boolean isInProgress() {
        return this.mState == State.CONNECTING || this.mState == State.LOGGING_IN;
    }

    @Override
    public void onEvent(int event, Object payload) {
        switch (event) {
            case 2:
                onConnectionClosed();
                return;
            case 3:
                onDisconnected();
                return;
            case 1:
                updateState(State.OPEN);
                AppRuntime.getHandler().removeCallbacks(this.sendLoginTask);
                if (this.readyToSend) {
                    requestLogin();
                } else {
                    AppRuntime.getHandler().postDelayed(this.sendLoginTask, 200);
                }
                return;
            default:
        }
    }
}
