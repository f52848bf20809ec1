/*
 * A Glide request manager whose request builders are ThumbnailRequest objects and whose stored
 * default options are always AppRequestOptions. The as override creates the builders. asBitmap,
 * asDrawable and loadString narrow the superclass results to ThumbnailRequest, and those casts
 * rely on Glide building these requests through as. setRequestOptions wraps any other options type
 * before handing it on.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every request this manager builds is a ThumbnailRequest, created with glide and context from the
     * superclass.
     */
    @Override
    public <ResourceType> ThumbnailRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are protected fields of RequestManager, so each builder shares this
        // manager's Glide instance and context.
        return new ThumbnailRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public ThumbnailRequest<Bitmap> asBitmap() {
        return (ThumbnailRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public ThumbnailRequest<Drawable> asDrawable() {
        return (ThumbnailRequest<Drawable>) super.asDrawable();
    }

    /**
     * Shorthand for a Drawable request with a string model set through load.
     */
    public ThumbnailRequest<Drawable> loadString(String bitmapString) {
        return (ThumbnailRequest<Drawable>) asDrawable().load( bitmapString );
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options of any other type are copied into a fresh AppRequestOptions through apply. An
        // AppRequestOptions passes through unchanged, so wrapping happens at most once.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions()
                    .apply(requestOptions);
        }

        super.setRequestOptions(requestOptions);
    }
}
