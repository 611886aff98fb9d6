/*
 * Declares the GAID tracking call and keeps a lazily created shared client. The client posts a
 * JSON body built from the status.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.api.rawserver.request.TrackingGAIDRaw
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.consent.GAID

/**
 * Tells the server whether a GAID may be used for tracking. onComplete receives a success without
 * a value, or a ElnezoError.
 */
interface AsyncTrackingGAIDClient {

    fun executeCall(gaid: String, status: GAID.Status, appKey: String, onComplete: (QTry<Unit, ElnezoError>) -> Unit)

    companion object {
        // Built on first access and shared afterwards.
        val standard: AsyncTrackingGAIDClient by lazy { AsyncTrackingGAIDClientStandard() }
    }
}

/**
 * POSTs the tracking status to devices/{gaid}/tracking/appspecific/platform/ANDROID/package/{packageName}.
 */
internal class AsyncTrackingGAIDClientStandard : AsyncTrackingGAIDClient {

    override fun executeCall(
        gaid: String,
        status: GAID.Status,
        appKey: String,
        onComplete: (QTry<Unit, ElnezoError>) -> Unit
    ) {
        // A failure to serialize or to build the request skips the network and goes straight to
        // onComplete through executeAsync; a response outside 2xx arrives as a client error.
        val request = ElnezoApi.jsonPost(TrackingGAIDRaw.fromStatus(status), TrackingGAIDRaw::class.java)
            .flatMap { action ->
                ElnezoApi.buildRequest(appKey, action) { packageName ->
                    ElnezoApi.devicePath(gaid, "tracking", packageName)
                }
            }
        ElnezoApi.executeAsync(request, onComplete)
    }
}
