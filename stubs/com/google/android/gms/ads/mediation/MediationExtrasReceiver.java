// Stand-in for the Google Mobile Ads SDK's MediationExtrasReceiver: the adapters that take network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
