package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.d.a.n.m;
import d.d.a.n.n;
import d.d.a.n.u.k;
import d.d.a.n.w.c.l;

import java.util.ArrayList;

/**
 * AppRequestManager.i creates every instance. The overrides cast superclass results back to this
 * type so chained calls keep it.
 */
public class ThumbnailRequest<TranscodeType> extends d.d.a.i<TranscodeType> implements Cloneable {

    public ThumbnailRequest(d.d.a.c_2 glide, d.d.a.j requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

    @Override
    public ThumbnailRequest<TranscodeType> c_5() {

        return (ThumbnailRequest<TranscodeType>) super.c_5();
    }

    // Stores the model to load and marks it as set
    @Override
    public d.d.a.i D(Object model) {
        G = model;
        J = true;
        return this;
    }

    /**
     * Same as D but for a string model; neither calls the superclass method.
     */
    @Override
    public d.d.a.i E(String model) {
        G = model;
        J = true;
        return this;
    }

    /**
     * Delegates to y_3 instead of super.a, so both entry points behave the same here.
     */
    @Override
    public d.d.a.r.a a(d.d.a.r.a options) {
        return (ThumbnailRequest<TranscodeType>) super.y_3(options);
    }

    @Override
    public d.d.a.r.a d(Class resourceClass) {
        return (ThumbnailRequest<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public d.d.a.r.a e(k diskCacheStrategy) {
        return (ThumbnailRequest<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public d.d.a.r.a f(l downsampleStrategy) {
        return (ThumbnailRequest<TranscodeType>) super.f(downsampleStrategy);
    }

    @Override
    public ThumbnailRequest<TranscodeType> g(Drawable drawable) {
        return (ThumbnailRequest<TranscodeType>) super.g(drawable);
    }

    @Override
    public d.d.a.r.a j() {
        return (ThumbnailRequest<TranscodeType>) super.j();
    }

    @Override
    public d.d.a.r.a l() {
        return (ThumbnailRequest<TranscodeType>) super.l();
    }

    @Override
    public d.d.a.r.a m() {
        return (ThumbnailRequest<TranscodeType>) super.m();
    }

    @Override
    public d.d.a.r.a o(int width, int height) {
        return (ThumbnailRequest<TranscodeType>) super.o(width, height);
    }

    @Override
    public d.d.a.r.a p(d.d.a.f_2 priority) {
        return (ThumbnailRequest<TranscodeType>) super.p(priority);
    }

    @Override
    public d.d.a.r.a r(n option, Object value) {
        return (ThumbnailRequest<TranscodeType>) super.r(option, value);
    }

    @Override
    public d.d.a.r.a s(m key) {
        return (ThumbnailRequest<TranscodeType>) super.s(key);
    }

    @Override
    public d.d.a.r.a t(boolean isCacheable) {
        return (ThumbnailRequest<TranscodeType>) super.t(isCacheable);
    }

    @Override
    public d.d.a.r.a w(boolean skipCache) {
        return (ThumbnailRequest<TranscodeType>) super.w(skipCache);
    }

    /**
     * Appends rather than replaces: null listeners are ignored and the list is created on first
     * use.
     */
    @Override
    public d.d.a.i x(d.d.a.r.d_2 requestListener) {
        if (requestListener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            H.add(requestListener);
        }
        return this;
    }

    @Override
    public d.d.a.i y_3(d.d.a.r.a options) {
        return (ThumbnailRequest<TranscodeType>) super.y_3(options);
    }

    /**
     * Reuses c_5, so the copy comes back with this type.
     */
    @Override
    public Object clone() {
        return this.c_5();
    }
}
