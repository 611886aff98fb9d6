/*
 * Registers and unregisters periodic fused-location updates, which Google Play services delivers
 * as broadcasts to CoverageReceiver rather than to an in-process callback.
 * startFusedLocationClient turns LocationRequestParams into a LocationRequest at balanced-power
 * priority and registers it against a PendingIntent. stopFusedLocationClient rebuilds an equal
 * PendingIntent to unregister the request, then cancels that intent. Both paths log to the
 * environment's internal logger and test logger before they touch the client.
 */
package com.elnezo.cuebiqsdk.locationservice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.receiver.CoverageReceiver;
import com.elnezo.cuebiqsdk.utils.logger.Logger;
import com.elnezo.cuebiqsdk.utils.logger.TestLogger;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public final class LocationServiceManagerImpl implements LocationServiceManager {

    private final Context context;
    private final FusedLocationProviderClient fusedLocationClient;

    public LocationServiceManagerImpl(Context context) {
        this.context = context;
        // The client is obtained once per instance from the context passed to the constructor.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Start and stop both need this to yield matching PendingIntents, with the same receiver class
     * and request code 100, so that removeLocationUpdates finds the registration made by
     * requestLocationUpdates. FLAG_UPDATE_CURRENT keeps an existing token and replaces its extras.
     */
    private PendingIntent retrievePendingIntent() {
        Intent intent = new Intent(context, CoverageReceiver.class);
        return PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void startFusedLocationClient(
        LocationRequestParams locationRequestParams) {

        // The interval values pass through as milliseconds and the displacement as meters, with no
        // validation here. A max wait longer than the interval lets Play services batch several
        // locations into one delivery.
        LocationRequest locationRequest = new LocationRequest();
        // interval
        locationRequest.setInterval(
            locationRequestParams.getIntervalInMillis()
        );
        // fastest interval
        locationRequest.setFastestInterval(
            locationRequestParams.getFastestInMillis()
        );
        // smallest displacement
        locationRequest.setSmallestDisplacement(
            locationRequestParams.getSmallestDisplacementInMeters()
        );
        // max wait time
        locationRequest.setMaxWaitTime(locationRequestParams.getMaxWaitInMillis());
        // priority: balanced power accuracy
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        PendingIntent pendingIntent = retrievePendingIntent();

        ((Logger) EnvironmentKt.getCurrent()
            .getInternalLogger().invoke())
            .info("register location receiver with locationRequest " + locationRequest + " and intent " + pendingIntent);

        ((TestLogger) EnvironmentKt.getCurrentContextual()
            .getTestLogger().invoke())
            .logInfo("register location receiver");

        // Calling this again with an equal PendingIntent replaces the earlier request instead of
        // adding a second one.
        fusedLocationClient.requestLocationUpdates(locationRequest, pendingIntent);

    }

    @Override
    public void stopFusedLocationClient() {
        ((Logger) EnvironmentKt.getCurrent()
            .getInternalLogger().invoke())
            .info("remove location receiver");

        ((TestLogger) EnvironmentKt.getCurrentContextual()
            .getTestLogger().invoke())
            .logInfo("remove location receiver");

        PendingIntent pendingIntent = retrievePendingIntent();
        fusedLocationClient.removeLocationUpdates(pendingIntent);
        // Cancelling after removal invalidates the token, so the next retrievePendingIntent call
        // creates a fresh one.
        pendingIntent.cancel();
    }
}
