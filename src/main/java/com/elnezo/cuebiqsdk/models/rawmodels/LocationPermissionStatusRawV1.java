/*
 * Maps location permission status one-to-one by name between the stored V1 enum and the model
 * enum, in both directions. A constant added to either enum needs a case in both switches.
 */
package com.elnezo.cuebiqsdk.models.rawmodels;

import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus;

import kotlin.NoWhenBranchMatchedException;

public enum LocationPermissionStatusRawV1 {
    WHEN_IN_USE, ALWAYS, DENIED;

    /**
     * The Companion holds fromModel, and the static fromModel below delegates to it, so Java
     * callers need not go through Companion.
     */
    public static final Companion Companion = new Companion();

    public static LocationPermissionStatusRawV1 fromModel(LocationPermissionStatus permission) { return Companion.fromModel(permission); }

    public final LocationPermissionStatus toModel() {
        switch (this) {
            case WHEN_IN_USE: return LocationPermissionStatus.WHEN_IN_USE;
            case ALWAYS: return LocationPermissionStatus.ALWAYS;
            case DENIED: return LocationPermissionStatus.DENIED;
            // The three constants are all matched above, so this branch only guards against an
            // unmatched value.
            default: throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {
        private Companion() {}

        public final LocationPermissionStatusRawV1 fromModel(LocationPermissionStatus permission) {
            switch (permission) {
                case DENIED: return DENIED;
                case ALWAYS: return ALWAYS;
                case WHEN_IN_USE: return WHEN_IN_USE;
                // A null permission throws NullPointerException from the switch and never reaches
                // this branch.
                default: throw new NoWhenBranchMatchedException();
            }
        }
    }
}
