package pomelo.ads;

import dialog.ConfigManager;
import connection.DebugSettings2;
import connection.Settings2;
import android.util.Log;

import org.json.JSONObject;

import strings.StringDecoder;

class InitListener implements Settings2 {
    final PomeloManager manager;
    InitListener(PomeloManager p) {
        manager = p;
    }
    @Override
    public void onInitialized(DebugSettings2 pc, JSONObject result) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ConfigManager.getInstance().onConnected();
        events.Settings2.getInstance().dispatch(1, null);
    }
}
