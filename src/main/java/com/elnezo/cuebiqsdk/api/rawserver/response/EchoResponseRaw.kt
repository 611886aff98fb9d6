/*
 * Wraps the IP address string from the echo call in an IpAddress model.
 */
package com.elnezo.cuebiqsdk.api.rawserver.response

import com.elnezo.cuebiqsdk.models.collection.IpAddress

/**
 * The answer of the echo call: the IP address the server sees for the device.
 */
data class EchoResponseRaw(
    val ip: String
) {
    fun toModel() = IpAddress(ip)
}
