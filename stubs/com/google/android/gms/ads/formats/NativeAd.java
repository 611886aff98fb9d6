// Stand-in for the Google Mobile Ads SDK's NativeAd: the base of native ads, with the Image of an asset.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static abstract class Image {

        public abstract Drawable getDrawable();
    }
}
