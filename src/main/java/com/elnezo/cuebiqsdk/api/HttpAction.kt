/*
 * Tells RequestConfiguration which OkHttp method to build; Get carries nothing.
 */
package com.elnezo.cuebiqsdk.api

/**
 * The method of a request, with the body that a POST carries.
 */
sealed class HttpAction {

    object Get : HttpAction()

    data class Post(val body: String, val mediaType: StandardMediaType) : HttpAction()
}
