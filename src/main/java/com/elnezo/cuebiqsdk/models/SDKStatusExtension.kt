/*
 * Gives SDKStatus extension-call syntax for the collection check, the consent text and the
 * receiver status computation. Each one only delegates to SDKStatusKt.
 */
package com.elnezo.cuebiqsdk.models

import com.elnezo.cuebiqsdk.models.settings.SDKSettings

/**
 * The Kotlin view of the functions that SDKStatusKt holds.
 */
internal fun SDKStatus.canCollect(): Boolean = SDKStatusKt.canCollect(this)

internal fun SDKStatus.showConsentStatus(): String = SDKStatusKt.showConsentStatus(this)

internal fun SDKStatus.buildCollectionReceiverStatus(sdkSettings: SDKSettings): CollectionReceiverStatus =
    SDKStatusKt.buildCollectionReceiverStatus(this, sdkSettings)
