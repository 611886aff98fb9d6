/*
 * The stored form of an IP address, copied as the same string in both directions.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.IpAddress

data class IpAddressRawV1(
    val address: String
) {
    companion object {
        fun fromModel(ipAddress: IpAddress) = IpAddressRawV1(ipAddress.address)
    }

    fun toModel() = IpAddress(address)
}
