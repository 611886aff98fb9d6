/*
 * Stored V1 form of the location service status. fromModel converts the model value to it by name,
 * and the reverse mapping is LocationServiceStatusRawV1Kt.toModel.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.consent.LocationServiceStatus;

import kotlin.NoWhenBranchMatchedException;

public enum LocationServiceStatusRawV1 {
    ON, OFF, UNKNOWN;

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion.fromModel.
     */
    public static LocationServiceStatusRawV1 fromModel(LocationServiceStatus serviceStatus) { return Companion.fromModel(serviceStatus); }

    public static final class Companion {
        private Companion() {}

        public final LocationServiceStatusRawV1 fromModel(LocationServiceStatus serviceStatus) {
            switch (serviceStatus) {
                case OFF: return OFF;
                case ON: return ON;
                case UNKNOWN: return UNKNOWN;
                default: throw new NoWhenBranchMatchedException();
            }
        }
    }
}
