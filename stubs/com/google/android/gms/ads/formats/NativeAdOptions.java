// Stand-in for the Google Mobile Ads SDK's NativeAdOptions: the options of a native ad request
// (the defaults; the app sets none).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
