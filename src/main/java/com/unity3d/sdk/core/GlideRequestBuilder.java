package com.unity3d.sdk.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.net.URL;
import java.util.List;

import loading.LoadStrategy;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                        @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> A(
            @IntRange(from = 0) long timeout) {
        return (GlideRequestBuilder<TranscodeType>) super.A(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> a(
            @NonNull com.bumptech.glide.load.Option<Y> option,
            @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @NonNull com.bumptech.glide.load.b_2 decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Sa(
            @IntRange(from = 0, to = 100) int value) {
        return (GlideRequestBuilder<TranscodeType>) super.Sa(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Ta(
            @DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.Ta(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> C(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.C(sizeMultiplier);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> D(float thumbSizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.D(thumbSizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Ua(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.Ua(value);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType>... requests) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requests);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Va(
            @IntRange(from = 0) int value) {
        return (GlideRequestBuilder<TranscodeType>) super.Va(value);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> a(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass, transformation);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> lock() {
        super.lock();
        return this;
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> el() {
        return (GlideRequestBuilder<TranscodeType>) super.el();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fl() {
        return (GlideRequestBuilder<TranscodeType>) super.fl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> g(
            @Nullable Drawable placeholderDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.g(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> gl() {
        return (GlideRequestBuilder<TranscodeType>) super.gl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> hl() {
        return (GlideRequestBuilder<TranscodeType>) super.hl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> il() {
        return (GlideRequestBuilder<TranscodeType>) super.il();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> jl() {
        return (GlideRequestBuilder<TranscodeType>) super.jl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> El() {
        return (GlideRequestBuilder<TranscodeType>) super.El();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Fl() {
        return (GlideRequestBuilder<TranscodeType>) super.Fl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Gl() {
        return (GlideRequestBuilder<TranscodeType>) super.Gl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Hl() {
        return (GlideRequestBuilder<TranscodeType>) super.Hl();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> v(
            @NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.v(resourceClass);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.b(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(
            @DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> g(
            @NonNull com.bumptech.glide.load.n_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.g(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Q(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> S(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.S(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> T(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.T(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(Object errorPlaceholder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorPlaceholder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> l(
            @DrawableRes @Nullable @RawRes Integer id) {
        return (GlideRequestBuilder<TranscodeType>) super.l(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.b(drawable);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<TranscodeType> c(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.c(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> z(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.z(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> h(
            @Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.h(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> T(
            @Nullable List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.T(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> y(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.y(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> R(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.R(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> c(@Nullable request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.c(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> d(@Nullable request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.d(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @NonNull options.RequestStrategy option) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull LoadStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> b(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.b(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull request.BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> Jl() {
        return new GlideRequestBuilder<>(File.class, this).a(RequestBuilder.Mp);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.a(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.a(compressFormat);
    }
}
