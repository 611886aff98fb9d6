/*
 * Records one collected point. It reads the stored SDK status, stops with an error if the status
 * can't be read, the app key is empty or consent forbids collection, and may look up the IP
 * address over the network. It then builds metadata from current device state and appends the
 * point to the stored buffer in a single modify call. Every outcome comes back as a QTry, and a
 * failed IP lookup is logged without stopping collection.
 */
package com.elnezo.cuebiqsdk.usecase.collection

import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.currentContextual
import com.elnezo.cuebiqsdk.api.SyncEchoClient
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.discardError
import com.elnezo.cuebiqsdk.kotlinfeat.logError
import com.elnezo.cuebiqsdk.kotlinfeat.extension.maybe
import com.elnezo.cuebiqsdk.models.canCollect
import com.elnezo.cuebiqsdk.models.showConsentStatus
import com.elnezo.cuebiqsdk.models.collection.Category
import com.elnezo.cuebiqsdk.models.collection.Info
import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.collection.IpAddress
import com.elnezo.cuebiqsdk.models.collection.Metadata
import com.elnezo.cuebiqsdk.storage.accessor.SDKStatusAccessor
import com.elnezo.cuebiqsdk.storage.accessor.modify

internal data class CollectionUseCase(
    private val sdkStatusAccessor: SDKStatusAccessor,
    private val syncClient: SyncEchoClient
) {
    fun collect(acquiredPoint: Category): QTry<Unit, ElnezoError> {
        current.internalLogger().info("starting collection: $acquiredPoint")

        // A read failure is logged and turned into an accessor error; the checks and the IP
        // decision below work on this snapshot.
        val sdkStatus = sdkStatusAccessor.get().logError().success()?: return QTry.failure(ElnezoError.accessor())
        val appKey = sdkStatus.settings.appSettings.appKey

        // An empty key fails before the consent check, so no network call is made without a key.
        if(appKey.isEmpty()) return QTry.failure(ElnezoError.missingAppKey())

        if (!sdkStatus.canCollect()) {
            current.internalLogger().warn(sdkStatus.showConsentStatus())
            return QTry.failure(ElnezoError.cannotCollect())
        }

        current.internalLogger().info("continue collection: $acquiredPoint")

        val sdkSettings = sdkStatus.settings.sdkSettings

        val infoList = sdkStatus.infoList
        // Whether an IP lookup is needed is judged against the snapshot read above, not against
        // the list as it is when the point is finally written.
        val newIpAddress = acquiredPoint
            .needIpCall(infoList, sdkSettings)
            .maybe { getIpAddress(appKey) }

        // Device values are read at this moment, after any IP lookup, and the permission status
        // depends on the OS version.
        val metadata = Metadata(
            null,
            batteryLevel = currentContextual.deviceBatteryLevel(),
            dataConnectionType = currentContextual.dataConnectionType(),
            isRoaming = currentContextual.isNetworkRoaming(),
            isAppInBackground = currentContextual.isAppInBackground(),
            ipAddress = newIpAddress,
            locationPermissionStatus = currentContextual.locationPermissionStatus(current.osVersion())
        )

        val infoToCollect = Info(
            category = acquiredPoint,
            metadata = metadata
        )
        // The point is appended to the list as stored when it is written, so points saved during
        // the IP lookup are kept.
        var newInfoList = infoList
        // The lambda gets the stored status; appendingInfo applies the buffer size limit and the
        // dwelling distance threshold, and newInfoList is kept so the success log can report the
        // size after appending.
        return sdkStatusAccessor.modify {
            newInfoList = this.infoList.appendingInfo(
                infoToCollect,
                sdkSettings.maxBufferSize,
                sdkSettings.thresholdForDwellingInMeters
            )
            copy(infoList = newInfoList)
        }
            .discardError()
            .onSuccess {
                // Runs only when the write succeeded.
                current.internalLogger().info("point saved")
                currentContextual.testLogger()
                    .logInfo("point saved: $acquiredPoint, buffer size: ${newInfoList.list.size}")
            }
    }

    /**
     * A failed call is logged and yields null, so the point is still saved, just without an IP
     * address.
     */
    private fun getIpAddress(appKey: String): IpAddress? {
        return syncClient
            .executeCall(appKey)
            .onFailure {
                current.internalLogger().error("getIpAddress failed with: ${it.message}", it)
            }
            .success()
    }

    companion object {
        /**
         * Shared instance built on first use from the standard accessor and client.
         */
        val standard by lazy {
            CollectionUseCase(SDKStatusAccessor.standard, SyncEchoClient.standard)
        }
    }
}
