package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.unity3d.sdk.core.GameGlideModule;
import com.unity3d.sdk.core.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's {@link GameGlideModule} with Glide, which loads this class by name (the part that Glide's
 * annotation processor writes for a {@code @GlideModule}); Glide then hands out {@link ImageRequestManager}s.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every Glide hook below is passed to this one module instance.
     */
    private final GameGlideModule appGlideModule = new GameGlideModule();

    /**
     * Glide passes a Context when it creates this class by name. It is not needed here.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Makes Glide hand out ImageRequestManager, whose as() builds GlideRequestBuilder
        // requests.
        return ImageRequestManager::new;
    }
}
