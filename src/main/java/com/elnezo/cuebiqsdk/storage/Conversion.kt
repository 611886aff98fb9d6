package com.elnezo.cuebiqsdk.storage

/**
 * Both directions between a stored raw form and its model: forward reads a raw value into the
 * model, backward turns the model into the raw value to store.
 */
data class Conversion<RawModel, Model>(
    val forward: (RawModel) -> Model,
    val backward: (Model) -> RawModel
)
