package com.elnezo.cuebiqsdk.models.collection

/**
 * The public IP address the SDK server sees for the device.
 */
data class IpAddress(
    val address: String
)
