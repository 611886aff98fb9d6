// Stand-in for the Google consent SDK's ConsentInformation, one per application: the request is in
// the EEA when the debug geography says so on a test device (an added hashed device id, or an
// emulator); elsewhere, and with DISABLED or NOT_EEA, it is not in the EEA; a consent
// info update answers an unknown status on the main looper.
package com.google.ads.consent;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

import java.util.LinkedHashSet;
import java.util.Set;

public class ConsentInformation {

    private static ConsentInformation instance;

    private final Context context;
    private final Set<String> testDevices = new LinkedHashSet<>();
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    public synchronized void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public synchronized void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public synchronized boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA && isTestDevice();
    }

    public synchronized boolean isTestDevice() {
        return Build.FINGERPRINT.startsWith("generic") || testDevices.contains(hashedDeviceId());
    }

    private String hashedDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * publisherIds are ignored and onFailedToUpdateConsentInfo is never called. The real SDK sends
     * the ids to Google's consent server and reports network or server errors through that
     * callback.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
            }
        });
    }
}
