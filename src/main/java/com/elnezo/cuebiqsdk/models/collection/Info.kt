package com.elnezo.cuebiqsdk.models.collection

/**
 * One collected point with the device's state at that time.
 */
data class Info(
    val category: Category,
    val metadata: Metadata
)
