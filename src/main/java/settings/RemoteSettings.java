package settings;

import config.RemoteConfigManager;

/** Switches of the remote config. */
public class RemoteSettings {
    private static final RemoteSettings INSTANCE = new RemoteSettings();

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    /** Whether analytics stop while the game server is away. */
    public boolean shouldDisableTracking() {
        return RemoteConfigManager.getInstance().getBooleanFlag("disableTracking");
    }
}
