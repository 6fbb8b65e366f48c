/*
 * Static facade over Glide that forwards setup, cache-directory and teardown calls unchanged. The
 * with… methods cast Glide's request manager to ImageRequestManager, so each throws
 * ClassCastException unless Glide is configured to return that type.
 */
package com.unity3d.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideWrapper {
    private GlideWrapper() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetGlide() {
        // Only re-enables hardware bitmaps in Glide; tearDown is the method that discards the
        // Glide singleton.
        Glide.enableHardwareBitmaps();
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder options) {
        // Builds the Glide singleton from the given options.
        Glide.init(context, options);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns null when Glide can find no cache directory for the context.
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static ImageRequestManager withContext(@NonNull Context context) {
        // The request manager's lifetime follows the kind of context passed: an activity-scoped
        // context binds to that activity, while an application context is not tied to any screen.
        return (ImageRequestManager) Glide.with(context);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager withActivity(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager withView(@NonNull View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Discards the Glide singleton, so the next get or with call creates a new one.
        Glide.tearDown();
    }

    @Nullable
    public static File getNamedCacheDir(@NonNull Context context, @NonNull String named) {
        // Resolves a subdirectory called named inside Glide's cache directory, or null when none
        // is available.
        return Glide.getPhotoCacheDir(context, named);
    }

    @NonNull
    public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity fragmentActivity) {
        return (ImageRequestManager) Glide.with(fragmentActivity);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager withLegacyFragment(@NonNull Fragment legacyFragment) {
        // Takes the framework android.app.Fragment, as opposed to the androidx Fragment accepted
        // by withFragment.
        return (ImageRequestManager) Glide.with(legacyFragment);
    }

    @NonNull
    public static ImageRequestManager withFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }
}
