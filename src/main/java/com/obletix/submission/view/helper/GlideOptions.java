/*
 * Narrows the return type of Glide's RequestOptions builder methods to GlideOptions, so chained
 * calls keep this type. Each override delegates to the RequestOptions method and casts the result.
 * The cast holds because the base methods return either this instance or a clone of it, and
 * Object-based cloning keeps the runtime class GlideOptions. GlideRequests.setRequestOptions
 * checks for this type to decide whether incoming options need converting. Callers must keep using
 * the returned object, since after lock() or autoClone() it may not be this instance.
 */
package com.obletix.submission.view.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions clone() {
        // RequestOptions.clone builds on Object.clone, which keeps the runtime class, so the cast
        // holds; the copy is unlocked and can be changed without touching this instance.
        return (GlideOptions) super.clone();
    }

    @Override
    public <T> GlideOptions set(Option<T> option, T value) {
        // The method is generic over the option's value type, so the compiler checks that the
        // value matches the Option.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        // Merges the settings made on the argument into this object; GlideRequests uses this to
        // turn plain RequestOptions into GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions lock() {
        // After lock(), further changes throw unless autoClone() was set, in which case they go to
        // a copy; callers must therefore use the returned object rather than assume this one
        // changed.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions autoClone() {
        // Locks this instance and makes later setters act on a copy and return it, which is why
        // every chained call must continue from the returned value.
        return (GlideOptions) super.autoClone();
    }
}
