/*
 * Gson-backed JsonParser whose instances all share one builder setup: SubtypeAdapterFactory for
 * sealed JsonSerializable models and one fixed date pattern. Both directions run Gson inside
 * QTry.catching. Reading also turns a null result into foundNullValue, and that includes the text
 * null as well as empty text.
 */
package com.elnezo.cuebiqsdk.parsing

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry
import com.elnezo.cuebiqsdk.parsing.serializer.SubtypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * JsonParser on Gson. Sealed models (JsonSerializable) carry their subtype, and dates are written
 * with millisecond precision and a zone offset, so what is written reads back equal.
 */
class ElnezoGsonParser(private val gson: Gson) : JsonParser {

    /**
     * clazz is passed as the declared type, so Gson picks adapters for it, while
     * SubtypeAdapterFactory still writes the runtime variant of a JsonSerializable value.
     */
    override fun <T> fromObjectToJson(obj: T, clazz: Class<T>): QTry<String, ElnezoError> =
        QTry.catching { gson.toJson(obj, clazz) }

    /** Empty text reads as null, which is a foundNullValue failure. */
    override fun <T> fromJsonToObject(json: String, clazz: Class<T>): QTry<T, ElnezoError> =
        QTry.catching { gson.fromJson(json, clazz) }
            .flatMap { if (it != null) QTry.success(it) else QTry.failure(ElnezoError.foundNullValue()) }

    /**
     * forRaw and forApi are separate Gson instances, built on first use. Each has its own
     * SubtypeAdapterFactory and therefore its own caches.
     */
    companion object {
        /**
         * SSS keeps milliseconds and Z writes the zone as a numeric offset such as +0100, so Date
         * values written and read here agree to the millisecond.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        private fun gsonBuilder(): GsonBuilder = GsonBuilder()
            .registerTypeAdapterFactory(SubtypeAdapterFactory())
            .setDateFormat(DATE_FORMAT)

        /** Parser of the models stored by the SDK. */
        val forRaw: JsonParser by lazy { ElnezoGsonParser(gsonBuilder().create()) }

        /** Parser of the bodies exchanged with the SDK server. */
        val forApi: JsonParser by lazy { ElnezoGsonParser(gsonBuilder().create()) }
    }
}
