/*
 * Holds the current server session and exposes its token, uid, app key, details and attributes,
 * with fallbacks when no session is set. setSession also saves the app key in encrypted
 * preferences the first time, so getAppKey can still answer before a session arrives.
 */
package config;

import api.ApiResponse;

import android.text.TextUtils;

import app.util.AppHelper;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.JsonMapper;

import text.StringDecoder;

public class SessionManager {
    private static SessionManager INSTANCE = new SessionManager();
    private ApiResponse.SessionData session;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public ApiResponse.SessionData getSession() {
        return session;
    }

    public ApiResponse.SessionDetails getSessionDetails() {
        if(session!= null && session.details!= null) {
            return session.details;
        }
        return null;
    }


    /**
     * Serialises the attributes with Gson; without a session or attributes it returns a decoded
     * fallback string.
     */
    public String getSessionJson() {
        if(session != null && session.attributes != null) {
            return JsonMapper.gson().toJson(session.attributes);
        }
        return StringDecoder.decode(new byte[]{},"");
    }

    /**
     * The session is assigned before the key step, so it is kept even if a null session or info
     * makes that step throw, which is caught and printed.
     */
    public void setSession(ApiResponse.SessionData session) {
        try {
            this.session = session;
            // Store the app key only the first time
            if(TextUtils.isEmpty(AppHelper.getEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""),""))) {
                AppHelper.putEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), session.info.appKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" only when there is no session; a session whose token is null returns null.
     */
    public String getToken() {
        if(session != null) {
            return getSession().token;
        }
        return "";
    }

    /**
     * Prefers the live session's key; otherwise reads the stored key, with "" as the default.
     */
    public String getAppKey() {
        if(session != null && session.info != null) {
            return session.info.appKey;
        }else  return AppHelper.getEncryptedString(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Returns 0 without a session; NetOptManager appends this to a string when configuring
     * NetOptCtrl.
     */
    public long getUid() {
        if(session != null) {
            return getSession().uid;
        }
        return 0;
    }

}
