/*
 * Contract for JSON conversion in both directions, with each result carried in QTry and an
 * ElnezoError on failure; ElnezoGsonParser implements it.
 */
package com.elnezo.cuebiqsdk.parsing

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry

/**
 * Turns objects into JSON text and back; clazz is the declared type to write or read.
 */
interface JsonParser {
    fun <T> fromObjectToJson(obj: T, clazz: Class<T>): QTry<String, ElnezoError>

    fun <T> fromJsonToObject(json: String, clazz: Class<T>): QTry<T, ElnezoError>
}
