/*
 * Lets Kotlin callers run a status update through SDKStatusAccessorKt.modify, either as an
 * extension or as a plain function.
 */
package com.elnezo.cuebiqsdk.storage.accessor

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.models.SDKStatus

/**
 * The Kotlin view of SDKStatusAccessorKt.modify: transform works on the status read.
 */
internal fun SDKStatusAccessor.modify(transform: SDKStatus.() -> SDKStatus): QTry<Unit, ElnezoError> =
    SDKStatusAccessorKt.modify(this, transform)

/**
 * Without this name the two functions would clash, since both would be modify(SDKStatusAccessor,
 * Function1) on the JVM.
 */
@JvmName("modifyAccessor")
internal fun modify(sdkStatusAccessor: SDKStatusAccessor, transform: SDKStatus.() -> SDKStatus): QTry<Unit, ElnezoError> =
    SDKStatusAccessorKt.modify(sdkStatusAccessor, transform)
