package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.e.b.b.a.c_2;
import d.e.b.b.a.e_2;
import d.e.b.b.a.f_2;

/**
 * Stand-in for the ad service's banner view. There is no ad network: the banner is a plain empty
 * view, a request loads nothing and the listener is never called.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e_2 request) {
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(c_2 listener) {
    }
}
