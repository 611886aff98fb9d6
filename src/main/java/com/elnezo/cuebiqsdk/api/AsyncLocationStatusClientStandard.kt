/*
 * Sends a known location status for one device and app key. Serializing, building and sending all
 * go through ElnezoApi, and onComplete gets the result without the response body.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.api.rawserver.request.LocationStatusRaw
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.consent.LocationStatus

/**
 * POSTs the location status to devices/{gaid}/locationstatus/appspecific/platform/ANDROID/package/{packageName}.
 */
internal class AsyncLocationStatusClientStandard : AsyncLocationStatusClient {

    override fun executeCall(
        locationStatus: LocationStatus.Known,
        gaid: String,
        appKey: String,
        onComplete: (QTry<Unit, ElnezoError>) -> Unit
    ) {
        // A body that cannot be serialized, or a URL that cannot be built, stops the chain;
        // executeAsync then reports that failure with no network call.
        val request = ElnezoApi.jsonPost(LocationStatusRaw.fromLocationStatus(locationStatus), LocationStatusRaw::class.java)
            .flatMap { action ->
                ElnezoApi.buildRequest(appKey, action) { packageName ->
                    ElnezoApi.devicePath(gaid, "locationstatus", packageName)
                }
            }
        ElnezoApi.executeAsync(request, onComplete)
    }
}
