// Stand-in for the Google Mobile Ads SDK's LoadAdError: why an ad failed to load. No ad load is
// ever tried here, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {

    private LoadAdError() {
    }
}
