/*
 * The stored form of one collected point; its category and metadata are converted separately.
 */
package com.elnezo.cuebiqsdk.models.rawmodels

import com.elnezo.cuebiqsdk.models.collection.Info

data class InfoRawV1(
    val category: CategoryRawV1,
    val metadata: MetadataRawV1
) {
    companion object {
        fun fromModel(info: Info) = InfoRawV1(
            CategoryRawV1.fromModel(info.category),
            MetadataRawV1.fromModel(info.metadata)
        )
    }

    /**
     * The category goes back through InfoRawV1Kt.toModel, and the metadata through its own
     * toModel.
     */
    fun toModel() = Info(
        InfoRawV1Kt.toModel(category),
        metadata.toModel()
    )
}
