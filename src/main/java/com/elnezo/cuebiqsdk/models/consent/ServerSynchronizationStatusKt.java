/*
 * Returns a copy of the sync status with its first field set to false and its location status
 * reset to Unknown. Only the given SyncGAID is kept.
 */
package com.elnezo.cuebiqsdk.models.consent;

public final class ServerSynchronizationStatusKt {

    public static final ServerSynchronizationStatus resetValueButSyncGAID(
        ServerSynchronizationStatus serverSynchronizationStatus,
        SyncGAID syncGAID
    ) {
        return serverSynchronizationStatus.copy(
            false,
            LocationStatus.Unknown.INSTANCE,
            syncGAID
        );
    }
}
