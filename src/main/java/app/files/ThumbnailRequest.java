/*
 * A Glide request builder whose chaining methods return ThumbnailRequest instead of
 * RequestBuilder, so a chain of options and loads keeps this type through to the end. Each
 * override only calls the superclass method and casts the result. The casts hold because
 * RequestBuilder returns this builder or a clone of it, and a clone keeps the runtime class. The
 * option methods mirror those in AppRequestOptions, which AppRequestManager uses as the default
 * options for these builders.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * AppRequestManager.as creates every instance. The overrides cast superclass results back to this
 * type so chained calls keep it.
 */
public class ThumbnailRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public ThumbnailRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		// The transcode class fixes what the finished request produces, such as Bitmap or
		// Drawable.
		super(glide, requestManager, transcodeClass, context);
	}

    @Override
    public ThumbnailRequest<TranscodeType> clone() {

        // super.clone copies the builder together with its options, so changes to the copy leave
        // this builder as it is.
        return (ThumbnailRequest<TranscodeType>) super.clone();
    }

    // Stores the model to load and marks it as set
    @Override
    public ThumbnailRequest<TranscodeType> load(Object model) {
        return (ThumbnailRequest<TranscodeType>) super.load(model);
    }

    /**
     * Same as load(Object) but for a string model.
     */
    @Override
    public ThumbnailRequest<TranscodeType> load(String model) {
        return (ThumbnailRequest<TranscodeType>) super.load(model);
    }

    @Override
    public ThumbnailRequest<TranscodeType> decode(Class<?> resourceClass) {
        // Sets the class the resource is decoded into before transcoding.
        return (ThumbnailRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ThumbnailRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses which forms of the resource, source or transformed, are kept in the disk cache.
        return (ThumbnailRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ThumbnailRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (ThumbnailRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public ThumbnailRequest<TranscodeType> placeholder(Drawable drawable) {
        // The drawable is shown in the target while the load runs.
        return (ThumbnailRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public ThumbnailRequest<TranscodeType> optionalCenterCrop() {
        // The optional transforms apply only to resource types that have a matching transformation
        // registered; other types load unchanged instead of failing.
        return (ThumbnailRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ThumbnailRequest<TranscodeType> optionalCenterInside() {
        return (ThumbnailRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ThumbnailRequest<TranscodeType> optionalFitCenter() {
        return (ThumbnailRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ThumbnailRequest<TranscodeType> override(int width, int height) {
        // Fixes the decoded size in pixels rather than using the size measured from the target
        // view.
        return (ThumbnailRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public ThumbnailRequest<TranscodeType> priority(Priority priority) {
        return (ThumbnailRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> ThumbnailRequest<TranscodeType> set(Option<Y> option, Y value) {
        // The type parameter Y ties the value's type to the option's type, so a mismatched value
        // fails to compile.
        return (ThumbnailRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public ThumbnailRequest<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key, so a new key forces a fresh load of the same
        // model.
        return (ThumbnailRequest<TranscodeType>) super.signature(key);
    }

    @Override
    public ThumbnailRequest<TranscodeType> skipMemoryCache(boolean isCacheable) {
        // The flag is passed through as given: true makes this request skip the memory cache.
        return (ThumbnailRequest<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public ThumbnailRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean skipCache) {
        return (ThumbnailRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(skipCache);
    }

    @Override
    public ThumbnailRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Adds to any listeners already set, unlike listener, which replaces them.
        return (ThumbnailRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public ThumbnailRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Options from the argument are merged into this builder's options, and fields set there
        // replace those already set here.
        return (ThumbnailRequest<TranscodeType>) super.apply(options);
    }
}
