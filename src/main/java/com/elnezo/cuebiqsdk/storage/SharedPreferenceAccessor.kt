package com.elnezo.cuebiqsdk.storage

import android.content.SharedPreferences
import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.kotlinfeat.filterNotNull
import com.elnezo.cuebiqsdk.parsing.JsonParser

/**
 * Accessor of one JSON value stored under key: a read parses the stored text into RawModel and
 * converts it forward, a write converts the model backward and stores its JSON. A missing key
 * reads as a foundNullValue failure.
 */
fun <RawModel, Model> SharedPreferences.sharedPreferenceAccessor(
    key: SharedPreferenceKey,
    conversion: Conversion<RawModel, Model>,
    jsonParser: JsonParser,
    modelClassType: Class<RawModel>
): ResourceAccessor<Model> = ResourceAccessor(
    read = {
        QTry.catching { getString(key.key, null) }
            .filterNotNull(ElnezoError.foundNullValue())
            .flatMap { jsonParser.fromJsonToObject(it, modelClassType) }
            .map(conversion.forward)
    },
    write = { model ->
        jsonParser.fromObjectToJson(conversion.backward(model), modelClassType)
            .flatMap { json -> QTry.catching { edit().putString(key.key, json).apply() } }
    }
)
