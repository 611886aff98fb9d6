/*
 * Wraps a raw V1 info list for migration, delegating both directions of conversion to
 * InfoListRawV1.
 */
package com.elnezo.cuebiqsdk.usecase.init.migration.oldmodel

import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.models.rawmodels.InfoListRawV1
import com.elnezo.cuebiqsdk.storage.Conversion

data class MigrationInfoListRawV1(private val information: InfoListRawV1) {

    fun toModel(): InfoList = information.toModel()

    companion object {

        fun fromModel(infoList: InfoList) = MigrationInfoListRawV1(InfoListRawV1.fromModel(infoList))

        // Pairs the two directions for use wherever storage needs a Conversion.
        val conversion = Conversion(MigrationInfoListRawV1::toModel, Companion::fromModel)
    }
}
