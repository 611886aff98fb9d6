// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: the key under which AdMob's own network
// extras (e.g. "npa") go into an AdRequest.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
