package com.unity3d.sdk.core;

@annotations.AppModuleMarker
public class GameGlideModule extends modules.BaseAppModule {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
