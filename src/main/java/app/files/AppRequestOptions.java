package app.files;

import android.graphics.drawable.Drawable;

import d.d.a.n.m;
import d.d.a.n.n;
import d.d.a.n.u.k;
import d.d.a.n.w.c.l;

/**
 * Request options whose builder methods return this type.
 */
public final class AppRequestOptions extends d.d.a.r.e_2 implements Cloneable {

    /**
     * Each override casts the superclass result to AppRequestOptions so chained calls keep this
     * type; the casts require the superclass to return an AppRequestOptions instance.
     */
    @Override
    public d.d.a.r.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public d.d.a.r.a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    /**
     * clone goes through c_5 rather than Object.clone, so the copy passes the same cast.
     */
    @Override
    public Object clone() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public d.d.a.r.a d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public d.d.a.r.a e(k diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public d.d.a.r.a f(l downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public d.d.a.r.a g(Drawable drawable) {
        return (AppRequestOptions) super.g(drawable);
    }

    /**
     * Sets u directly and returns this without calling the superclass method.
     */
    @Override
    public d.d.a.r.a i() {
        u = true;
        return this;
    }

    @Override
    public d.d.a.r.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public d.d.a.r.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public d.d.a.r.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public d.d.a.r.a o(int width, int height) {
        return (AppRequestOptions) super.o(width, height);
    }

    @Override
    public d.d.a.r.a p(d.d.a.f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public d.d.a.r.a r(n option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public d.d.a.r.a s(m key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    public d.d.a.r.a t(boolean isCacheable) {
        return (AppRequestOptions) super.t(isCacheable);
    }

    @Override
    public d.d.a.r.a w(boolean skipCache) {
        return (AppRequestOptions) super.w(skipCache);
    }

    /**
     * AppRequestManager.o uses this to wrap options that are not already of this type.
     */
    @Override
    public AppRequestOptions a(d.d.a.r.a<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
