package settings;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import app.ads.AbstractAdEventListener;
import app.ads.AdManager;

/**
 * The native-to-script channel: each event is evaluated in the game's script as a call of the
 * event's function with its payload. Until the script has called init it is not ready, and the
 * event is refused, so that AdManagerImpl keeps it and replays it at init.
 */
public class ScriptChannel extends AbstractAdEventListener {

    @Override
    protected boolean sendEvent(String eventName, String payload) {
        // Returning false refuses the event, and the caller keeps it for later.
        if (!AdManager.getInstance().adShowing) {
            return false;
        }
        // quote turns the payload into a JavaScript string literal, so quotes and newlines in it
        // cannot break the call. The event name is inserted as it is and must be a callable name.
        Cocos2dxJavascriptJavaBridge.evalString(eventName + "(" + JSONObject.quote(payload) + ")");
        return true;
    }
}
