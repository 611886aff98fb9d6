/*
 * Converts a stored V1 location service status back to the model by matching each of its three
 * constants to the model constant of the same name. A null input throws from the switch.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.consent.LocationServiceStatus;

import kotlin.NoWhenBranchMatchedException;

public final class LocationServiceStatusRawV1Kt {

    public static final LocationServiceStatus toModel(LocationServiceStatusRawV1 serviceStatusRaw) {
        switch (serviceStatusRaw) {
            case ON: return LocationServiceStatus.ON;
            case OFF: return LocationServiceStatus.OFF;
            case UNKNOWN: return LocationServiceStatus.UNKNOWN;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
