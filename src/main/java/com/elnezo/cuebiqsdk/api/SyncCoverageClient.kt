/*
 * Declares the coverage call and keeps a lazily created shared client. The client chains request
 * building, a blocking call that accepts only 2xx, JSON parsing and conversion to Coverage.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.api.rawserver.response.CoverageResponseRaw
import com.elnezo.cuebiqsdk.current
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.consent.Coverage
import com.elnezo.cuebiqsdk.models.consent.GAID

/**
 * Asks the server whether the SDK works where the device is, on the calling thread.
 */
interface SyncCoverageClient {

    fun executeCall(appKey: String, gaid: GAID.Available): QTry<Coverage, ElnezoError>

    companion object {
        // Created on first access and shared.
        val standard: SyncCoverageClient by lazy { SyncCoverageClientStandard() }
    }
}

/**
 * GETs devices/{gaid}/coverage/appspecific/platform/ANDROID/package/{packageName}.
 */
internal class SyncCoverageClientStandard : SyncCoverageClient {

    /**
     * The first failing step is returned unchanged; a parsed answer is converted with
     * current.date() taken when the answer arrives.
     */
    override fun executeCall(appKey: String, gaid: GAID.Available): QTry<Coverage, ElnezoError> =
        ElnezoApi.buildRequest(appKey, HttpAction.Get) { packageName ->
            ElnezoApi.devicePath(gaid.gaid, "coverage", packageName)
        }
            .flatMap { ElnezoApi.executeSync(it) }
            .flatMap { ElnezoApi.parseBody(it, CoverageResponseRaw::class.java) }
            .map { it.toModel(current.date()) }
}
