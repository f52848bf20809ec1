/*
 * Glide request options whose overridden chaining methods return AppRequestOptions, so a chain
 * started on this type keeps it to the end. Each override only calls the superclass method and
 * casts the result. The casts hold because Glide's option methods return either this object or a
 * clone of it, and a clone keeps the runtime class. AppRequestManager.setRequestOptions wraps
 * other options into this type, and ThumbnailRequest repeats the same set of option methods for
 * request builders.
 */
package app.files;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, any change made once the options are locked acts on a copy rather than
        // on this object. That copy is still an AppRequestOptions, so the cast holds.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // super.clone copies this object, including its options map, so the copy's runtime class
        // is AppRequestOptions and later changes to it leave this object as it is.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    /**
     * Locks these options against further change.
     */
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Fixes the decoded size in pixels rather than using the size Glide would measure from the
        // target view.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        // The type parameter Y ties the value's type to the option's type, so a value of the wrong
        // type fails to compile.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean isCacheable) {
        // The flag is passed through as given: true makes requests with these options skip the
        // memory cache.
        return (AppRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean skipCache) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(skipCache);
    }

    /**
     * AppRequestManager.setRequestOptions uses this to wrap options that are not already of this type.
     */
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> other) {
        // Fields that other sets replace the matching fields already held here. The result is this
        // same object unless autoClone is in effect.
        return (AppRequestOptions) super.apply(other);
    }
}
