/*
 * Stores the point buffer by converting each Info to and from InfoRawV1, keeping the list order.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.InfoList
import com.elnezo.cuebiqsdk.storage.Conversion

data class InfoListRawV1(
    val list: List<InfoRawV1>
) {
    companion object {
        fun fromModel(infoList: InfoList) = InfoListRawV1(infoList.list.map { InfoRawV1.fromModel(it) })

        /**
         * Lets storage convert the whole buffer in both directions with one value.
         */
        val conversion: Conversion<InfoListRawV1, InfoList> =
            Conversion(
                InfoListRawV1::toModel,
                ::fromModel
            )
    }

    fun toModel() = InfoList(list.map { it.toModel() })
}
