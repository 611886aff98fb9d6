package com.elnezo.cuebiqsdk.storage

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry

/**
 * Reads and writes one stored value of type Model.
 */
data class ResourceAccessor<Model>(
    val read: () -> QTry<Model, ElnezoError>,
    val write: (Model) -> QTry<Unit, ElnezoError>
)
