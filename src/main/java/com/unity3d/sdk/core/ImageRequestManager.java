/*
 * Subclasses Glide's RequestManager only to change the builder type: as() builds a
 * GlideRequestBuilder from the base class's glide and context fields. The base class's load,
 * asBitmap and asDrawable calls go through as(), so they return that builder type too.
 */
package com.unity3d.sdk.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** The request manager that Glide hands out for the app (see GlideWrapper); its requests are GlideRequestBuilders. */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}
