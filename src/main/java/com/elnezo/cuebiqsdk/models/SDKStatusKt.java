/*
 * Decides, from an SDKStatus snapshot plus the current environment, whether collection is
 * permitted and what to do with the CoverageReceiver. canCollect combines coverage, the collection
 * switch, regulation consent and the GAID check. shouldAttachReceiver adds OS-version support and
 * location permission on top, then maps the outcome to Attach, Detach or DoNothing.
 * buildCollectionReceiverStatus flags the receiver for re-attachment when collection parameters
 * change, and showConsentStatus renders the inputs as text.
 */
package com.elnezo.cuebiqsdk.models;

import com.elnezo.cuebiqsdk.EnvironmentKt;
import com.elnezo.cuebiqsdk.models.consent.ConsentKt;
import com.elnezo.cuebiqsdk.models.consent.Coverage;
import com.elnezo.cuebiqsdk.models.consent.GAID;
import com.elnezo.cuebiqsdk.models.consent.LocationPermissionStatus;
import com.elnezo.cuebiqsdk.models.settings.SDKSettings;
import com.elnezo.cuebiqsdk.models.settings.SDKSettingsKt;

public final class SDKStatusKt {

    /**
     * Explains whereas a {@link CollectionReceiverStatus} should change and to which value.
     */
    public static final CollectionReceiverStatus buildCollectionReceiverStatus(
        SDKStatus sdkStatus,
        SDKSettings newSDKSettings
    ) {

        // Once set, the flag carries over. For example, unchanged params with a flag of true give
        // true, and changed params with a flag of false also give true. Only unchanged params with
        // a flag of false give false.
        return new CollectionReceiverStatus(
            SDKSettingsKt.areCollectionReceiverParamsChanged(sdkStatus.getSettings().getSdkSettings(), newSDKSettings) ||
                    sdkStatus.getReceiverStatus().getShouldAttachIfAllowed()
        );
    }

    /**
     * Explains whereas the SDK is allowed to collect data or not.
     */
    public static final boolean canCollect(SDKStatus sdkStatus) {
        // All four checks must hold. Coverage other than Open blocks collection whatever the
        // consent says.
        return sdkStatus.getConsent().getCoverage() instanceof Coverage.Open
                && sdkStatus.getConsent().getCollectionStatus().isCollectionEnabled()
                && ConsentKt.isCollectionAllowedByRegulation(sdkStatus.getConsent())
                && shouldCollectBasedOnGAIDStatus(sdkStatus);
    }

    /**
     * Determines if the {@link com.elnezo.cuebiqsdk.receiver.CoverageReceiver} should be attached or not.
     */
    public static final CollectionReceiverAction shouldAttachReceiver(SDKStatus sdkStatus) {
        // Only DENIED blocks here. WHEN_IN_USE and ALWAYS both pass.
        if (
            canCollect(sdkStatus)
            && sdkStatus.getSettings().getSdkSettings().isCurrentOSVersionSupported()
            && (EnvironmentKt.getCurrentContextual().getLocationPermissionStatus()
                    .invoke(EnvironmentKt.getCurrent().getOsVersion().invoke()) != LocationPermissionStatus.DENIED)
        ) {
            // DoNothing happens only when no re-attach is pending and the receiver is already
            // attached. A pending re-attach therefore forces Attach even when the receiver is
            // already attached.
            if (
                !sdkStatus.getReceiverStatus().getShouldAttachIfAllowed()
                && EnvironmentKt.getCurrentContextual().isReceiverAttached().invoke()
            ) {
                return CollectionReceiverAction.DoNothing;
            } else {
                return CollectionReceiverAction.Attach;
            }
        } else {
            return CollectionReceiverAction.Detach;
        }

    }

    /**
     * Determines if the SDK could collect data or not based on the actual {@link GAID} status.
     */
    public static final boolean shouldCollectBasedOnGAIDStatus(SDKStatus sdkStatus) {
        GAID gaid = sdkStatus.getConsent().getGaid();
        // A GAID that is not Available never allows collection. An Available GAID whose status is
        // not Enabled allows it only if the settings opt in.
        return gaid instanceof GAID.Available
                && (((GAID.Available) gaid).getStatus() == GAID.Status.Enabled
                    || sdkStatus.getSettings().getSdkSettings().getShouldCollectIfAdvertisingIdentifierDisabled());
    }

    public static final String showConsentStatus(SDKStatus sdkStatus) {
        // The text always opens with "detach receiver;" whatever the state, so it reads as the
        // reason given for a Detach.
        return "detach receiver;\n"
                + "consent is accepted: " + sdkStatus.getConsent().getRegulation().getRegulationStatus() + "\n"
                + "collection is enabled: " + sdkStatus.getConsent().getCollectionStatus().isCollectionEnabled() + "\n"
                + "coverage status: " + sdkStatus.getConsent().getCoverage() + "\n"
                + "gaid status: " + sdkStatus.getConsent().getGaid() + "\n"
                + "location permission: " + EnvironmentKt.getCurrentContextual()
                        .getLocationPermissionStatus().invoke(EnvironmentKt.getCurrent().getOsVersion().invoke());
    }
}
