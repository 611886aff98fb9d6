/*
 * Declares the echo call and keeps a lazily created shared client. The client builds the request,
 * blocks for a 2xx answer and parses it into an IpAddress.
 */
package com.elnezo.cuebiqsdk.api

import com.elnezo.cuebiqsdk.api.rawserver.response.EchoResponseRaw
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.collection.IpAddress

/**
 * Asks the server which IP address it sees for the device, on the calling thread.
 */
interface SyncEchoClient {

    fun executeCall(appKey: String): QTry<IpAddress, ElnezoError>

    companion object {
        val standard: SyncEchoClient by lazy { SyncEchoClientStandard() }
    }
}

/**
 * GETs echo/appspecific/platform/ANDROID/package/{packageName}.
 */
internal class SyncEchoClientStandard : SyncEchoClient {

    /**
     * A non-2xx status, an unreadable body or a request that cannot be built each return that
     * failure instead of an address.
     */
    override fun executeCall(appKey: String): QTry<IpAddress, ElnezoError> =
        ElnezoApi.buildRequest(appKey, HttpAction.Get) { packageName -> ElnezoApi.appPath("echo", packageName) }
            .flatMap { ElnezoApi.executeSync(it) }
            .flatMap { ElnezoApi.parseBody(it, EchoResponseRaw::class.java) }
            .map { it.toModel() }
}
