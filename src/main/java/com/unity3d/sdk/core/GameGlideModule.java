/*
 * Registers the app's Glide module and disables Glide's scanning of the manifest for module
 * entries.
 */
package com.unity3d.sdk.core;

@com.bumptech.glide.annotation.GlideModule
public class GameGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
