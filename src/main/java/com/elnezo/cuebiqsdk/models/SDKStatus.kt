package com.elnezo.cuebiqsdk.models

import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.consent.Consent
import com.elnezo.cuebiqsdk.models.flush.FlushState
import com.elnezo.cuebiqsdk.models.settings.Settings

/**
 * Everything the SDK keeps; each field is stored in its own file.
 */
internal data class SDKStatus(
    val consent: Consent,
    val infoList: InfoList,
    val flushState: FlushState,
    val settings: Settings,
    val receiverStatus: CollectionReceiverStatus
)
