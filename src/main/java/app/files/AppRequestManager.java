package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.d.a.o.m;

public class AppRequestManager extends d.d.a.j {

    public AppRequestManager(d.d.a.c_2 glide, d.d.a.o.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every request this manager builds is a ThumbnailRequest, created with b and c_4 from the
     * superclass.
     */
    @Override
    public d.d.a.i i(Class resourceClass) {
        return new ThumbnailRequest<Object>(b, this, resourceClass, c_4);
    }

    @Override
    public d.d.a.i j() {
        return (ThumbnailRequest<Object>) i(Bitmap.class).y_3(d.d.a.j.m);
    }

    @Override
    public d.d.a.i k() {
        return (ThumbnailRequest<Object>) i(Drawable.class);
    }

    /**
     * Shorthand for a Drawable request with a string model set through E.
     */
    public ThumbnailRequest<Drawable> loadString(String bitmapString) {
        return (ThumbnailRequest<Drawable>) k().E( bitmapString );
    }

    @Override
    public void o(d.d.a.r.e_2 requestOptions) {
        // Options of any other type are wrapped, so the superclass always receives an
        // AppRequestOptions.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions()
                    .a(requestOptions);
        }

        super.o(requestOptions);
    }
}
